/*
 * Gives the app one static AdSdkManager, created when the class loads, so getAdManager works
 * whether or not init has run. init only records the Application it is given.
 */
package com.lorsalin.pptphone.ad;

import android.app.Application;
import android.content.Context;

/**
 * Plain stand-in for the ad network's SDK: no network is contacted. init keeps the application,
 * and the SDK's manager asks for no permission, since the stand-in reads nothing from the device.
 */
public class SdkManager {
    private static Application application;
    private static final AdSdkManager adManager = new AdSdkManager();

    public static void init(Application app) {
        application = app;
    }

    public static AdSdkManager getAdManager() {
        return adManager;
    }

    public static class AdSdkManager {
        /**
         * Returns at once for any context, so it can be called on every start.
         */
        public void requestPermissionIfNecessary(Context context) {
        }
    }
}
