/*
 * Looks up nine views of an EquipmentReplaceActivity layout by resource id and stores them in that
 * activity's fields, then clears those fields again on unbind. The constructor has to run on the
 * UI thread before the activity uses any of these fields. unbind works once: it drops the stored
 * target, so a second call throws.
 */
package lgwl.tms.modules.home.equipment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.equipmentInstall.EquipmentInstallDeviceView;
import lgwl.tms.views.equipmentTypeView.EquipmentTypeView;

public class EquipmentReplaceActivity_ViewBinding implements Unbinder {
  public EquipmentReplaceActivity target;

  @UiThread
  public EquipmentReplaceActivity_ViewBinding(EquipmentReplaceActivity target, View source) {
    this.target = target;

    // Each lookup is required, so Butterknife throws if the id is absent from source; the quoted
    // field description names the missing field in that error, and the class argument sets the
    // type the found view is cast to.
    target.etvEquipmentTypeView = Utils.findRequiredViewAsType(source, R.id.etvEquipmentTypeView, "field 'etvEquipmentTypeView'", EquipmentTypeView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.llEquipmentInstallDeviceView = Utils.findRequiredViewAsType(source, R.id.llEquipmentInstallDeviceView, "field 'llEquipmentInstallDeviceView'", EquipmentInstallDeviceView.class);
    // minLine1 and minLine2 use the untyped lookup, so they are held as plain View with no cast.
    target.minLine1 = Utils.findRequiredView(source, R.id.minLine1, "field 'minLine1'");
    target.etReasonInputEditView = Utils.findRequiredViewAsType(source, R.id.etReasonInputEditView, "field 'etReasonInputEditView'", EditText.class);
    target.minLine2 = Utils.findRequiredView(source, R.id.minLine2, "field 'minLine2'");
    target.rvPhotoLinearView = Utils.findRequiredViewAsType(source, R.id.rvPhotoLinearView, "field 'rvPhotoLinearView'", RecyclerView.class);
    target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
  }

  @Override
  public void unbind() {
    EquipmentReplaceActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of writing
    // nulls a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views, so nothing bound here
    // outlives unbind.
    target.etvEquipmentTypeView = null;
    target.rvRecyclerView = null;
    target.llInfo = null;
    target.llEquipmentInstallDeviceView = null;
    target.minLine1 = null;
    target.etReasonInputEditView = null;
    target.minLine2 = null;
    target.rvPhotoLinearView = null;
    target.signSubmitBtn = null;
  }
}
