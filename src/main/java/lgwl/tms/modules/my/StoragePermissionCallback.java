/*
 * Continues the update flow after the storage permission request. When permission is granted, it
 * starts the APK download from the version's URL; denial does nothing.
 */
package lgwl.tms.modules.my;

import com.hjq.permissions.OnPermissionCallback;

import app.util2.ApkDownloader;

import java.util.List;

public class StoragePermissionCallback implements OnPermissionCallback {
    public final AppUpdateClickListener clickListener;

    public StoragePermissionCallback(AppUpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(List<String> list, boolean all) {
        // Downloads only when every requested permission was granted.
        if (all) {
            ApkDownloader.downloadApk(clickListener.parent.callback.activity,
                    clickListener.parent.version.getUrl(), "");
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
    }
}
