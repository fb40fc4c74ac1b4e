/*
 * Lets code that waits on ad events carry on without showing any ad. The single instance turns
 * each show call straight into one EventBus post, so subscribers to AdEvent or AdDialogEvent run
 * as soon as it is called. setActivity returns the same instance, so it can be chained before a
 * show call.
 */
package com.lorsalin.pptphone.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Plain stand-in for the ad network (no ads are fetched or drawn). An ad "closes" at once:
 * showAd posts AdEvent and showDialogAd posts AdDialogEvent, so the flows waiting on them go on.
 */
public class AdManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AdManager instance = new AdManager();

    private Activity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * The stand-in network has no full-screen ad to preload.
     */
    public void loadFullAd(boolean show) {
    }

    /**
     * The stand-in network has no banner creative, so the slot stays empty.
     */
    public void showBanner(FrameLayout bannerView) {
        bannerView.removeAllViews();
    }

    public void showDialogAd() {
        EventBus.getDefault().post(new AdDialogEvent());
    }

    /**
     * Posts exactly one AdEvent whatever the two flags are.
     */
    public void showAd(boolean canRequestAdDialog, boolean canRequestAd) {
        EventBus.getDefault().post(new AdEvent());
    }
}
