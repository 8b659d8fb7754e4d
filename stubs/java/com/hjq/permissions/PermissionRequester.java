// Stand-in for XXPermissions (JitPack only, not served): asks Android for the permissions through
// the activity's ActivityResultRegistry (ActivityCompat.requestPermissions underneath) and reports
// the answer as onDenied (denied ones) and onGranted (granted ones), as XXPermissions does.
package com.hjq.permissions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks through a launcher that is registered under a new key on each call and unregistered once
 * its answer arrives, then splits that answer into denied and granted lists. Unlike XXPermissions,
 * an activity that is not a ComponentActivity never reaches the callback.
 */
final class PermissionRequester {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private PermissionRequester() {
    }

    static void request(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        String[] asked = permissions.toArray(new String[0]);
        if (!(activity instanceof ComponentActivity)) {
            // A plain Activity gets the answer in its own onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, asked, 1024);
            return;
        }
        final List<ActivityResultLauncher<String[]>> holder = new ArrayList<>();
        ActivityResultLauncher<String[]> launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + SEQUENCE.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    holder.get(0).unregister();
                    deliver(activity, permissions, result, callback);
                });
        holder.add(launcher);
        launcher.launch(asked);
    }

    private static void deliver(Activity activity, List<String> permissions, Map<String, Boolean> result, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        boolean never = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                never = true;
                break;
            }
        }
        callback.onDenied(denied, never);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }
}
