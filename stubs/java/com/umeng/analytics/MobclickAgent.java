// Stand-in for UMeng's com.umeng.analytics.MobclickAgent (com.umeng.umsdk:common); see UMConfigure's
// stand-in for why. A plain analytics stand-in: it keeps the page collection mode and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
