/*
 * Tracks one image's upload: it writes byte progress onto the image and, on a response, hands the
 * body to a ResultObserver that has UploadResultCallback for the value and UploadFinishCallback as
 * result consumer. Success and failure both remove the image from the activity's in-flight list,
 * so a later uploadImages call can send it again.
 */
package lgwl.tms.modules.home.equipmentInstall;

import java.net.SocketTimeoutException;

import app.model.waybill.Defaults;

import app.network.progress.ProgressCallback;

import app.network.ResultObserver;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

import retrofit2.Call;
import retrofit2.Response;

class ImageUploadCallback extends ProgressCallback<ApiResult<VMUploadResult>> {
    public final EquipmentInstallBaseActivity activity;
    public final VMSelectImage image;

    public ImageUploadCallback(EquipmentInstallBaseActivity activity, VMSelectImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onFailure(Call<ApiResult<VMUploadResult>> call, Throwable t) {
        // Failure reopens submission and reports the error; a timeout also resets the progress of
        // every selected image, not only this one.
        activity.inFlightImages.remove(image);
        activity.submitting = false;
        activity.onError(t);
        if (t instanceof SocketTimeoutException) {
            for (VMSelectImage image : activity.photoAdapter.getSelectedImages()) {
                image.setProgress(Defaults.unsetValue);
            }
        }
    }

    @Override
    public void onProgress(long total, long current) {
        super.onProgress(total, current);
        // Progress is a fraction of bytes sent, e.g. 512 of 2048 gives 0.25.
        image.setProgress(((double) current / (double) total));
    }

    @Override
    public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response) {
        activity.inFlightImages.remove(image);
        ResultObserver handler = new ResultObserver<VMUploadResult>(activity, new UploadResultCallback(this));
        handler.setResultConsumer(new UploadFinishCallback(this));
        handler.handle(response.body(), false);
    }
}
