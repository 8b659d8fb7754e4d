/*
 * Binds HomeOnLineDetailsActivity's list and state toolbar views from the given root view and
 * clears them again on unbind.
 */
package lgwl.tms.modules.home.onLine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeOnLineDetailsActivity_ViewBinding implements Unbinder {
  public HomeOnLineDetailsActivity target;

  @UiThread
  public HomeOnLineDetailsActivity_ViewBinding(HomeOnLineDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is missing from the layout or
    // the view has another type.
    target.flOnListListView = Utils.findRequiredViewAsType(source, R.id.flOnListListView, "field 'flOnListListView'", TopSmartRefreshRecyclerView.class);
    target.waybillStateToolBar = Utils.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnLineDetailsActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flOnListListView = null;
    target.waybillStateToolBar = null;
  }
}
