/*
 * Binds the views of the add-installation layout onto an EquipmentInstallAddActivity. The base
 * binding runs first and binds the inherited views; then the three views of this screen are looked
 * up in source by id and assigned to the target's fields.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.equipmentInstall.EquipmentInstallDeviceView;
import lgwl.tms.views.equipmentInstall.EquipmentInstallTypeView;

public class EquipmentInstallAddActivity_ViewBinding extends EquipmentInstallBaseActivity_ViewBinding {

    public EquipmentInstallAddActivity target;

    @UiThread
    public EquipmentInstallAddActivity_ViewBinding(EquipmentInstallAddActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and names the
        // field in the message.
        target.llEquipmentInstallTypeView = Utils.findRequiredViewAsType(source, R.id.llEquipmentInstallTypeView, "field 'llEquipmentInstallTypeView'", EquipmentInstallTypeView.class);
        target.llEquipmentInstallDeviceView = Utils.findRequiredViewAsType(source, R.id.llEquipmentInstallDeviceView, "field 'llEquipmentInstallDeviceView'", EquipmentInstallDeviceView.class);
        target.minLine3 = Utils.findRequiredView(source, R.id.minLine3, "field 'minLine3'");
    }

}
