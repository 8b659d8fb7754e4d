/*
 * Resends the sign request when the offline dialog's cancel action fires, reusing the activity and
 * location held by the SignResultCallback that created it, with true as the flag argument.
 */
package lgwl.tms.modules.otherUploadImage;

import app.ui.dialog.ChoiceTwoDialog;

public class IgnoreVehicleDialogListener implements ChoiceTwoDialog.Listener {
    public final SignResultCallback callback;

    public IgnoreVehicleDialogListener(SignResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onChoice(ChoiceTwoDialog dialog, int which) {
        callback.activity.sendSignRequest(this.callback.location, true);
    }
}
