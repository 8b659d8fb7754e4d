/*
 * Links a WaybillToolBar's two text views and two line views to views found by id in a source
 * view, and nulls those fields when unbind is called.
 */
package lgwl.tms.views.toolBar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class WaybillToolBar_ViewBinding implements Unbinder {
  public WaybillToolBar target;

  @UiThread
  public WaybillToolBar_ViewBinding(WaybillToolBar target, View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, findRequiredViewAsType throws, using the
    // quoted field name in the message.
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    // Both lines are bound as plain Views, so the only check is that each id exists in the source.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.cententLine = Utils.findRequiredView(source, R.id.cententLine, "field 'cententLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillToolBar target = this.target;
    // target is nulled on the first unbind, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.rightTextView = null;
    target.topLine = null;
    target.cententLine = null;
  }
}
