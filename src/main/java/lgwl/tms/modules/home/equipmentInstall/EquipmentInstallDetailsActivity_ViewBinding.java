/*
 * Connects the activity's three bound view fields to the layout by id and clears them again. The
 * constructor looks up each view with findRequiredViewAsType; unbind nulls the fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class EquipmentInstallDetailsActivity_ViewBinding implements Unbinder {
    public EquipmentInstallDetailsActivity target;

    @UiThread
    public EquipmentInstallDetailsActivity_ViewBinding(EquipmentInstallDetailsActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail; the quoted field name is
        // used in that error message.
        target.flRequisitionDetailView = Utils.findRequiredViewAsType(source, R.id.flRequisitionDetailView, "field 'flRequisitionDetailView'", TopSmartRefreshRecyclerView.class);
        target.waybillStateToolBar = Utils.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipmentInstallDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRequisitionDetailView = null;
        target.waybillStateToolBar = null;
        target.llBg = null;
    }
}
