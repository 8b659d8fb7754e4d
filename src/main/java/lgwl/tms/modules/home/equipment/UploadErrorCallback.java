/*
 * Handles an upload result that the observer treats as an error. It resets the image's progress,
 * shows the network error and clears the activity's submitting flag, so the upload can be retried.
 */
package lgwl.tms.modules.home.equipment;

import app.model.waybill.Defaults;
import app.network.subscriber.ResultConsumer;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

public class UploadErrorCallback implements ResultConsumer<VMUploadResult> {
    public final UploadCallback callback;
    public UploadErrorCallback(UploadCallback callback) {
        this.callback = callback;
    }
    @Override
    public void accept(ApiResult<VMUploadResult> result) {
        callback.image.setProgress(Defaults.unsetValue);
        callback.activity.showNetError();
        callback.activity.submitting = false;
    }
}
