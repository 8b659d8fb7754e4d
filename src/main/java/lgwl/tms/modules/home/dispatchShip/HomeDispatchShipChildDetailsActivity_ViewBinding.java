/*
 * Binds the child details screen's refresh list to its dispatchDetaillListView field after the
 * parent binding has bound the inherited views. The required lookup throws if the layout has no
 * view with that id or the view is of another type.
 */
package lgwl.tms.modules.home.dispatchShip;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.modules.waybill.WaybillDetailsActivity_ViewBinding;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeDispatchShipChildDetailsActivity_ViewBinding extends WaybillDetailsActivity_ViewBinding {
    /**
     * Holds the screen whose field was assigned in the constructor.
     */
    public HomeDispatchShipChildDetailsActivity target;

    @UiThread
    public HomeDispatchShipChildDetailsActivity_ViewBinding(HomeDispatchShipChildDetailsActivity target, View view) {
        super(target,view);
        this.target = target;
        target.dispatchDetaillListView = Utils.findRequiredViewAsType(view,R.id.dispatchDetaillListView,"field 'dispatchDetaillListView'",
                TopSmartRefreshRecyclerView.class);


    }

}
