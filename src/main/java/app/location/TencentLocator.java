/*
 * Obtains one location fix from the Tencent SDK per start and converts it to WGS-84.
 * requestLocation creates the manager and request and stores the callback. start registers this
 * object for updates, and onLocationChanged forwards the converted fix and then removes the
 * registration. start relies on requestLocation having set manager.
 */
package app.location;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import lgwl.tms.models.viewmodel.WLLocation;

public class TencentLocator implements TencentLocationListener {
    public TencentLocationManager manager = null;
    public TencentLocationRequest request = null;
    public Context context;
    public TencentLocationCallback listener;
    public int updateCount;

    public TencentLocator(Context context) {
        this.context = context;
    }

    public void stop() {
        if (manager != null) {
            manager.removeUpdates(this);
        }
    }

    public void requestLocation(TencentLocationCallback callback) {
        try {
            manager = new TencentLocationManager(this.context.getApplicationContext());
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        listener = callback;
        request = TencentLocationRequest.create();
        // Updates are requested every 1000 ms, but the first callback unregisters, so each start
        // normally yields one fix.
        request.setInterval(1000);
        request.setRequestLevel(3);
        request.setAllowGPS(true);
        request.setAllowDirection(false);
        request.setIndoorLocationMode(true);
        request.setLocMode(10);
        request.setAllowCache(false);
    }

    public void start() {
        // updateCount counts the callbacks since the last start. It is reset here and only ever
        // incremented.
        updateCount = 0;
        manager.requestLocationUpdates(this.request, this);
    }

    public void setMode(long mode) {
    }

    public interface TencentLocationCallback {
        void onLocation(WLLocation location);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int resultCode, String reason) {
        updateCount++;
        WLLocation location = CoordTransform.gcj02ToWgs84(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        location.setErrorCode(resultCode);
        // The result code and reason are attached unchanged, so a failed fix still reaches the
        // listener with whatever coordinates the SDK returned.
        location.setErrorInfo(" [TenError]:" + reason);
        if (listener != null) {
            listener.onLocation(location);
        }
        this.stop();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
