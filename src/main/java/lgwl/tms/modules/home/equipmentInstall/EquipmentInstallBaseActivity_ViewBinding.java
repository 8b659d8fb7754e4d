/*
 * Binds the activity's eight view fields for ButterKnife: the constructor looks up each id in the
 * source view and stores the view on the target, and unbind sets the fields back to null.
 * ButterKnife.bind in the activity's onCreate finds this class by name, so the fields are set
 * before the setup code reads them. findRequiredViewAsType fails if a view is missing or has the
 * wrong type.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.plateColorView.PlateColorView;

public class EquipmentInstallBaseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as spent.
     */
    public EquipmentInstallBaseActivity target;

    @UiThread
    public EquipmentInstallBaseActivity_ViewBinding(EquipmentInstallBaseActivity target, View source) {
        this.target = target;

        target.llBG = Utils.findRequiredViewAsType(source, R.id.llBG, "field 'llBG'", LinearLayout.class);
        target.rvPhotoLinearView = Utils.findRequiredViewAsType(source, R.id.rvPhotoLinearView, "field 'rvPhotoLinearView'", RecyclerView.class);
        target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
        target.etPlateNo = Utils.findRequiredViewAsType(source, R.id.etPlateNo, "field 'etPlateNo'", EditText.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
        // The divider lines are plain Views, so no type is checked for them.
        target.minLine1 = Utils.findRequiredView(source, R.id.minLine1, "field 'minLine1'");
        target.minLine2 = Utils.findRequiredView(source, R.id.minLine2, "field 'minLine2'");
        target.flPlateColor = Utils.findRequiredViewAsType(source, R.id.flPlateColor, "field 'flPlateColor'", PlateColorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipmentInstallBaseActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBG = null;
        target.rvPhotoLinearView = null;
        target.signSubmitBtn = null;
        target.etPlateNo = null;
        target.etRemarks = null;
        target.minLine1 = null;
        target.minLine2 = null;
        target.flPlateColor = null;
    }
}
