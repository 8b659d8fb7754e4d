/*
 * ButterKnife-style binder that fills the details activity's refresh list and state toolbar by id
 * from the source view. unbind() nulls both fields and clears the target.
 */
package lgwl.tms.modules.home.requisition;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class RequisitionDetailsActivity_ViewBinding implements Unbinder {
    public RequisitionDetailsActivity target;

    @UiThread
    public RequisitionDetailsActivity_ViewBinding(RequisitionDetailsActivity target, View source) {
        this.target = target;

        // Throws if either view is missing or has a different type, naming the field in the
        // message.
        target.flRequisitionDetailView = Utils.findRequiredViewAsType(source, R.id.flRequisitionDetailView, "field 'flRequisitionDetailView'", TopSmartRefreshRecyclerView.class);
        target.waybillStateToolBar = Utils.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
    }

    @Override
    public void unbind() {
        RequisitionDetailsActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRequisitionDetailView = null;
        target.waybillStateToolBar = null;
    }
}
