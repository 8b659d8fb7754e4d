package lgwl.tms.modules.home.requisition;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

/**
 * Binds the refreshable list and the state toolbar by id. The description string names the target
 * field when a lookup fails.
 */
public class RequisitionDetailsActivity_ViewBinding implements Unbinder {
    public RequisitionDetailsActivity target;

    @UiThread
    public RequisitionDetailsActivity_ViewBinding(RequisitionDetailsActivity target, View source) {
        this.target = target;

        target.flRequisitionDetailView = ViewFinder.findViewAsType(source, R.id.flRequisitionDetailView, "field 'flRequisitionDetailView'", TopSmartRefreshRecyclerView.class);
        target.waybillStateToolBar = ViewFinder.findViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
    }
}
