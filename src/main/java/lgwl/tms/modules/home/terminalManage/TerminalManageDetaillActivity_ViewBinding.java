/*
 * Binds flRequisitionDetailView and waybillStateToolBar of TerminalManageDetaillActivity by id
 * from the source view, casting each to its declared type; a view that is absent or of another
 * type makes the lookup throw IllegalStateException.
 */
package lgwl.tms.modules.home.terminalManage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class TerminalManageDetaillActivity_ViewBinding implements Unbinder {
    public TerminalManageDetaillActivity target;

    @UiThread
    public TerminalManageDetaillActivity_ViewBinding(TerminalManageDetaillActivity target, View source) {
        this.target = target;

        target.flRequisitionDetailView = Utils.findRequiredViewAsType(source, R.id.flRequisitionDetailView, "field 'flRequisitionDetailView'", TopSmartRefreshRecyclerView.class);
        target.waybillStateToolBar = Utils.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
    }

    @Override
    public void unbind() {
        TerminalManageDetaillActivity target = this.target;
        // unbind may run only once: the target is cleared first, so a repeat call throws before
        // touching any field, and both view fields are then set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flRequisitionDetailView = null;
        target.waybillStateToolBar = null;
    }
}
