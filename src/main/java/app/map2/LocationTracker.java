/*
 * Wraps an AMap location client for single fixes, and builds Baidu map icons for vehicles.
 * requestOnceLocation creates the client and its options, startLocation triggers the request, and
 * destroy stops and frees the client. applyLocationMode needs requestOnceLocation to have run
 * first, because it edits the option object that call creates.
 */
package app.map2;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.path.VMVehiclePosition;
import lgwl.tms.views.path.MapBitmapView;

public class LocationTracker {
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public Context context;

    public LocationTracker(Context context) {
        this.context = context;
    }

    public void requestOnceLocation(AMapLocationListener listener) {
        this.locationClient = new AMapLocationClient(this.context.getApplicationContext());
        this.locationClient.setLocationListener(listener);
        this.locationOption = new AMapLocationClientOption();
        // The options ask for one fix with no cached result, no address, mock locations disabled
        // and an 8000 ms network timeout.
        this.locationOption.setOnceLocationLatest(true);
        this.locationOption.setHttpTimeOut(8000L);
        this.locationOption.setLocationCacheEnable(false);
        this.locationOption.setOnceLocation(true);
        this.locationOption.setNeedAddress(false);
        this.locationOption.setMockEnable(false);
        this.locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != this.locationClient) {
            this.locationClient.setLocationOption(this.locationOption);
            this.locationClient.stopLocation();
        }
    }

    public void startLocation() {
        this.locationClient.startLocation();
    }

    public void applyLocationMode(int locationMode) {
        // Only the value 3 changes anything, switching the option to device sensors, and any other
        // value keeps the current mode.
        if (locationMode == 3) {
            this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }
    }

    public static BitmapDescriptor vehicleIcon(Context context, VMVehiclePosition position) {
        int resId;
        // The online state picks the icon: 1 is a green arrow, 2 is stop_blue, 3 is a grey arrow,
        // and any other value is a red arrow.
        switch (position.getOnline()) {
            case 1:
                resId = R.mipmap.arrow_green;
                break;
            case 2:
                resId = R.mipmap.stop_blue;
                break;
            case 3:
                resId = R.mipmap.arrow_grey;
                break;
            default:
                resId = R.mipmap.arrow_red;
                break;
        }
        MapBitmapView viewHolder = new MapBitmapView(context);
        viewHolder.setResource(resId);
        viewHolder.setPletaNo(position.getPlateNo());
        // a stopped vehicle is shown without a heading
        if (resId != R.mipmap.stop_blue) {
            // The direction string must parse as a float, or Float.parseFloat throws
            // NumberFormatException before the icon is built.
            viewHolder.setRotate(Float.parseFloat(position.getDirection()));
        }
        return BitmapDescriptorFactory.fromView(viewHolder);
    }

    public void destroy() {
        // Does nothing when no request was ever made, because the client is still null.
        if (null != this.locationClient) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
        }
    }
}
