// Stand-in for QMUI's arch module QMUISwipeBackActivityManager (com.qmuiteam:arch, not served),
// under the name the app's code uses (com.qmuiteam.qmui.arch.g_2; d = init). Plain
// stand-in: swipe-back gestures are not rebuilt, so init only keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class g_2 {
    private static Application application;

    public static void d(Application app) {
        application = app;
    }
}
