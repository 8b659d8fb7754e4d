package lgwl.tms.modules.home.dispatchShip;

import android.view.View;

import androidx.annotation.UiThread;

import c.b.c_2;

import lgwl.tms.R;
import lgwl.tms.modules.waybill.WaybillDetailsActivity_ViewBinding;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeDispatchShipDetailsActivity_ViewBinding extends WaybillDetailsActivity_ViewBinding {
    public HomeDispatchShipDetailsActivity activity2;

    @UiThread
    public HomeDispatchShipDetailsActivity_ViewBinding(HomeDispatchShipDetailsActivity activity2, View source) {
        super(activity2, source);
        this.activity2 = activity2;
        // Binds the list view on top of the fields bound by the parent binding's constructor.
        activity2.dispatchShipDetaillListView = c_2.b(source, R.id.dispatchDetaillListView, "field 'dispatchShipDetaillListView'", TopSmartRefreshRecyclerView.class);
    }
}
