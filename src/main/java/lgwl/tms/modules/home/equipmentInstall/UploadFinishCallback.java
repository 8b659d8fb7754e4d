/*
 * Result consumer attached in ImageUploadCallback.onSuccess: it clears the image's progress, and
 * through showNetError it drops the loading indicator and reopens submission.
 */
package lgwl.tms.modules.home.equipmentInstall;

import app.model.waybill.Defaults;

import app.network.subscriber.ResultConsumer;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

class UploadFinishCallback implements ResultConsumer<VMUploadResult> {
    private final ImageUploadCallback uploadCallback;

    public UploadFinishCallback(ImageUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void accept(ApiResult<VMUploadResult> result) {
        uploadCallback.image.setProgress(Defaults.unsetValue);
        uploadCallback.activity.showNetError();
        uploadCallback.activity.submitting = false;
    }
}
