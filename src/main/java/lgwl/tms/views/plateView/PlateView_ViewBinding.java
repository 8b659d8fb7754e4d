/*
 * Points PlateView's title and divider fields at the views with those ids in the source view, and
 * clears them on unbind. The divider is looked up as a plain View, so any view type is accepted
 * for it.
 */
package lgwl.tms.views.plateView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class PlateView_ViewBinding implements Unbinder {
  public PlateView target;

  @UiThread
  public PlateView_ViewBinding(PlateView target, View source) {
    this.target = target;

    target.plateViewTitle = Utils.findRequiredViewAsType(source, R.id.plateViewTitle, "field 'plateViewTitle'", TextView.class);
    target.minLine = Utils.findRequiredView(source, R.id.minLine, "field 'minLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    PlateView target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateViewTitle = null;
    target.minLine = null;
  }
}
