/*
 * Connects the four view fields of HomeHistoryShipWaybillFragment to views found by id under
 * source, and clears them later. Utils.findRequiredViewAsType fails on a missing id or a wrong
 * view type, and the quoted string names the field in that error. unbind nulls the same fields and
 * drops target.
 */
package lgwl.tms.modules.home.wayillHistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeHistoryShipWaybillFragment_ViewBinding implements Unbinder {
    public HomeHistoryShipWaybillFragment target;

    @UiThread
    public HomeHistoryShipWaybillFragment_ViewBinding(HomeHistoryShipWaybillFragment target, View source) {
        this.target = target;

        target.historyListView = Utils.findRequiredViewAsType(source, R.id.historyListView, "field 'historyListView'", TBSmartRefreshRecyclerView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeHistoryShipWaybillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind finds null and throws IllegalStateException.
        this.target = null;

        target.historyListView = null;
        target.searchConditionLL = null;
        target.topSearchConditionLL = null;
        target.searchConditionResetTV = null;
    }
}
