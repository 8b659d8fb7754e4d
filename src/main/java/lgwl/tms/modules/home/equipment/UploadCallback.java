package lgwl.tms.modules.home.equipment;

import app.model.waybill.Defaults;
import app.network.ResultObserver;
import app.network.progress.ProgressCallback;

import java.net.SocketTimeoutException;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

import net.http.b_2;
import net.http.l_2;

/**
 * One instance is created per image upload and carries the image whose progress and result it
 * updates.
 */
public class UploadCallback extends ProgressCallback<ApiResult<VMUploadResult>> {
    public final EquipmentReplaceActivity activity;
    public final VMSelectImage image;
    public UploadCallback(EquipmentReplaceActivity activity, VMSelectImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onFailure(b_2<ApiResult<VMUploadResult>> call, Throwable t) {
        // Any transport failure clears the in-progress flag so the user can submit again.
        activity.submitting = false;
        activity.onError2(t);
        // On a timeout the progress of every selected image is reset, not only this one.
        if (t instanceof SocketTimeoutException) {
            for (VMSelectImage image : activity.typeFileAdapter.getSelectedImages()) {
                image.setProgress(Defaults.unsetValue);
            }
        }
    }

    @Override
    public void onSuccess(b_2<ApiResult<VMUploadResult>> call, l_2<ApiResult<VMUploadResult>> response) {
        ResultObserver<VMUploadResult> observer = new ResultObserver<>(activity, new UploadSuccessCallback(this));
        observer.setResultConsumer(new UploadErrorCallback(this));
        observer.handle(response.a(), false);
    }

    @Override
    public void onProgress(long total, long current) {
        super.onProgress(total, current);
        // Progress is a fraction of the total bytes. For example, 250 of 1000 bytes gives 0.25.
        image.setProgress(((double) current) / ((double) total));
    }
}
