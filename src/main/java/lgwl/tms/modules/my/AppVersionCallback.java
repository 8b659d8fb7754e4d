/*
 * Receives the server's latest version. When it is newer than the installed app, it caches the
 * version and shows the update prompt through ShowUpdateVersionTask; otherwise it toasts that the
 * app is already current.
 */
package lgwl.tms.modules.my;

import app.service.VersionService;
import app.store.KeyValueService;
import app.util2.PhotoCacheUtils;

import lgwl.tms.models.viewmodel.VMAppVersion;

import com.google.gson.Gson;

import toast.ToastUtils2;

public class AppVersionCallback implements VersionService.Callback<VMAppVersion> {
    public final SettingActivity activity;
    public final Gson parser;

    public AppVersionCallback(SettingActivity activity, Gson parser) {
        this.activity = activity;
        this.parser = parser;
    }

    @Override
    public void onResult(VersionService sender, VMAppVersion version) {
        if (PhotoCacheUtils.isVersionOlder(activity, version.getVerName())) {
            //true 强制升级
            if (version.isForcedToUpdate()) {
                // Written only for forced updates, as the string "true"; otherwise any earlier
                // value under this key is left as it is.
                KeyValueService.saveKeyValue(activity, "6", String.valueOf(version.isForcedToUpdate()));
            }
            // SettingActivity.checkAppUpdate reads this JSON back to badge the update row with the
            // newer version.
            KeyValueService.saveKeyValue(activity, "7", parser.toJson(version));
            // Posts the prompt to the UI thread, so the view work happens there whichever thread
            // delivers this result.
            activity.runOnUiThread(new ShowUpdateVersionTask(this, version));
        } else {
            ToastUtils2.show("当前已经是最新版本");
        }
    }
}
