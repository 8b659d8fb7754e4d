/*
 * Connects a HomeDispatchShipMainListFragment to the views of an inflated layout. The constructor
 * looks up four views by id in the given source view and stores them in the fragment's fields, and
 * unbind later clears those same fields. Each lookup is required, so a missing id or a view of
 * another type fails during construction rather than leaving a null field.
 */
package lgwl.tms.modules.home.dispatchShip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshListView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeDispatchShipMainListFragment_ViewBinding implements Unbinder {
    public HomeDispatchShipMainListFragment target;

    @UiThread
    public HomeDispatchShipMainListFragment_ViewBinding(HomeDispatchShipMainListFragment target, View source) {
        this.target = target;

        target.dispatchShipListView = Utils.findRequiredViewAsType(source, R.id.dispatchShipListView, "field 'dispatchShipListView'", TBSmartRefreshListView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDispatchShipMainListFragment target = this.target;
        // A second unbind call finds target already null and throws, so the bindings can be
        // released only once per binder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dispatchShipListView = null;
        target.searchConditionLL = null;
        target.topSearchConditionLL = null;
        target.searchConditionResetTV = null;
    }
}
