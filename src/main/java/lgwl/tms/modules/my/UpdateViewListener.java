package lgwl.tms.modules.my;

import android.Manifest;

import e.g.a.e_2;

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
    public void onUpdateChosen(boolean nowChosen) {
        e_2 request = e_2.a(versionUiUpdate.updateCheckCallback.activity);
        request.a(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.a(new PermissionResultListener(this));
    }
}
