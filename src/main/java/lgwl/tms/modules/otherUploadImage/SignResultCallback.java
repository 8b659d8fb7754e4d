/*
 * Handles the reply to a sign request made by PLSUploadImageActivity for one location. Success
 * ends the activity's progress state, sets result code 6 and shows a one-button dialog whose
 * listener closes the activity. A failure whose code matches VehicleOffline shows a two-button
 * dialog with the server message, and that dialog's cancel listener resends the request for the
 * stored location; any other failure goes to onRequestError. Both dialog listeners reach the
 * activity and location through this object's public fields.
 */
package lgwl.tms.modules.otherUploadImage;

import com.baidu.mapapi.model.LatLng;

import app.sign.SignApi;
import app.ui.state.ThemeColors;
import app.ui.dialog.ChoiceOneDialog;
import app.ui.dialog.ChoiceTwoDialog;

import lgwl.library.net.enums.ResultCode;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.R;

public class SignResultCallback implements SignApi.SignCallback<String> {

    public final PLSUploadImageActivity activity;
    public final LatLng location;

    public SignResultCallback(PLSUploadImageActivity activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onSuccess(SignApi api, String value) {
        this.activity.onFinish();
        // The uploading flag stays set on this path; SignSuccessDialogListener clears it only when
        // the user answers the success dialog.
        this.activity.setResult(6);
        ChoiceOneDialog dialog = new ChoiceOneDialog(this.activity, ThemeColors.getInstance().getSelectedColor());
        dialog.setContent(this.activity.getString(R.string.dialog_sign_success));
        dialog.setListener(new SignSuccessDialogListener(this));
        if (!this.activity.isFinishing()) {
            dialog.show();
        }

    }

    @Override
    public void onResult(SignApi api, ApiResult<String> result) {
        this.activity.onFinish();
        this.activity.uploading = false;
        if (result.getCode().contentEquals(ResultCode.VehicleOffline.getValue())) {
            //设备或车辆不在线
            ChoiceTwoDialog dialog = new ChoiceTwoDialog(this.activity, ThemeColors.getInstance().getSelectedColor());
            dialog.setTextColor(ThemeColors.getInstance().getSelectedColor());
            dialog.setContent(result.getMsg());
            dialog.setCancelListener(new IgnoreVehicleDialogListener(this));
            if (!this.activity.isFinishing()) {
                dialog.show();
            }
            return;
        }
        Throwable error = new Throwable(result.getMsg());
        this.activity.onRequestError(error);
    }

}
