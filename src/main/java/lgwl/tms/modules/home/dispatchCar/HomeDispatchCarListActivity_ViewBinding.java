/*
 * Binds the segmented control of HomeDispatchCarListActivity by id from the source view into the
 * activity's field, and on unbind clears that field and this binder's target.
 */
package lgwl.tms.modules.home.dispatchCar;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.segmentedControl.SegmentedControl;

public class HomeDispatchCarListActivity_ViewBinding implements Unbinder {
  public HomeDispatchCarListActivity target;

  @UiThread
  public HomeDispatchCarListActivity_ViewBinding(HomeDispatchCarListActivity target,
      View source) {
    this.target = target;

    target.waybillCarSControl = Utils.findRequiredViewAsType(source, R.id.waybillCarSControl, "field 'waybillCarSControl'", SegmentedControl.class);
  }

  @Override
  public void unbind() {
    HomeDispatchCarListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillCarSControl = null;
  }
}
