package lgwl.tms.modules.home.wayillHistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c_2;

import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

/**
 * Binds the car fragment's four views by id. Each lookup gets the view id, a field description
 * string and the expected view type.
 */
public class HomeHistoryCarWaybillFragment_ViewBinding implements Unbinder {
    public HomeHistoryCarWaybillFragment target;

    @UiThread
    public HomeHistoryCarWaybillFragment_ViewBinding(HomeHistoryCarWaybillFragment target, View source) {
        this.target = target;

        // All fields are assigned in the constructor, so they are set as soon as the binding
        // object exists.
        target.historyListView = c_2.d(source, R.id.historyListView, "field 'historyListView'", TBSmartRefreshRecyclerView.class);
        target.searchConditionLL = c_2.d(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = c_2.d(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = c_2.d(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }


}
