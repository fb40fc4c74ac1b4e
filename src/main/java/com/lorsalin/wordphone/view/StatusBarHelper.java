/*
 * Call this during each screen's set-up. The two QMUI calls run in this order: translucency first,
 * then light mode.
 */
package com.lorsalin.wordphone.view;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Status bar set-up for the wordphone screens: the content draws under a transparent status bar,
 * whose icons are dark.
 */
public class StatusBarHelper {

    public static void initStatusBar(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }
}
