// Stand-in for AMap location SDK (com.amap.api:location: native libapssdk and AMap's servers,
// device only): startLocation reports the newest last-known location of Android's LocationManager
// (converted to GCJ-02, as AMap reports), or error 13 when Android has none. Robolectric's
// ShadowLocationManager can set one.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(this::report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started || listener == null) {
            return;
        }
        if (option.isOnceLocation()) {
            started = false;
        }
        Location last = lastKnownLocation(context);
        if (last == null) {
            listener.onLocationChanged(new AMapLocation(0, 0, AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location available"));
            return;
        }
        LatLng gcj = CoordinateConverter.wgs84ToGcj02(last.getLatitude(), last.getLongitude());
        listener.onLocationChanged(new AMapLocation(gcj.latitude, gcj.longitude, AMapLocation.LOCATION_SUCCESS, "success"));
    }

    /** The newest fix any of Android's providers holds (the Tencent stand-in reads it too). */
    public static Location lastKnownLocation(Context context) {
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
}
