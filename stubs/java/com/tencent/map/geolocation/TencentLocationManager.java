// Stand-in for Tencent location SDK (com.tencent.map.geolocation, not served; device and Tencent's
// servers): hands on to Android's LocationManager. Each interval it reports the newest last-known
// location (converted WGS-84 -> GCJ-02, as Tencent reports), or error 404 when Android has none.
// Robolectric's ShadowLocationManager can set one.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public final class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN = 404;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TencentLocationListener listener;

    public TencentLocationManager(Context context) {
        this.context = context;
    }

    public static void setUserAgreePrivacy(boolean agree) {
    }

    /** Returns 0 when the updates start. */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(this.listener);
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TencentLocationManager.this.listener != listener) {
                    return;
                }
                report(listener);
                handler.postDelayed(this, Math.max(1000, request.getInterval()));
            }
        });
        // This always returns 0 here, whereas Tencent's returns a non-zero code when it cannot
        // start the updates.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        // The argument is ignored: any call stops the current updates, even one naming another
        // listener or null, where Tencent's removes the listener it is given.
        handler.removeCallbacksAndMessages(null);
        this.listener = null;
    }

    private void report(TencentLocationListener listener) {
        Location last = AMapLocationClient.lastKnownLocation(context);
        final LatLng gcj = last == null ? new LatLng(0, 0) : CoordinateConverter.wgs84ToGcj02(last.getLatitude(), last.getLongitude());
        TencentLocation fix = new TencentLocation() {
            @Override
            public double getLatitude() {
                return gcj.latitude;
            }

            @Override
            public double getLongitude() {
                return gcj.longitude;
            }
        };
        if (last == null) {
            // As Tencent does, a failed fix still comes with a (zero) location object.
            listener.onLocationChanged(fix, ERROR_UNKNOWN, "no location available");
        } else {
            listener.onLocationChanged(fix, ERROR_OK, "OK");
        }
    }
}
