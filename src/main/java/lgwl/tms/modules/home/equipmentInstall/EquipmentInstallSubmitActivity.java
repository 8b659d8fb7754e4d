/*
 * Completes an equipment install on top of EquipmentInstallBaseActivity. prepareData loads the
 * attachment slots for confirmId from the server into photoAdapter and adds one extra slot from
 * getOtherAttConfig. submitData sends the uploaded files, plate number, plate colour and remarks
 * for the same id, and on success sets result code 1 with the returned record. A confirmation
 * dialog then closes the screen. The submitting flag is cleared on both the failure path and the
 * dialog path, so another submit can start after either one.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.tms.api.EquipmentInstallRepository;

import app.settings.ThemeManager;

import app.dialog2.ConfirmDialog;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallSubmit;
import lgwl.tms.models.apimodel.equipmentInstall.AMVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallSubmitAttr;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;

/**
 * 完成设备安装.
 */
public class EquipmentInstallSubmitActivity extends EquipmentInstallBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after the base setup has run.
        this.title = this.getString(R.string.title_equipment_install_complete);
    }





    @Override
    public void prepareData() {
        // 从后台载入附件配置.
        EquipmentInstallRepository equipmentInstallRepository = new EquipmentInstallRepository(this);

        AMVehicleAttConfig amInstallCode = new AMVehicleAttConfig();
        amInstallCode.setId(confirmId);

        equipmentInstallRepository.getVehicleAttConfig(this,amInstallCode, new EquipmentInstallRepository.EquipmentInstallCallback<List<VMEquipmentVehicleAttConfig>>() {
            @Override
            public void onError(EquipmentInstallRepository sender, ApiResult<List<VMEquipmentVehicleAttConfig>> result) {
                Throwable throwable = new Throwable(result.getMsg());
                EquipmentInstallSubmitActivity.this.onError(throwable);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository sender, List<VMEquipmentVehicleAttConfig> data) {

                // The server list replaces any earlier slots, and the extra slot is always
                // appended last, after them.
                photoAdapter.setConfigList(data);
                photoAdapter.addConfig(getOtherAttConfig());

                // The first completed load only sets the flag; a later completion hides the
                // network view.
                if (initialized) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    initialized = true;
                }
            }
        });
    }

    @Override
    public boolean validateForm() {
        return true;
    }

    @Override
    public void submitData() {
        showLoading(null);

        AMEquipmentInstallSubmit amEquipmentInstallSubmit = new AMEquipmentInstallSubmit();
        amEquipmentInstallSubmit.setId(confirmId);
        // The map of uploaded files from the base class is turned into attachment models for the
        // request.
        amEquipmentInstallSubmit.setAtts(VMEquipmentInstallSubmitAttr.modelsWithMap(uploadedFiles));
        amEquipmentInstallSubmit.setPlateNo(etPlateNo.getText().toString());
        // The plate colour is sent as the value of the colour currently selected in flPlateColor.
        amEquipmentInstallSubmit.setPlateColor(flPlateColor.getSelectPlateColor().getValue());
        amEquipmentInstallSubmit.setRemark(etRemarks.getText().toString());

        new EquipmentInstallRepository(this).submitInstall(this, amEquipmentInstallSubmit, new EquipmentInstallRepository.EquipmentInstallCallback<VMEquipmentInstallList>() {
            @Override
            public void onError(EquipmentInstallRepository sender, ApiResult<VMEquipmentInstallList> result) {
                EquipmentInstallSubmitActivity.this.onError(new Throwable(result.getMsg()));
                dismissLoading();
                // Clearing the flag after a failure lets the user submit again.
                submitting = false;
            }

            @Override
            public void onSuccess(EquipmentInstallRepository sender, VMEquipmentInstallList data) {
                dismissLoading();

                Intent intent = new Intent();
                intent.putExtra("IntentResultEquipmentInstallCode", data);
                // The record goes under the same extra key that the list screen reads for request
                // code 2. The result is set before the dialog appears, so it is in place when the
                // dialog button calls finish.
                setResult(1, intent);

                ConfirmDialog dialog = new ConfirmDialog(EquipmentInstallSubmitActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_feed_back_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int index) {
                        submitting = false;
                        finish();
                    }
                });
                // The dialog is skipped if the screen is already finishing. In that case the
                // result set above still stands, but submitting is not cleared.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });

    }
}
