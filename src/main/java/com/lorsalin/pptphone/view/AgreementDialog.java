/*
 * Gates first use on one stored boolean. Once that boolean is true, showIfNeeded returns false at
 * once. Otherwise it shows a dialog that only a button can close, and only the agree button writes
 * the flag. After a refusal, the next call shows the dialog again.
 */
package com.lorsalin.pptphone.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-start consent to the user agreement and privacy policy. The dialog is shown until the
 * user has agreed once; that answer is kept in SharedPreferences. Disagreeing keeps nothing.
 */
public class AgreementDialog {
    private static final String PREFS = "agreement";
    private static final String KEY_AGREED = "agreed";

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Returns true when the dialog is shown; the callback then decides what follows.
     */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        // These named preferences belong to the app, not to the activity, so the stored answer
        // holds for every screen.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("请您阅读并同意《用户协议》和《隐私政策》后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply updates the in-memory value at once, so a callback that runs
                    // showIfNeeded again already sees agreement.
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onDisagree())
                .show();
        return true;
    }
}
