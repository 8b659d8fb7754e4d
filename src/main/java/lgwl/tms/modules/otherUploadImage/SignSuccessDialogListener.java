/*
 * Closes the upload activity once the user answers the sign-success dialog, first clearing the
 * uploading flag that SignResultCallback.onSuccess leaves set.
 */
package lgwl.tms.modules.otherUploadImage;

import app.ui.dialog.ChoiceOneDialog;

public class SignSuccessDialogListener implements ChoiceOneDialog.Listener {
    public final SignResultCallback callback;

    public SignSuccessDialogListener(SignResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onChoice(ChoiceOneDialog dialog, int which) {
        this.callback.activity.uploading = false;
        this.callback.activity.finish();
    }
}
