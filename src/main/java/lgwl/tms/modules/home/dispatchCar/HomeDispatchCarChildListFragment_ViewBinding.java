/*
 * Binds the four view fields of HomeDispatchCarChildListFragment from a root view and clears them
 * again on unbind.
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

public class HomeDispatchCarChildListFragment_ViewBinding implements Unbinder {
    public HomeDispatchCarChildListFragment target;

    @UiThread
    public HomeDispatchCarChildListFragment_ViewBinding(HomeDispatchCarChildListFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, makes the constructor
        // throw instead of leaving the field null.
        target.dispatchCarListView = Utils.findRequiredViewAsType(source, R.id.dispatchCarListView, "field 'dispatchCarListView'", TBSmartRefreshListView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeDispatchCarChildListFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target. The four view fields are
        // then cleared so the fragment stops holding the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dispatchCarListView = null;
        target.searchConditionLL = null;
        target.topSearchConditionLL = null;
        target.searchConditionResetTV = null;
    }
}
