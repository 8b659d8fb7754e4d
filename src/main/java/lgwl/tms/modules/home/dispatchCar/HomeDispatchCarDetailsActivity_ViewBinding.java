/*
 * Binds the details list view of HomeDispatchCarDetailsActivity on top of the fields that
 * WaybillDetailsActivity_ViewBinding binds.
 */
package lgwl.tms.modules.home.dispatchCar;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;


import lgwl.tms.R;
import lgwl.tms.modules.waybill.WaybillDetailsActivity_ViewBinding;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeDispatchCarDetailsActivity_ViewBinding extends WaybillDetailsActivity_ViewBinding {
    public HomeDispatchCarDetailsActivity target2;

    @UiThread
    public HomeDispatchCarDetailsActivity_ViewBinding(HomeDispatchCarDetailsActivity target2, View source) {
        // The parent binding runs first. The list lookup then throws if the id is missing or the
        // view is not a TopSmartRefreshRecyclerView.
        super(target2, source);
        this.target2 = target2;

        target2.dispatchCarDetaillListView = Utils.findRequiredViewAsType(source, R.id.dispatchDetaillListView, "field 'dispatchCarDetaillListView'", TopSmartRefreshRecyclerView.class);
    }
}
