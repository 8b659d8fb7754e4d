/*
 * Binding class that looks up the toolbar and the number view in the inflated layout and assigns
 * them to a WaybillDetailsActivity. It can release them again with unbind.
 */
package lgwl.tms.modules.waybill;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.waybillNumberView.WaybillNumberView;

public class WaybillDetailsActivity_ViewBinding implements Unbinder {
  private WaybillDetailsActivity target;

  @UiThread
  public WaybillDetailsActivity_ViewBinding(WaybillDetailsActivity target, View source) {
    this.target = target;

    // These fields are public so this class and the subclasses' bindings in other packages can
    // assign them directly.
    target.waybillStateToolBar = Utils.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
    target.flWaybillNumber = Utils.findRequiredViewAsType(source, R.id.flWaybillNumber, "field 'flWaybillNumber'", WaybillNumberView.class);
  }

  @Override
  public void unbind() {
    WaybillDetailsActivity target = this.target;
    // A second unbind throws, so each binding can be released only once; the target reference is
    // cleared before the fields so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillStateToolBar = null;
    target.flWaybillNumber = null;
  }
}
