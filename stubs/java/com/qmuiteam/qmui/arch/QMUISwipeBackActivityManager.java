// Stand-in for QMUI's arch module QMUISwipeBackActivityManager (com.qmuiteam:arch, not served).
// Plain stand-in: swipe-back gestures are not rebuilt, so init only keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
