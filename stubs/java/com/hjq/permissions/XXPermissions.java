// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, old with/permission/request API).
// XXPermissions is not served by any registry. Hands on to Android's runtime permissions: checks with
// ContextCompat.checkSelfPermission; when all are granted the callback runs at once, otherwise the
// request goes through the activity's ActivityResultRegistry (ActivityCompat.requestPermissions) and the
// answer, delivered to the activity's onRequestPermissionsResult, reaches the callback as XXPermissions
// reports it: all granted -> hasPermission(granted, true); else noPermission(denied, never) and, if
// some were granted, hasPermission(granted, false). never: a refused permission for which
// shouldShowRequestPermissionRationale is false.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    /** The request code of the settings page opened by startPermissionActivity. */
    private static final int SETTINGS_REQUEST_CODE = 1024;
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(final OnPermission callback) {
        final List<String> requested = new ArrayList<>(permissions);
        if (isGranted(context, requested.toArray(new String[0]))) {
            callback.hasPermission(requested, true);
            return;
        }
        final Activity activity = findActivity(context);
        if (!(activity instanceof ComponentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs an androidx activity to request permissions");
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        deliver(activity, requested, result, callback);
                    }
                });
        launcher[0].launch(requested.toArray(new String[0]));
    }

    private static void deliver(Activity activity, List<String> requested, Map<String, Boolean> result, OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            Boolean answer = result.get(permission);
            boolean ok = answer != null ? answer
                    : ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        boolean never = false;
        for (String permission : denied) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                never = true;
                break;
            }
        }
        callback.noPermission(denied, never);
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
    }

    /** True when every permission is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page (for a result, code 1024, from an activity). */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
