/*
 * Handles a version check result. When the reported version is newer, it saves the version and
 * passes it to the UI thread for display, which then leads to the permission request and the
 * download. Otherwise it shows a toast saying the app is already current.
 */
package lgwl.tms.modules.my;

import app.api.AppVersionApi;
import app.common.ImageFileUtils;
import app.db.helper.KeyValueHelper;

import com.google.gson.Gson;

import toast.ToastUtils2;

import lgwl.tms.models.viewmodel.VMAppVersion;

public class UpdateCheckCallback implements AppVersionApi.ResultCallback<VMAppVersion> {

    public final SettingActivity activity;
    public final Gson gson;

    public UpdateCheckCallback(SettingActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void onResult(AppVersionApi sender, VMAppVersion version) {
        if (ImageFileUtils.isUpdateAvailable(activity, version.getVerName())) {
            if (version.isForcedToUpdate()) {
                // This line runs only when the version is forced, so the saved value is always
                // "true"; this code never writes "false" under this key.
                KeyValueHelper.saveKeyValue(activity, "6", String.valueOf(version.isForcedToUpdate()));
            }
            KeyValueHelper.saveKeyValue(activity, "7", gson.toJson(version));
            // View changes have to run on the UI thread, so the display step is posted with
            // runOnUiThread instead of being run here.
            activity.runOnUiThread(new VersionUiUpdate(this, version));
        } else {
            ToastUtils2.show("当前已经是最新版本");
        }
    }
}
