/*
 * Finds the plate and device-code rows of an EquipmentReplaceHeaderView by id and stores them in
 * its public fields. unbind clears those fields. A missing id or a view of another class makes the
 * constructor throw.
 */
package lgwl.tms.views.equipment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.waybillTitleView.WaybillInfoTitleView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

public class EquipmentReplaceHeaderView_ViewBinding implements Unbinder {
  public EquipmentReplaceHeaderView target;

  @UiThread
  public EquipmentReplaceHeaderView_ViewBinding(EquipmentReplaceHeaderView target,
      View source) {
    this.target = target;

    target.tvPlateView = Utils.findRequiredViewAsType(source, R.id.tvPlateView, "field 'tvPlateView'", WaybillInfoTypeView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tvIdentification, "field 'tvIdentification'", WaybillInfoTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentReplaceHeaderView target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlateView = null;
    target.tvIdentification = null;
  }
}
