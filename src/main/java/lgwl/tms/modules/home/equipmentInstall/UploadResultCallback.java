/*
 * Handles a parsed upload result. State 1 is success: the server name goes into uploadedFiles, the
 * image is marked uploaded, and the result that fills the map calls submitData. Any other state
 * shows the server message and reopens submission.
 */
package lgwl.tms.modules.home.equipmentInstall;

import app.network.subscriber.ValueConsumer;

import toast.ToastUtils2;

import lgwl.tms.models.viewmodel.image.VMUploadResult;

class UploadResultCallback implements ValueConsumer<VMUploadResult> {
    private final ImageUploadCallback uploadCallback;

    public UploadResultCallback(ImageUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void accept(VMUploadResult data) {
        if (data.getState() == 1) {
            // Images of the other type take the server name as their code, so each is stored under
            // its own name rather than all under "other".
            if ("other".contentEquals(uploadCallback.image.getCode())) {
                uploadCallback.image.setCode(data.getName());
            }
            uploadCallback.activity.uploadedFiles.put(uploadCallback.image.getCode(), data.getName());

            uploadCallback.image.setUploadSuccess(true);
            uploadCallback.image.setSeverTag(data.getName());

            // E.g. with three selected images, the third successful result brings the size to 3
            // and sends the form.
            if (uploadCallback.activity.uploadedFiles.size() == uploadCallback.activity.photoAdapter.getSelectedImages().size()) {
                uploadCallback.activity.submitData();
            }
        } else {
            ToastUtils2.showToast(data.getMsg());
            uploadCallback.activity.submitting = false;
        }
    }
}
