/*
 * Connects the four view fields of HomeDispatchCarOnlyHistoryActivity to views found by id in the
 * source view, and clears them again on unbind. Each lookup is a required one of the stated type,
 * so the activity's layout must contain all four ids.
 */
package lgwl.tms.modules.home.dispatchCar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeDispatchCarOnlyHistoryActivity_ViewBinding implements Unbinder {
  public HomeDispatchCarOnlyHistoryActivity target;

  @UiThread
  public HomeDispatchCarOnlyHistoryActivity_ViewBinding(HomeDispatchCarOnlyHistoryActivity target,
      View source) {
    this.target = target;

    // The recycler wrapper whose smart layout the activity uses for pull-to-refresh.
    target.dispatchHistoryListView = Utils.findRequiredViewAsType(source, R.id.dispatchHistoryListView, "field 'dispatchHistoryListView'", TopSmartRefreshRecyclerView.class);
    target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeDispatchCarOnlyHistoryActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dispatchHistoryListView = null;
    target.searchConditionLL = null;
    target.topSearchConditionLL = null;
    target.searchConditionResetTV = null;
  }
}
