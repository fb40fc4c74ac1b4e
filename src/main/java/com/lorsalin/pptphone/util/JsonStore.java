/*
 * Keeps only the most recent JSON string under one preferences key and echoes each saved string to
 * the debug log under one tag. log can also be called on its own.
 */
package com.lorsalin.pptphone.util;

import android.content.Context;
import android.util.Log;

import com.lorsalin.pptphone.App;

/**
 * Keeps the last JSON handed to save on the device and writes debug messages to the Android log.
 */
public class JsonStore {

    private static final String TAG = "pptphone";
    private static final String PREFS = "json_store";
    private static final String KEY_LAST = "last";

    /**
     * Stores json in the app's preferences, replacing the previous one, and logs it.
     */
    public static void save(String json) {
        // The application context is fetched on every call, so save needs no Context argument.
        // apply writes in the background, so save returns before the value reaches disk.
        App.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_LAST, json)
                .apply();
        log(json);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
