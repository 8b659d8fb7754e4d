/*
 * Extends the waybill details binding so the child details screen also gets its own list view. The
 * parent constructor binds the inherited fields first, then this one binds
 * dispatchDetaillListView. unbind clears this class's field and then hands off to the parent's
 * unbind.
 */
package lgwl.tms.modules.home.dispatchCar;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;


import lgwl.tms.R;
import lgwl.tms.modules.waybill.WaybillDetailsActivity_ViewBinding;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeDispatchCarChildDetailsActivity_ViewBinding extends WaybillDetailsActivity_ViewBinding {
    /**
     * Kept apart from the parent binding's target reference, so each class can check and clear its
     * own.
     */
    public HomeDispatchCarChildDetailsActivity childTarget;

    @UiThread
    public HomeDispatchCarChildDetailsActivity_ViewBinding(HomeDispatchCarChildDetailsActivity target, View source) {
        // The parent's required lookups run first, so a layout lacking those views fails before
        // this class's lookup runs.
        super(target, source);
        this.childTarget = target;

        target.dispatchDetaillListView = Utils.findRequiredViewAsType(source, R.id.dispatchDetaillListView, "field 'dispatchDetaillListView'", TopSmartRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDispatchCarChildDetailsActivity target = this.childTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // childTarget is cleared first, so a second unbind throws here before reaching the
        // parent's unbind.
        this.childTarget = null;

        target.dispatchDetaillListView = null;

        // Called last, as @CallSuper requires, so the parent's fields are released as well.
        super.unbind();
    }
}
