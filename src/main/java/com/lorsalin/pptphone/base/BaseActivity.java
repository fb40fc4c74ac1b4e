/*
 * Common base for the app's screens. onCreate registers with EventBus, plays the enter animation,
 * sets the subclass layout, and on API 23 and above makes the status bar light over a full-screen
 * layout. It then binds views with ButterKnife and calls initViews and then initData. Ads are
 * requested through the shared AdManager singleton, and the static lastActivityName plus the
 * pendingDialogClose flag decide which screen runs onAdClosed or onAdDialogClosed when an AdEvent
 * or AdDialogEvent arrives. Tip and loading dialogs are held in fields, so a new dialog replaces
 * the old one and onDestroy can cancel both.
 */
package com.lorsalin.pptphone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsalin.pptphone.R;
import com.lorsalin.pptphone.ad.AdDialogEvent;
import com.lorsalin.pptphone.ad.AdEvent;
import com.lorsalin.pptphone.ad.AdManager;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends QMUIActivity {
    protected Activity activity;
    protected Context context;
    /**
     * prepareAd sets this so that only a screen that asked for a dialog ad reacts to the next
     * AdDialogEvent. Handling that event clears it.
     */
    protected boolean pendingDialogClose = false;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    /**
     * Static and shared with BaseFragment. It holds the class name of the last screen that called
     * rememberActivity. The first matching subscriber clears it, so one AdEvent runs onAdClosed at
     * most once.
     */
    public static String lastActivityName;

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * The reference is kept after dismissing, so onDestroy can still cancel and clear it.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void prepareAd(){
        // The flag is set before the ad shows, so the AdDialogEvent sent when the ad closes
        // reaches onAdDialogClosed.
        pendingDialogClose = true;
        AdManager adManager = AdManager.getInstance();
        // AdManager is one instance for every screen, so the current activity has to be set before
        // each show call.
        adManager.setActivity(activity);
        adManager.showDialogAd();
    }

    protected void rememberActivity(boolean canRequestAdDialog, boolean canRequestAd){
        // 记录请求广告的Activity
        lastActivityName = this.getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(activity);
        adManager.showAd(canRequestAdDialog, canRequestAd);
    }

    @Override
    public void finish() {
        // The exit animation is set right after finish() so that it replaces the default close
        // transition.
        super.finish();
        // 退出动画
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any subclass hook runs, so events posted during initViews or
        // initData reach this screen. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        context = this;
        activity = this;

        // 进入动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // 读取布局
        setContentView(getLayoutId());
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. The layout flag lets content draw under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // 绑定视图
        ButterKnife.bind(this);
        // 初始化控件
        initViews();

        // This runs after initViews, so data loading can fill views that are already bound and set
        // up.
        initData();

    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {}

    protected void onAdClosed() {

    }

    protected void onAdDialogClosed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdEvent event) {
        // The match is on class name, not on the instance. Clearing the name first means a
        // repeated event does nothing until rememberActivity is called again.
        if (this.getClass().getName().equals(lastActivityName)) {
            lastActivityName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogEvent event) {
        // The hook runs only in a screen that called prepareAd, and only once per call.
        if (pendingDialogClose) {
            pendingDialogClose = false;
            onAdDialogClosed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // cancel() closes any dialog still showing. Setting the fields to null makes pending
        // delayed dismiss callbacks find nothing to close.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Any open tip is closed first, so only one tip dialog exists at a time. The four tip methods
     * differ only in their icon type, and each closes itself after 1000 ms.
     */
    public void showInfoTip(View v, String text) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        // The timer calls dismissTipDialog, which closes whichever tip the field holds when it
        // fires, not necessarily the one shown here.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    /**
     * The loading dialog stays open until dismissLoading or onDestroy. Calling this again replaces
     * the earlier dialog.
     */
    public void showLoading(String text) {
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    public void showSuccessTip(View v, String text) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showWarningTip(View v, String text) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showErrorTip(View v, String text) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }
}
