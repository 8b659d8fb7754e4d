/*
 * Binds HomeOnLineListActivity's segmented control from the given root view and clears it again on
 * unbind.
 */
package lgwl.tms.modules.home.onLine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.segmentedControl.SegmentedControl;

public class HomeOnLineListActivity_ViewBinding implements Unbinder {
  public HomeOnLineListActivity target;

  @UiThread
  public HomeOnLineListActivity_ViewBinding(HomeOnLineListActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks this ID or the view is not a
    // SegmentedControl.
    target.waybillCarSControl = Utils.findRequiredViewAsType(source, R.id.waybillCarSControl, "field 'waybillCarSControl'", SegmentedControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOnLineListActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillCarSControl = null;
  }
}
