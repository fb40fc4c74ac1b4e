/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the subclass layout, binds it with
 * ButterKnife, and calls initViews, initData and onReady in that order before returning the view.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy. It shares
 * BaseActivity's static lastActivityName, so an AdEvent reaches onAdClosed only in the class that
 * last called rememberActivity. Tip and loading dialogs are kept in fields, so new ones replace
 * old ones and onDestroy cancels both.
 */
package com.lorsalin.pptphone.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsalin.pptphone.ad.AdEvent;
import com.lorsalin.pptphone.ad.AdManager;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected View onCreateView() {
        // The layout is inflated with a null parent, so the root element's layout attributes are
        // not turned into LayoutParams here.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        initData();
        onReady();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the content once the views are bound.
     */
    protected void initData() {
    }

    protected void onReady() {
    }

    /**
     * Runs when the ad this fragment asked for in rememberActivity has closed.
     */
    protected void onAdClosed() {
    }

    /**
     * The fragment's rememberActivity: records this class as the one that asked for the ad.
     */
    protected void rememberActivity(boolean canRequestAdDialog, boolean canRequestAd) {
        BaseActivity.lastActivityName = this.getClass().getName();
        AdManager adManager = AdManager.getInstance();
        // getActivity() returns null when the fragment is not attached, so call this only while
        // the fragment is attached.
        adManager.setActivity(getActivity());
        adManager.showAd(canRequestAdDialog, canRequestAd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdEvent event) {
        // This checks the same static field as BaseActivity, so activities and fragments compete
        // for one AdEvent. Whichever matching subscriber handles it first clears the name.
        if (this.getClass().getName().equals(BaseActivity.lastActivityName)) {
            BaseActivity.lastActivityName = null;
            onAdClosed();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showInfoTip(View v, String text) {
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        // The tip closes itself after 1000 ms through a callback posted on v. That callback closes
        // whichever tip is current when it fires.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    public void showLoading(String text) {
        dismissLoading();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here closes dialogs left open and clears the fields, so a pending timer finds
        // nothing to dismiss.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
