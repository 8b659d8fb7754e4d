package lgwl.tms.modules.home.equipmentInstall;

import app.constants.ProgressConstants;

import app.net.callback.ResultCallback;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

/**
 * Finish step for the upload result handler. It resets this image's progress and ends the submit
 * through showNetError.
 */
class UploadFinishCallback implements ResultCallback<VMUploadResult> {
    private final ImageUploadCallback uploadCallback;

    public UploadFinishCallback(ImageUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onResult(ApiResult<VMUploadResult> result) {
        uploadCallback.image.setProgress(ProgressConstants.RESET);
        uploadCallback.activity.showNetError();
        uploadCallback.activity.submitting = false;
    }
}
