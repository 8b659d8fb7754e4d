package lgwl.tms.modules.my;

import app.api.AppVersionApi;
import app.common.ImageFileUtils;
import app.db.helper.KeyValueHelper;

import e.f.c.e_2;

import lgwl.tms.models.viewmodel.VMAppVersion;

public class UpdateCheckCallback implements AppVersionApi.ResultCallback<VMAppVersion> {

    public final SettingActivity activity;
    public final e_2 gson;

    public UpdateCheckCallback(SettingActivity activity, e_2 gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void onResult(AppVersionApi sender, VMAppVersion version) {
        if (ImageFileUtils.isNewerVersion(activity, version.getVerName())) {
            if (version.isForcedToUpdate()) {
                KeyValueHelper.saveKeyValue(activity, "", String.valueOf(version.isForcedToUpdate()));
            }
            KeyValueHelper.saveKeyValue(activity, "", gson.a(version));
            activity.runOnUiThread(new VersionUiUpdate(this, version));
        } else {
            e.g.b.e_2.a("当前已经是最新版本");
        }
    }
}
