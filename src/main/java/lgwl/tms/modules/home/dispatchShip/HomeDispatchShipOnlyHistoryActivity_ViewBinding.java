/*
 * Binds the single list view of HomeDispatchShipOnlyHistoryActivity. The constructor assigns
 * dispatchHistoryListView from the source view by id and fails at once if the view is missing or
 * is not a TopSmartRefreshRecyclerView; unbind sets the field back to null.
 */
package lgwl.tms.modules.home.dispatchShip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeDispatchShipOnlyHistoryActivity_ViewBinding implements Unbinder {
    public HomeDispatchShipOnlyHistoryActivity target;

    @UiThread
    public HomeDispatchShipOnlyHistoryActivity_ViewBinding(HomeDispatchShipOnlyHistoryActivity target, View source) {
        this.target = target;

        target.dispatchHistoryListView = Utils.findRequiredViewAsType(source, R.id.dispatchHistoryListView, "field 'dispatchHistoryListView'", TopSmartRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDispatchShipOnlyHistoryActivity target = this.target;
        // Clearing target before the field means a repeated unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dispatchHistoryListView = null;
    }
}
