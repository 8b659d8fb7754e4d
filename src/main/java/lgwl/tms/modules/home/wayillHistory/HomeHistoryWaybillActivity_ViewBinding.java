/*
 * Binds the activity's segmented control field to the view with id hisWaybillSControl, failing at
 * construction if that view is absent or of another type, and sets the field back to null on
 * unbind.
 */
package lgwl.tms.modules.home.wayillHistory;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.segmentedControl.SegmentedControl;

public class HomeHistoryWaybillActivity_ViewBinding implements Unbinder {
    public HomeHistoryWaybillActivity target;

    @UiThread
    public HomeHistoryWaybillActivity_ViewBinding(HomeHistoryWaybillActivity target, View source) {
        this.target = target;

        target.hisWaybillSControl = Utils.findRequiredViewAsType(source, R.id.hisWaybillSControl, "field 'hisWaybillSControl'", SegmentedControl.class);
    }

    @Override
    public void unbind() {
        HomeHistoryWaybillActivity target = this.target;
        // Because target is cleared on the first unbind, a second call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hisWaybillSControl = null;
    }
}
