/*
 * Single entry point for debug logging, always at debug level and under the fixed wordphone tag.
 */
package com.lorsalin.wordphone.util;

import android.util.Log;

/**
 * Writes debug messages to the Android log under one tag.
 */
public class LogUtils {

    private static final String TAG = "wordphone";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
