package lgwl.tms.modules.home.dispatchCar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c_2;

import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshListView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeDispatchCarChildListFragment_ViewBinding implements Unbinder {
    public HomeDispatchCarChildListFragment target;

    @UiThread
    public HomeDispatchCarChildListFragment_ViewBinding(HomeDispatchCarChildListFragment target, View source) {
        this.target = target;

        target.dispatchCarListView = c_2.d(source, R.id.dispatchCarListView, "field 'dispatchCarListView'", TBSmartRefreshListView.class);
        target.searchConditionLL = c_2.d(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = c_2.d(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = c_2.d(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }
}
