/*
 * Looks up the annotated fields of CarriersDetailsInfoView: the constructor finds each text view
 * by id under source and stores it on target, and unbind clears those fields and releases the
 * target.
 */
package lgwl.tms.views.carriersDetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class CarriersDetailsInfoView_ViewBinding implements Unbinder {
  public CarriersDetailsInfoView target;

  @UiThread
  public CarriersDetailsInfoView_ViewBinding(CarriersDetailsInfoView target, View source) {
    this.target = target;

    // This fails when the id is absent or the view is not a TextView, naming the quoted field in
    // its message.
    target.tvCarriersInfoName = Utils.findRequiredViewAsType(source, R.id.tvCarriersInfoName, "field 'tvCarriersInfoName'", TextView.class);
    target.tvCarriersInfoValue = Utils.findRequiredViewAsType(source, R.id.tvCarriersInfoValue, "field 'tvCarriersInfoValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarriersDetailsInfoView target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarriersInfoName = null;
    target.tvCarriersInfoValue = null;
  }
}
