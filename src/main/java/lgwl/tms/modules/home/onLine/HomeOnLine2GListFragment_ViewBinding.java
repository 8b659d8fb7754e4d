/*
 * Connects the four view fields of HomeOnLine2GListFragment to views found by id in a source view,
 * and clears them again. The constructor looks up each id with findRequiredViewAsType, which
 * throws if the view is missing or of another type. unbind nulls the fields and target, so a
 * second call throws IllegalStateException.
 */
package lgwl.tms.modules.home.onLine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeOnLine2GListFragment_ViewBinding implements Unbinder
{
    public HomeOnLine2GListFragment target;

    @UiThread
    public HomeOnLine2GListFragment_ViewBinding(HomeOnLine2GListFragment target, View source) {
        this.target = target;

        target.flOnLineListView = Utils.findRequiredViewAsType(source, R.id.flOnLineListView, "field 'flOnLineListView'", TBSmartRefreshRecyclerView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeOnLine2GListFragment target = this.target;
        // target doubles as the bound marker: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flOnLineListView = null;
        target.searchConditionLL = null;
        target.topSearchConditionLL = null;
        target.searchConditionResetTV = null;
    }
}
