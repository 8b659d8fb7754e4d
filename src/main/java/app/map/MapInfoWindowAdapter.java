/*
 * Supplies the AMap info window for a marker: each request builds a new MapPaoPaoView filled with
 * the vehicle details and close listener given to this adapter.
 */
package app.map;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import lgwl.tms.models.viewmodel.path.VMVehiclePositionDetails;
import lgwl.tms.views.path.MapPaoPaoView;

import app.settings.LayoutUtils;

public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {
    public Context context;
    public VMVehiclePositionDetails vehiclePositionDetails;
    /**
     * Null until setCloseListener is called; the value is read only when a window is built, so
     * setting it later affects only later windows.
     */
    public View.OnClickListener closeListener;

    public MapInfoWindowAdapter(Context context, VMVehiclePositionDetails vehiclePositionDetails) {
        this.context = context;
        this.vehiclePositionDetails = vehiclePositionDetails;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        MapPaoPaoView paoView = new MapPaoPaoView(context);
        paoView.setVehiclePositionDetails(vehiclePositionDetails);
        paoView.setCloseClickListener(closeListener);
        // The popup is 95% of the screen width, truncated. For example, 1080 px gives 1026 px.
        final int width = (int) (LayoutUtils.getScreenWidth(context) * 0.95);
        paoView.setFrameLayoutParams(width);
        return paoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Because getInfoWindow always returns a view, this method is never needed to fill a
        // default frame.
        return null;
    }
}
