/*
 * Links an OnLineToolBar's two text views and two line views to views found by id in a source
 * view, and clears those fields when unbind is called.
 */
package lgwl.tms.views.toolBar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class OnLineToolBar_ViewBinding implements Unbinder {
  public OnLineToolBar target;

  @UiThread
  public OnLineToolBar_ViewBinding(OnLineToolBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // not a TextView.
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    // The lines are bound as plain Views, so only the presence of the id is checked.
    target.centerLine = Utils.findRequiredView(source, R.id.centerLine, "field 'centerLine'");
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineToolBar target = this.target;
    // Once target has been nulled, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.rightTextView = null;
    target.centerLine = null;
    target.topLine = null;
  }
}
