/*
 * Reacts to the user's choice on the update view by requesting permission to write to external
 * storage. The result goes to a PermissionResultListener, which keeps this object so it can reach
 * the version and the activity.
 */
package lgwl.tms.modules.my;

import android.Manifest;

import com.hjq.permissions.XXPermissions;

import lgwl.tms.views.System.AppUpdateVersionView;

public class UpdateViewListener implements AppUpdateVersionView.AppUpdateVersionListener {

    public final VersionUiUpdate versionUiUpdate;

    public UpdateViewListener(VersionUiUpdate versionUiUpdate) {
        this.versionUiUpdate = versionUiUpdate;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onUpdateChoice(boolean nowChosen) {
        // The permission is requested against the same activity that received the version check
        // result.
        XXPermissions request = XXPermissions.with(versionUiUpdate.updateCheckCallback.activity);
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.request(new PermissionResultListener(this));
    }
}
