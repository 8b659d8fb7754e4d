/*
 * Assigns the ship history activity's list and state toolbar fields from the inflated view tree,
 * and sets them back to null in unbind. findRequiredViewAsType throws when either id is absent or
 * the view has a different type.
 */
package lgwl.tms.modules.home.wayillHistory;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeDispatchShipDetailsHistoryActivity_ViewBinding implements Unbinder {
  public HomeDispatchShipDetailsHistoryActivity target;

  @UiThread
  public HomeDispatchShipDetailsHistoryActivity_ViewBinding(HomeDispatchShipDetailsHistoryActivity target, View source) {
    this.target = target;

    target.dispatchDetaillListView = Utils.findRequiredViewAsType(source, R.id.dispatchDetaillListView, "field 'dispatchDetaillListView'", TopSmartRefreshRecyclerView.class);
    target.waybillStateToolBar = Utils.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
  }

  @Override
  public void unbind() {
    HomeDispatchShipDetailsHistoryActivity target = this.target;
    // The first unbind clears target, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dispatchDetaillListView = null;
    target.waybillStateToolBar = null;
  }
}
