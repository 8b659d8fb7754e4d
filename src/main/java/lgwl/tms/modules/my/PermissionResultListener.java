package lgwl.tms.modules.my;

import app.common.AppDownloader;

import e.g.a.b_2;

import java.util.List;

public class PermissionResultListener implements b_2 {

    public final UpdateViewListener updateViewListener;

    public PermissionResultListener(UpdateViewListener updateViewListener) {
        this.updateViewListener = updateViewListener;
    }

    @Override
    public void b(List<String> list, boolean all) {
        if (all) {
            AppDownloader.downloadApk(updateViewListener.versionUiUpdate.updateCheckCallback.activity, updateViewListener
                    .versionUiUpdate.version.getUrl(), "");
        }
    }


    @Override
    public void a(List<String> list, boolean all) {

    }
}
