/*
 * Binds the toolbar field of WaybillStateToolBar to the LinearLayout with that id in source, and
 * clears it on unbind.
 */
package lgwl.tms.views.WaybillStateToolBar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class WaybillStateToolBar_ViewBinding implements Unbinder {
  public WaybillStateToolBar target;

  @UiThread
  public WaybillStateToolBar_ViewBinding(WaybillStateToolBar target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillStateToolBar target = this.target;
    // A repeated unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
