/*
 * Binds the statistics list, the condition strip, its container and the reset label of a
 * HomeStatisticsCarActivity from a root view. It throws if any of these views is missing or has
 * the wrong type. unbind nulls the four fields and refuses to run a second time for the same
 * binding.
 */
package lgwl.tms.modules.home.statisticsCar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeStatisticsCarActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the fields have already been cleared.
   */
  public HomeStatisticsCarActivity target;

  @UiThread
  public HomeStatisticsCarActivity_ViewBinding(HomeStatisticsCarActivity target, View source) {
    this.target = target;

    target.mStatisticsCarListView = Utils.findRequiredViewAsType(source, R.id.statisticsCarListView, "field 'mStatisticsCarListView'", ListView.class);
    // The strip is bound with the app's own SearchConditionLinearLayout type, the view the
    // activity later attaches its condition adapter to.
    target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStatisticsCarActivity target = this.target;
    // A repeated unbind throws, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatisticsCarListView = null;
    target.searchConditionLL = null;
    target.topSearchConditionLL = null;
    target.searchConditionResetTV = null;
  }
}
