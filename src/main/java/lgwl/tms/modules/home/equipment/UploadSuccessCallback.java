/*
 * Handles a parsed upload result. State 1 records the server name for the image and, once every
 * selected image has a recorded tag, calls submitReplace. Any other state shows the returned
 * message and clears submitting.
 */
package lgwl.tms.modules.home.equipment;

import app.network.subscriber.ValueConsumer;

import toast.ToastUtils2;

import lgwl.tms.models.viewmodel.image.VMUploadResult;

public class UploadSuccessCallback implements ValueConsumer<VMUploadResult> {
    public final UploadCallback callback;

    public UploadSuccessCallback(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(VMUploadResult vmUploadResult) {
        if (vmUploadResult.getState() == 1) {
            // An image coded "other" takes the server name as its code, so it gets its own key in
            // uploadedServerTags instead of sharing that code.
            if ("other".contentEquals(callback.image.getCode())) {
                callback.image.setCode(vmUploadResult.getName());
            }
            callback.activity.uploadedServerTags.put(callback.image.getCode(), vmUploadResult.getName());
            callback.image.setUploadSuccess(true);
            callback.image.setSeverTag(vmUploadResult.getName());
            // Completion is judged by map size. With three images selected, the success that
            // stores the third distinct code triggers submitReplace, while an upload whose code is
            // already in the map overwrites that entry without raising the count.
            if (callback.activity.uploadedServerTags.size() == callback.activity.photoAdapter.getSelectedImages().size()) {
                callback.activity.submitReplace();
            }
        } else {
            ToastUtils2.showToast(vmUploadResult.getMsg());
            callback.activity.submitting = false;
        }
    }
}
