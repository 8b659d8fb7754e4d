/*
 * Last step of the update flow: once storage permission is granted, it starts the APK download. It
 * reaches the activity and the download URL back through the chain of listener references.
 */
package lgwl.tms.modules.my;

import app.common.AppDownloader;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public class PermissionResultListener implements OnPermissionCallback {

    public final UpdateViewListener updateViewListener;

    public PermissionResultListener(UpdateViewListener updateViewListener) {
        this.updateViewListener = updateViewListener;
    }

    @Override
    public void onGranted(List<String> list, boolean all) {
        // The download starts only when every requested permission was granted; a partial grant
        // does nothing.
        if (all) {
            AppDownloader.downloadApk(updateViewListener.versionUiUpdate.updateCheckCallback.activity, updateViewListener
                    .versionUiUpdate.version.getUrl(), "");
        }
    }


    @Override
    public void onDenied(List<String> list, boolean all) {

    }
}
