/*
 * Connects the four view fields of HomeDispatchCarMainListFragment to views found by id in the
 * source view, and clears them again on unbind. Each lookup is a required one of the stated type,
 * so the source layout must contain all four ids.
 */
package lgwl.tms.modules.home.dispatchCar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshListView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeDispatchCarMainListFragment_ViewBinding implements Unbinder {
  public HomeDispatchCarMainListFragment target;

  @UiThread
  public HomeDispatchCarMainListFragment_ViewBinding(HomeDispatchCarMainListFragment target,
      View source) {
    this.target = target;

    // The list wrapper whose smart layout drives refresh and load-more in the fragment.
    target.dispatchCarListView = Utils.findRequiredViewAsType(source, R.id.dispatchCarListView, "field 'dispatchCarListView'", TBSmartRefreshListView.class);
    target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeDispatchCarMainListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dispatchCarListView = null;
    target.searchConditionLL = null;
    target.topSearchConditionLL = null;
    target.searchConditionResetTV = null;
  }
}
