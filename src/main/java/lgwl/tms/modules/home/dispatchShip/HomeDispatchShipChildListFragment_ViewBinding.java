/*
 * Assigns four views of the child list fragment by id from the given root view. Each lookup is
 * required and throws if the id is missing or the view has a different type. unbind is empty, so
 * the fields keep their views after unbinding and no reference to the fragment is held here.
 */
package lgwl.tms.modules.home.dispatchShip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshListView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeDispatchShipChildListFragment_ViewBinding implements Unbinder {

    @UiThread
    public HomeDispatchShipChildListFragment_ViewBinding(HomeDispatchShipChildListFragment target, View view) {
        target.dispatchShipChildListView = Utils.findRequiredViewAsType(view, R.id.dispatchShipChildListView , "field 'dispatchShipChildListView'", TBSmartRefreshListView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(view, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(view, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(view, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
