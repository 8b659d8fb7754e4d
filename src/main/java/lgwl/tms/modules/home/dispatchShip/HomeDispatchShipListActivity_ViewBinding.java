/*
 * Binds the segmented control of HomeDispatchShipListActivity into its field and clears that field
 * again on unbind.
 */
package lgwl.tms.modules.home.dispatchShip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.segmentedControl.SegmentedControl;

public class HomeDispatchShipListActivity_ViewBinding implements Unbinder {
    public HomeDispatchShipListActivity target;

    @UiThread
    public HomeDispatchShipListActivity_ViewBinding(HomeDispatchShipListActivity target, View source) {
        this.target = target;
        target.waybillShipSControl = Utils.findRequiredViewAsType(source, R.id.waybillShipSControl, "field 'waybillShipSControl'", SegmentedControl.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDispatchShipListActivity target = this.target;
        // target is set to null just below, so a second unbind throws IllegalStateException rather
        // than clearing the field again.
        if (target == null) throw new IllegalStateException("this:" + target + " already unbind.");
        this.target = null;

        target.waybillShipSControl = null;
    }
}
