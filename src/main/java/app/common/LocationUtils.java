/*
 * Provides static location and map helpers. requestLocation is the entry point. It checks which
 * providers are enabled, then either requests the permissions through XXPermissions, wrapped in
 * LocationPermissionCallback, or shows a dialog pointing to location settings. setMarkerIcon
 * writes the shared static markerIcon that map code reads. getServerTime shifts the local clock by
 * an offset read from TokenStore.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Date;
import java.util.UUID;

import app.session.TokenStore;
import app.ui.state.ThemeColors;
import app.ui.dialog.ChoiceTwoDialog;
import lgwl.tms.R;

public class LocationUtils {

    /**
     * Statuses 1, 2 and 5 pick the car icon and every other value the ship icon; the choice
     * replaces the shared markerIcon.
     */
    public static void setMarkerIcon(int status) {
        switch (status) {
            case 1:
            case 2:
            case 5:
                markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.car_green);
                break;
            default:
                markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ship_green);
        }
    }

    /**
     * 生成uuid
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }


    public static BitmapDescriptor markerIcon;

    /**
     * Dereferences getExternalCacheDir() directly, so external cache storage must be available;
     * the returned path ends with a slash.
     */
    public static String getIconCacheDir(Context context) {
        return context.getExternalCacheDir().getPath() + "/tms_ic/";
    }

    public static int getSecondaryColor(String code) {
        return ThemeColors.getInstance().getSecondaryColor();
    }

    /**
     * Default entry point, which allows the disabled-network prompt.
     */
    public static void requestLocation(Activity activity, String code, final OnPermissionCallback callback) {
        requestLocation(activity, code, callback, true);
    }

    /**
     * Goes on to the permission request when GPS is on, or when code is "NETWORK_STATE_CONNECT"
     * and the network provider is on. Otherwise the network code with network off gets the
     * no-network dialog, and every other case gets the GPS dialog. On these dialog paths the
     * callback is never called; cancel opens location settings under request code 1315.
     */
    public static void requestLocation(final Activity activity, final String code, final OnPermissionCallback callback, final boolean showWlan) {

        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean gprs = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if ((code.contentEquals("NETWORK_STATE_CONNECT") && gprs) || ok) {
            XXPermissions request = XXPermissions.with(activity);
            request.permission(Manifest.permission.ACCESS_FINE_LOCATION);
            request.permission(Manifest.permission.ACCESS_COARSE_LOCATION);
            // Requests all five permissions at once; LocationPermissionCallback then requires
            // every one of them to be granted.
            request.permission(Manifest.permission.READ_PHONE_STATE);
            request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            request.permission(Manifest.permission.CAMERA);
            request.request(new LocationPermissionCallback(locationManager, code, showWlan, activity, callback));
        } else if (code.contentEquals("NETWORK_STATE_CONNECT") && !gprs) {
            ChoiceTwoDialog dialog = new ChoiceTwoDialog(activity, ThemeColors.getInstance().getSelectedColor());
            dialog.setTextColor(ThemeColors.getInstance().getSelectedColor());
            dialog.setContent(activity.getString(R.string.dialog_no_open_net));
            dialog.setCancelListener(new ChoiceTwoDialog.Listener() {
                @Override
                public void onChoice(ChoiceTwoDialog dialog1, int position) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    activity.startActivityForResult(intent, 1315);
                }
            });
            dialog.show();
        } else {
            ChoiceTwoDialog dialog = new ChoiceTwoDialog(activity, ThemeColors.getInstance().getSelectedColor());
            dialog.setTextColor(ThemeColors.getInstance().getSelectedColor());
            dialog.setContent(activity.getString(R.string.dialog_no_open_gps));
            dialog.setCancelListener(new ChoiceTwoDialog.Listener() {
                @Override
                public void onChoice(ChoiceTwoDialog dialog1, int position) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    activity.startActivityForResult(intent, 1315);
                }
            });
            dialog.show();
        }
    }

    /**
     * Parses the stored token as a number of milliseconds and adds it to the clock only when its
     * magnitude is at least 30 s. An offset of 45000 adds 45 s, while 20000 is ignored. A
     * non-numeric token throws NumberFormatException.
     */
    public static String getServerTime() {

        long time = System.currentTimeMillis();
        String str = TokenStore.getInstance().getToken();
        long diff = Double.valueOf(str).longValue();
        if (Math.abs(diff) >= 30000) {
            time += diff;
        }
        return DateUtil.formatDateTime(new Date(time));
    }

}
