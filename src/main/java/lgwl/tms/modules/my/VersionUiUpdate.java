/*
 * Runnable posted to the UI thread that shows the update view for one version and connects the
 * view's choice listener back to this object.
 */
package lgwl.tms.modules.my;

import android.view.View;

import lgwl.tms.models.viewmodel.VMAppVersion;

public class VersionUiUpdate implements Runnable {

    public final UpdateCheckCallback updateCheckCallback;
    public final VMAppVersion version;

    public VersionUiUpdate(UpdateCheckCallback updateCheckCallback, VMAppVersion version) {
        this.updateCheckCallback = updateCheckCallback;
        this.version = version;
    }

    @Override
    public void run() {
        updateCheckCallback.activity.appUpdateVersionView.setVisibility(View.VISIBLE);
        updateCheckCallback.activity.appUpdateVersionView.setAppVersion(version);
        // Passing this object lets later listeners reach both the version and the activity without
        // storing them again.
        updateCheckCallback.activity.appUpdateVersionView.setAppUpdateVersionViewListener(new UpdateViewListener(this));
    }
}
