/*
 * Looks up the two views of EquipmentDetailsActivity by ID as required views of their exact types
 * and stores them in its fields. unbind clears them again.
 */
package lgwl.tms.modules.home.equipment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class EquipmentDetailsActivity_ViewBinding implements Unbinder {

  public EquipmentDetailsActivity target;

  @UiThread
  public EquipmentDetailsActivity_ViewBinding(EquipmentDetailsActivity target, View source) {
    this.target = target;

		target.flEquipmentList = Utils.findRequiredViewAsType(source, R.id.flEquipmentList, "field 'flEquipmentList'", TopSmartRefreshRecyclerView.class);
		target.waybillStateToolBar = Utils.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
  }

  @Override
  public void unbind() {
    EquipmentDetailsActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

		target.flEquipmentList = null;
		target.waybillStateToolBar = null;
  }
}
