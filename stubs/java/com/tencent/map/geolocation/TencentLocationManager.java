// Stand-in for Tencent location SDK (com.tencent.map.geolocation, not served; device and Tencent's
// servers): hands on to Android's LocationManager. Each interval it reports the newest last-known
// location (converted WGS-84 -> GCJ-02, as Tencent reports), or error 404 when Android has none.
// Robolectric's ShadowLocationManager can set one.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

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
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        handler.removeCallbacksAndMessages(null);
        this.listener = null;
    }

    private void report(TencentLocationListener listener) {
        Location last = lastKnownLocation();
        final double[] gcj = last == null ? new double[]{0, 0} : wgs84ToGcj02(last.getLatitude(), last.getLongitude());
        TencentLocation fix = new TencentLocation() {
            @Override
            public double getLatitude() {
                return gcj[0];
            }

            @Override
            public double getLongitude() {
                return gcj[1];
            }
        };
        if (last == null) {
            // As Tencent does, a failed fix still comes with a (zero) location object.
            listener.onLocationChanged(fix, ERROR_UNKNOWN, "no location available");
        } else {
            listener.onLocationChanged(fix, ERROR_OK, "OK");
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(false)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                location = null;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** The published WGS-84 -> GCJ-02 offset; points outside China stay as they are. */
    private static double[] wgs84ToGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }
}
