/*
 * Shows a confirm/cancel dialog only while WRITE_EXTERNAL_STORAGE is not granted. The returned
 * boolean tells the caller whether to wait for a callback or carry on at once. The helper requests
 * no permission itself; either answer only calls the callback.
 */
package com.lorsalin.pptphone.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Plain stand-in for the ad network's start-up dialog: before the storage permission the ads use
 * is requested, a dialog explains it, as long as that permission is not granted yet.
 */
public class AdDialogHelper {

    public interface AdCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Returns true when the dialog is shown; the callback then decides what follows.
     */
    public static boolean showIfNeeded(Activity activity, AdCallback callback) {
        // The check runs on every call, so the dialog comes back each time until the permission is
        // granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Not cancelable, so back presses and outside taps cannot close it; it closes only through
        // a button that runs one of the callbacks.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("下载和保存模板需要存储权限，是否允许？")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .show();
        return true;
    }
}
