/*
 * Handles the update prompt's buttons. Closing does nothing; choosing to update requests storage
 * write permission, and StoragePermissionCallback turns the outcome into an APK download.
 */
package lgwl.tms.modules.my;

import android.Manifest;

import com.hjq.permissions.XXPermissions;

import lgwl.tms.views.System.AppUpdateVersionView;

public class AppUpdateClickListener implements AppUpdateVersionView.AppUpdateVersionListener {

    public final ShowUpdateVersionTask parent;

    public AppUpdateClickListener(ShowUpdateVersionTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onUpdateChoice(boolean isAutoUpdate) {
        // The permission request runs against the activity reached through parent.callback.
        XXPermissions.with(parent.callback.activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new StoragePermissionCallback(this));
    }
}
