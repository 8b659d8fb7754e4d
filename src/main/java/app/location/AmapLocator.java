/*
 * Wraps the AMap location client to get single fixes converted to WGS-84. requestLocation must run
 * first: it builds the client and its options and registers a listener that converts each GCJ-02
 * fix and hands it to the callback. start then triggers the fix, and destroy stops and releases
 * the client. setMode edits the clientOption field, so it relies on requestLocation having created
 * it.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import lgwl.tms.models.viewmodel.WLLocation;

public class AmapLocator {
    public AMapLocationClient client = null;
    public AMapLocationClientOption clientOption = null;
    public Context context;

    public AmapLocator(Context context) {
        this.context = context;
    }

    public void destroy() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
    }

    /**
     * Builds a new client on every call, set up for one most-recent fix with a 20000 ms HTTP
     * timeout, cache allowed, no address lookup and mock locations rejected. Nothing is requested
     * until start().
     */
    public void requestLocation(AmapLocationCallback callback) {
        try {
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception ex) {
            // If construction throws, the message is printed and client keeps its previous value.
            // On the first call that value is null, so the method returns before any listener is
            // set.
            System.out.println(ex.getMessage());
        }
        clientOption = new AMapLocationClientOption();
        clientOption.setOnceLocationLatest(true);
        clientOption.setHttpTimeOut(20000);
        clientOption.setLocationCacheEnable(true);
        clientOption.setOnceLocation(true);
        clientOption.setNeedAddress(false);
        clientOption.setMockEnable(false);
        clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (client != null) {
            client.setLocationOption(clientOption);
            client.stopLocation();
        }
        if (client == null) {
            return;
        }
        // The SDK reports GCJ-02, so coordinates are shifted back to WGS-84. The error code and
        // text travel with the result, so callers must check the error code themselves.
        client.setLocationListener(aMapLocation -> {
            WLLocation location = CoordTransform.gcj02ToWgs84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            location.setErrorCode(aMapLocation.getErrorCode());
            location.setErrorInfo(" [AmapError]:" + aMapLocation.getErrorInfo());
            if (callback != null) {
                callback.onLocation(location);
            }
        });
    }

    public void start() {
        if (client != null) client.startLocation();
    }

    public void setMode(long mode) {
        if (mode == 3) {
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }
    }

    public interface AmapLocationCallback {
        void onLocation(WLLocation location);
    }
}
