/*
 * Edits an existing equipment installation record. prepareData loads the registration identified
 * by confirmId, turns its required and other attachments into photo groups for photoAdapter, and
 * fills the plate number, remark and plate colour fields. The text watcher added in applyTheme
 * compares edits against the plateNo captured from that load and calls photoAdapter.clearAll()
 * once the plate differs. submitData then posts the edited fields plus uploadedFiles, both
 * inherited from EquipmentInstallBaseActivity. On success it sets result code 1 and finishes after
 * the user confirms a dialog.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import app.dialog2.ConfirmDialog;
import app.tms.api.EquipmentInstallRepository;
import app.settings.ThemeManager;
import app.util2.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallUpdate;
import lgwl.tms.models.apimodel.equipmentInstall.AMGetRegistration;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallSubmitAttr;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMGetRegistrationResult;
import lgwl.tms.models.viewmodel.image.VMSelectImage;

public class EquipmentInstallUpdateActivity extends EquipmentInstallBaseActivity
{

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_install_update;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.title_equipment_install_udpate);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();

        // The watcher is attached after super.applyTheme(). Until prepareData succeeds, plateNo is
        // null, so text changes before then never clear photos.
        etPlateNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When prepareData calls setText with the loaded plate, plateNo already holds the
                // same value because onSuccess assigns it first, so contentEquals is true and
                // nothing is cleared. Typing one extra character then sets plateNoEdited and
                // clears the photos.
                if (!plateNoEdited && plateNo != null && !plateNo.contentEquals(s)) {
                    // only the first edit that differs from the loaded plate number triggers a reset
                    plateNoEdited = true;
                    photoAdapter.clearAll();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Set once the plate first differs from the loaded value. Nothing here resets it, so later
     * edits never clear the photos again.
     */
    public boolean plateNoEdited;
    /**
     * Plate number from the last successful load. It must be assigned before etPlateNo.setText so
     * the watcher treats that text as unchanged.
     */
    public String plateNo;

    @Override
    public void prepareData() {
        // request server
        AMGetRegistration am = new AMGetRegistration();
        am.setId(confirmId);
        EquipmentInstallRepository repository = new EquipmentInstallRepository(this);
        // Fetches the record by confirmId. Errors go to the activity's onError as a Throwable
        // carrying the server message.
        repository.getRegistration(this, am, new EquipmentInstallRepository.EquipmentInstallCallback<VMGetRegistrationResult>() {
            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<VMGetRegistrationResult> result) {
                EquipmentInstallUpdateActivity.this.onError(new Throwable(result.getMsg()));
            }

            @Override
            public void onSuccess(EquipmentInstallRepository repository, VMGetRegistrationResult vm) {
                plateNo = vm.getPlateNo();
                List<VMEquipmentVehicleAttConfig> configs = new ArrayList<>();
                // Each required attachment keeps its own group and gets one image built from its
                // value, marked upload-successful.
                for (VMEquipmentVehicleAttConfig imgInfo : vm.getRequiredAtts()) {
                    VMSelectImage imgs = new VMSelectImage();
                    imgs.setImageUrl(imgInfo.getValue());
                    imgs.setUploadSuccess(true);
                    imgInfo.getImageList().add(imgs);
                    configs.add(imgInfo);
                }
                // append the last image item used to hold other images
                VMEquipmentVehicleAttConfig otherImages = new VMEquipmentVehicleAttConfig();
                otherImages.setCode("other");
                otherImages.setName(getString(R.string.home_equipment_install_file_other_title));
                otherImages.setRequired(false);
                otherImages.setMaxImageCount(10);
                // All other attachments are merged into the single trailing group, capped at 10
                // images, each marked uploaded with its delete action hidden.
                for (VMEquipmentVehicleAttConfig imgInfo : vm.getOtherAtts()) {
                    VMSelectImage imgs = new VMSelectImage();
                    imgs.setImageUrl(imgInfo.getValue());
                    imgs.setUploadSuccess(true);
                    imgs.setDeleteImageFuncHidden(true);
                    otherImages.getImageList().add(imgs);
                }
                configs.add(otherImages);
                photoAdapter.setConfigList(configs);
                etPlateNo.setText(vm.getPlateNo());
                etRemarks.setText(vm.getRemark());
                flPlateColor.setPlateColorValue(vm.getPlateColor());
                // The first successful load only records initialized; later successful loads hide
                // networkSetView.
                if (initialized) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    initialized = true;
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The soft keyboard is hidden after super.finish() so it does not stay up while the
        // activity closes.
        AndroidUtils.hideKeyboard(EquipmentInstallUpdateActivity.this);
    }

    @Override
    public boolean validateForm() {
        // There are no client-side checks, so any form state is accepted for submission.
        return true;
    }

    @Override
    public void submitData() {
        showLoading(null);
        AMEquipmentInstallUpdate am = new AMEquipmentInstallUpdate();
        am.setId(confirmId);
        am.setPlateNo(etPlateNo.getText().toString());
        am.setRemark(etRemarks.getText().toString());
        am.setPlateColor(flPlateColor.getSelectPlateColor().getValue());
        // Attachments come from the inherited uploadedFiles map, converted by modelsWithMap, not
        // read from photoAdapter directly.
        am.setAtts(VMEquipmentInstallSubmitAttr.modelsWithMap(uploadedFiles));
        EquipmentInstallRepository repository = new EquipmentInstallRepository(this);
        repository.updateInstall(this, am, new EquipmentInstallRepository.EquipmentInstallCallback<String>() {
            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<String> result) {
                EquipmentInstallUpdateActivity.this.onError(new Throwable(result.getMsg()));
                dismissLoading();
                // Clearing submitting lets the user submit again after a failed request.
                submitting = false;
            }

            @Override
            public void onSuccess(EquipmentInstallRepository repository, String result) {
                dismissLoading();
                // Result code 1 lets the calling screen see that the record was updated.
                setResult(1);
                final ConfirmDialog dialog = new ConfirmDialog(EquipmentInstallUpdateActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_feed_back_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int actionType) {
                        // submitting is only cleared when a dialog button is pressed, right before
                        // the activity finishes.
                        EquipmentInstallUpdateActivity.this.submitting = false;
                        finish();
                    }
                });
                // Showing a dialog on a finishing activity would fail because its window is going
                // away, so it is skipped in that case.
                if (!EquipmentInstallUpdateActivity.this.isFinishing()) {
                    dialog.show();
                }
            }
        });
    }
}
