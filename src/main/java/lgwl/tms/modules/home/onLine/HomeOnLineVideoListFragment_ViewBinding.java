/*
 * Fills the fragment's four view fields by id from a source view. ButterKnife's
 * findRequiredViewAsType fails if an id is missing or has the wrong view type.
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

public class HomeOnLineVideoListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills; it is kept after construction.
     */
    public HomeOnLineVideoListFragment target;

    @UiThread
    public HomeOnLineVideoListFragment_ViewBinding(HomeOnLineVideoListFragment target, View source) {
        this.target = target;

        // Each lookup casts to the declared field type, so the layout must contain these ids with
        // matching view classes.
        target.flOnLineListView = Utils.findRequiredViewAsType(source, R.id.flOnLineListView, "field 'flOnLineListView'", TBSmartRefreshRecyclerView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
