// Stand-in for youth Banner 1.4's com.youth.banner.listener.OnBannerListener (the app only passes
// lambdas, so the real name is kept): a click on the banner, with the 0-based slide position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
