package lgwl.tms.modules.home.equipmentInstall;

import java.net.SocketTimeoutException;

import app.constants.ProgressConstants;

import app.net.api.ApiCallback;

import app.net.handler.ResultHandler;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

import q9.b_2;
import q9.l_2;

/**
 * Handles one image's upload. It holds that image so progress and results land on it.
 */
class ImageUploadCallback extends ApiCallback<ApiResult<VMUploadResult>> {
    public final EquipmentInstallBaseActivity activity;
    public final VMSelectImage image;

    public ImageUploadCallback(EquipmentInstallBaseActivity activity, VMSelectImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onFailure(b_2<ApiResult<VMUploadResult>> call, Throwable t) {
        // Any failure ends the submit so the user can retry. Images already uploaded keep their
        // results.
        activity.submitting = false;
        activity.onError2(t);
        if (t instanceof SocketTimeoutException) {
            // A timeout resets progress on every selected image, not just this one.
            for (VMSelectImage image : activity.photoAdapter.getSelectedImages()) {
                image.setProgress(ProgressConstants.RESET);
            }
        }
    }

    @Override
    public void onProgress(long total, long current) {
        super.onProgress(total, current);
        // Progress is a fraction from 0 to 1, for example 512 of 2048 bytes gives 0.25. A total of
        // 0 yields NaN or infinity.
        image.setProgress(((double) current / (double) total));
    }

    @Override
    public void onSuccess(b_2<ApiResult<VMUploadResult>> call, l_2<ApiResult<VMUploadResult>> response) {
        ResultHandler handler = new ResultHandler<VMUploadResult>(activity, new UploadResultCallback(this));
        handler.setFinishCallback(new UploadFinishCallback(this));
        handler.handle(response.a(), false);
    }
}
