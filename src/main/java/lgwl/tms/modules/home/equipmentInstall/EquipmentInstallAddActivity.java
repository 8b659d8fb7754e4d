/*
 * Screen for registering an equipment installation for a ship or a car, built on
 * EquipmentInstallBaseActivity's shared form fields, photo adapter and submit flow. onCreate
 * builds the two type options, preselects the ship option and loads its attachment config. Each
 * later type click reloads the config into the photo adapter. Once validateForm passes, submitData
 * packs the uploaded files, plate, colour, remark, terminal id and type tag into one add request.
 * A successful add sets result code 1 and shows a dialog whose button finishes the screen.
 */
package lgwl.tms.modules.home.equipmentInstall;

import app.model.waybill.WaybillType;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.dialog2.ConfirmDialog;
import app.net.callback.RequestHolder;
import app.settings.ThemeManager;
import app.tms.api.EquipmentInstallRepository;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallAdd;
import lgwl.tms.models.apimodel.equipmentInstall.AMRegistrationAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallSubmitAttr;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallType;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.views.equipmentInstall.EquipmentInstallDeviceView;
import lgwl.tms.views.equipmentInstall.EquipmentInstallTypeView;

import toast.ToastUtils2;

public class EquipmentInstallAddActivity extends EquipmentInstallBaseActivity {

    /**
     * Filled by EquipmentInstallAddActivity_ViewBinding, which looks each view up by these ids.
     */
    @BindView(R.id.llEquipmentInstallTypeView)
    public EquipmentInstallTypeView llEquipmentInstallTypeView;
    @BindView(R.id.llEquipmentInstallDeviceView)
    public EquipmentInstallDeviceView llEquipmentInstallDeviceView;
    @BindView(R.id.minLine3)
    public View minLine3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_install_add;
    }

    @Override
    public void prepareData() {
        // Only marks the screen ready; the first data load is started from onCreate through
        // initTypes.
        initialized = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.title_equipment_install_add);

        // Needs llEquipmentInstallTypeView and minLine3 already bound, because both are used
        // straight away.
        initTypes();

        minLine3.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
    }

    public final void initTypes() {
        ArrayList<VMEquipmentInstallType> types = new ArrayList<>();
        VMEquipmentInstallType ship = new VMEquipmentInstallType();
        // The tag is the enum ordinal as a string and is sent both as the config key and as
        // regFormType, so reordering WaybillType constants changes what the server receives.
        ship.setTag( String.valueOf( WaybillType.WaybillTypeShip.ordinal() ) );
        ship.setTitle("船只");
        types.add(ship);

        VMEquipmentInstallType car = new VMEquipmentInstallType();
        car.setTag( String.valueOf( WaybillType.WaybillTypeCar.ordinal() ) );
        car.setTitle("车辆");
        types.add(car);

        llEquipmentInstallTypeView.setEquipmentInstallTypes(types);
        llEquipmentInstallTypeView.setItemClickListener(typeClickListener);
        // The ship option is shown as selected by its title, and its config is fetched at once so
        // the photo list is filled before any click.
        llEquipmentInstallTypeView.setEquipmentInstallTypeValue(ship.getTitle());
        loadAttConfig(ship.getTag());
    }

    /**
     * Reloads config on every click, including a click on the type that is already selected.
     */
    public EquipmentInstallTypeView.ItemClickListener typeClickListener = new EquipmentInstallTypeView.ItemClickListener() {
        @Override
        public void onItemClick(EquipmentInstallTypeView view, VMEquipmentInstallType installType) {
            loadAttConfig(installType.getTag());

        }
    };

    public void loadAttConfig( String key ){
        EquipmentInstallRepository repo = new EquipmentInstallRepository(this);
        AMRegistrationAttConfig am = new AMRegistrationAttConfig();
        am.setKey(key);

        repo.getRegistrationAttConfig(this, am, new RequestHolder.RequestCallback<List<VMEquipmentVehicleAttConfig>>() {
            @Override
            public void onStart(RequestHolder holder) {
                showNetError();
                llEquipmentInstallTypeView.refresh();
            }

            @Override
            public void onSuccess(RequestHolder holder, List<VMEquipmentVehicleAttConfig> result) {
                // The server list replaces the adapter's configs, then the extra entry from
                // getOtherAttConfig is appended, so it always comes last.
                photoAdapter.setConfigList( result );
                photoAdapter.addConfig(getOtherAttConfig());
            }

            @Override
            public void onResult(RequestHolder holder, ApiResult<List<VMEquipmentVehicleAttConfig>> result) {
                // The API message is reported through the activity's onError, and the type view is
                // redrawn.
                onError(new Throwable(result.getMsg()));
                llEquipmentInstallTypeView.refresh();
            }
        });
    }

    @Override
    public void submitData() {
        // Both callbacks below call dismissLoading, so the spinner never outlives the request.
        showLoading(null);
        EquipmentInstallRepository repo = new EquipmentInstallRepository(this);
        AMEquipmentInstallAdd am = new AMEquipmentInstallAdd();
        am.setAtts( VMEquipmentInstallSubmitAttr.modelsWithMap(uploadedFiles) );
        am.setPlateNo(etPlateNo.getText().toString());
        am.setPlateColor(flPlateColor.getSelectPlateColor().getValue());
        am.setRemark(etRemarks.getText().toString());
        // Assumes validateForm has already confirmed a device search result; if it is null,
        // getId() throws.
        am.setTermId(llEquipmentInstallDeviceView.getCurrentVagueSearch().getId());
        // Sends the ordinal string set as the tag in initTypes.
        am.setRegFormType(llEquipmentInstallTypeView.getSelectEquipmentInstallType().getTag());

        repo.addInstall(this, am, new EquipmentInstallRepository.EquipmentInstallCallback<String>() {
            @Override
            public void onSuccess(EquipmentInstallRepository repo, String result) {
                dismissLoading();
                // Result code 1 tells the calling screen that a record was added.
                setResult(1);
                // 提示 提交成功
                ConfirmDialog dialog = new ConfirmDialog(EquipmentInstallAddActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_feed_back_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int which) {
                        // submitting stays set while the dialog is open and is cleared only when
                        // its button is pressed.
                        submitting = false;
                        finish();
                    }
                });
                // Showing a dialog on a finishing activity can fail, so the dialog is skipped in
                // that case.
                if (!EquipmentInstallAddActivity.this.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onError(EquipmentInstallRepository repo, ApiResult<String> result) {
                EquipmentInstallAddActivity.this.onError(new Throwable(result.getMsg()));
                dismissLoading();
                // Clearing submitting after a failure allows the user to submit again.
                submitting = false;
            }
        });
    }

    @Override
    public boolean validateForm() {
        // The device is checked before the type, so only the device toast shows when both are
        // missing.
        if (llEquipmentInstallDeviceView.getCurrentVagueSearch() == null) {
            ToastUtils2.show(getString(R.string.toast_equipment_install_derive_mark));
            return false;
        }

        if (llEquipmentInstallTypeView.getSelectEquipmentInstallType() == null) {
            ToastUtils2.show(getString(R.string.toast_equipment_install_tool));
            return false;
        }
        return true;
    }

}
