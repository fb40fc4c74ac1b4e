/*
 * Sets up the application process: installs multidex before other startup work, keeps a static
 * reference to the application context for code that has no context of its own, then initialises
 * the ad SDK manager, swipe-back tracking, shared tools, the LitePal database and analytics, in
 * that order.
 */
package com.lorsalin.pptphone;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.lorsalin.pptphone.ad.SdkManager;
import com.lorsalin.pptphone.util.ToolsInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {
    private static Context appContext;
    public static int initCount = 0;

    /**
     * Returns null until onCreate has run and set it.
     */
    public static Context getAppContext() {
        return appContext;
    }

    private void initAnalytics() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        SdkManager.init(this);
        com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager.init(this);
        ToolsInitializer.init(this);
        LitePal.initialize(this);
        initAnalytics();
    }
}
