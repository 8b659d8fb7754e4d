/*
 * Binds the ship details list view into HomeDispatchShipDetailsActivity after the parent binding
 * has bound the waybill details views.
 */
package lgwl.tms.modules.home.dispatchShip;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;


import lgwl.tms.R;
import lgwl.tms.modules.waybill.WaybillDetailsActivity_ViewBinding;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeDispatchShipDetailsActivity_ViewBinding extends WaybillDetailsActivity_ViewBinding {
    public HomeDispatchShipDetailsActivity activity2;

    @UiThread
    public HomeDispatchShipDetailsActivity_ViewBinding(HomeDispatchShipDetailsActivity activity2, View source) {
        super(activity2, source);
        this.activity2 = activity2;
        // findRequiredViewAsType throws if the layout lacks dispatchDetaillListView or if that
        // view is not a TopSmartRefreshRecyclerView, so the layout id and the field type must stay
        // in step.
        activity2.dispatchShipDetaillListView = Utils.findRequiredViewAsType(source, R.id.dispatchDetaillListView, "field 'dispatchShipDetaillListView'", TopSmartRefreshRecyclerView.class);
    }
}
