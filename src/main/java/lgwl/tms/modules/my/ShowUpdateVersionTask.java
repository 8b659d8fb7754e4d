/*
 * Runnable that, when run, makes the update-version view of callback.activity visible, hands it
 * the version and attaches an AppUpdateClickListener built from this task. The listener therefore
 * receives the task itself, with its public callback and version fields.
 */
package lgwl.tms.modules.my;

import android.view.View;

import lgwl.tms.models.viewmodel.VMAppVersion;

public class ShowUpdateVersionTask implements Runnable {

    public final AppVersionCallback callback;
    public final VMAppVersion version;

    public ShowUpdateVersionTask(AppVersionCallback callback, VMAppVersion version) {
        this.callback = callback;
        this.version = version;
    }

    @Override
    public void run() {
        callback.activity.appUpdateVersionView.setVisibility(View.VISIBLE);
        callback.activity.appUpdateVersionView.setAppVersion(version);
        callback.activity.appUpdateVersionView.setAppUpdateVersionViewListener(new AppUpdateClickListener(this));
    }
}
