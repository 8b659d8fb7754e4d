// Stand-in for XXPermissions (JitPack only, not served): the hook around the system permission
// request. The default launchPermissionRequest asks Android's own permission API.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionRequester.request(activity, allPermissions, callback);
    }
}
