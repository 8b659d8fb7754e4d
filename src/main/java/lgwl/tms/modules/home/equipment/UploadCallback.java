/*
 * Receives progress, failure and response events for a single image upload started from
 * EquipmentReplaceActivity. It writes progress onto that image and reports results back to the
 * activity. A completed response goes through a ResultObserver to UploadSuccessCallback or
 * UploadErrorCallback, and both reach the activity and the image through this object's public
 * fields.
 */
package lgwl.tms.modules.home.equipment;

import app.model.waybill.Defaults;
import app.network.ResultObserver;
import app.network.progress.ProgressCallback;

import java.net.SocketTimeoutException;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

import retrofit2.Call;
import retrofit2.Response;

public class UploadCallback extends ProgressCallback<ApiResult<VMUploadResult>> {
    public final EquipmentReplaceActivity activity;
    public final VMSelectImage image;
    public UploadCallback(EquipmentReplaceActivity activity, VMSelectImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onFailure(Call<ApiResult<VMUploadResult>> call, Throwable t) {
        // Clearing submitting on any transport failure lets the user start the submission again.
        activity.submitting = false;
        activity.onError(t);
        // On a timeout, progress is reset to the unset value on every selected image, not only the
        // one this callback tracks.
        if (t instanceof SocketTimeoutException) {
            for (VMSelectImage image : activity.photoAdapter.getSelectedImages()) {
                image.setProgress(Defaults.unsetValue);
            }
        }
    }

    @Override
    public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response) {
        ResultObserver<VMUploadResult> observer = new ResultObserver<>(activity, new UploadSuccessCallback(this));
        // Both consumers are attached before handle runs, so they are in place when the response
        // body is processed.
        observer.setResultConsumer(new UploadErrorCallback(this));
        observer.handle(response.body(), false);
    }

    @Override
    public void onProgress(long total, long current) {
        super.onProgress(total, current);
        // Progress is the fraction of bytes sent: 250 of 1000 gives 0.25. A total of zero gives
        // NaN or infinity in double division.
        image.setProgress(((double) current) / ((double) total));
    }
}
