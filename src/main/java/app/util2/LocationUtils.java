/*
 * Helpers around location tracking: a clock adjusted by a stored offset, random ids, the map
 * marker icon, a cache directory path and a permission flow. requestLocation enters
 * requestLocationWithPrompt, which checks which providers are on. It then either shows a dialog
 * pointing to the system location settings or asks for location, storage-or-media and camera
 * permissions. LocationPermissionCallback checks the enabled providers again and may prompt about
 * the network provider. It forwards to the caller's callback only when every permission is granted
 * and no prompt was shown.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.dialog2.OptionsDialog;
import app.settings.ThemeManager;
import app.session.TokenStore;
import lgwl.tms.R;
import toast.ToastUtils2;

public class LocationUtils {

    public static String currentTimeString() {
        long time = System.currentTimeMillis();
        // The stored token value is parsed as a millisecond offset; a non-numeric value throws
        // NumberFormatException out of this method.
        double correct = Double.valueOf(TokenStore.getInstance().getToken());
        // 与服务器时间相差 30 秒以上时才校正
        if (Math.abs((long) correct) >= 30000)
            time += (long) correct;
        return DateUtils.formatDateTime(new Date(time));
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Shared by all callers; it holds whichever icon setMarkerIcon chose last and stays null until
     * that method is first called.
     */
    public static BitmapDescriptor markerIcon;

    public static void setMarkerIcon(int vehicleType) {
        // Vehicle types 1, 2 and 5 get the car icon; every other value, including unknown ones,
        // gets the ship icon.
        if (vehicleType == 1 || vehicleType == 2 || vehicleType == 5) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.car_green);
        } else {
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ship_green);
        }
    }

    public static void requestLocation(Activity activity, String stateConnect, OnPermissionCallback callback) {
        // Always passes prompt true, so a disabled network provider leads to the settings dialog
        // in the callback.
        LocationUtils.requestLocationWithPrompt(activity, stateConnect, callback, true);
    }

    public static void requestLocationWithPrompt(Activity activity, String stateConnect, OnPermissionCallback callback, boolean prompt) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean ok1 = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean ok2 = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // GPS alone is enough in any mode, and in network mode an enabled network provider is also
        // enough. For example, network mode with GPS off and the network provider on proceeds to
        // the permission request.
        if ((stateConnect.contentEquals("NETWORK_STATE_CONNECT") && ok2) || ok1) {
            XXPermissions.with(activity)
                    .permission("android.permission.ACCESS_FINE_LOCATION")
                    .permission("android.permission.ACCESS_COARSE_LOCATION")
                    .permission(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.CAMERA")
                    .request(new LocationPermissionCallback(lm, stateConnect, prompt, activity, callback));
        } else if (stateConnect.contentEquals("NETWORK_STATE_CONNECT") && !ok2) {
            final OptionsDialog dialog = new OptionsDialog(activity, ThemeManager.getInstance().getHighlightColor());
            dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
            dialog.setMessage(activity.getString(R.string.dialog_no_open_net));
            dialog.setRightListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dlg, int selected) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, 0x523);
                }
            });
            dialog.show();
        } else {
            final OptionsDialog dialog = new OptionsDialog(activity, ThemeManager.getInstance().getHighlightColor());
            dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
            dialog.setMessage(activity.getString(R.string.dialog_no_open_gps));
            dialog.setRightListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dlg, int selected) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, 0x523);
                }
            });
            dialog.show();
        }

    }

    /**
     * Wraps the caller's callback so the provider checks run after permissions are granted; the
     * fields keep the original arguments for a retry.
     */
    private static class LocationPermissionCallback implements OnPermissionCallback {

        private final LocationManager locationManager;
        private final String state;
        private final boolean prompt;
        private final Activity activity;
        private final OnPermissionCallback callback;

        public LocationPermissionCallback(LocationManager locationManager, String state, boolean prompt, Activity activity, OnPermissionCallback callback) {
            this.locationManager = locationManager;
            this.state = state;
            this.prompt = prompt;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // A partial grant shows a toast and never calls the caller's callback.
            if (!all) {
                ToastUtils2.showToast(R.string.toast_open_all_jurisdiction);
            } else {
                List<String> providers = this.locationManager.getProviders(true);

                if (this.state.contentEquals("NETWORK_STATE_CONNECT")) {
                    List<String> ps = this.locationManager.getAllProviders();
                    //没有网络定位功能直接提示开启
                    if (prompt && ps.contains("network") && !providers.contains("network")) {
                        OptionsDialog dialog = new OptionsDialog(activity, ThemeManager.getInstance().getHighlightColor());
                        dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                        dialog.setMessage(activity.getString(R.string.dialog_no_open_wlan_network_location));
                        dialog.setRightListener(new OptionsDialog.OptionsListener() {
                            @Override
                            public void onOptionSelected(OptionsDialog dlg, int selected) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activity.startActivityForResult(intent, 0x523);
                            }
                        });
                        // The left option reruns the whole flow with prompt false, so the second
                        // pass skips this dialog.
                        dialog.setLeftListener(new LocationRetryCallback(this));
                        dialog.show();
                        return;
                    }
                } else if (this.state.contentEquals("NETWORK_STATE_CONNECT") && !providers.contains("gps")) {
                    //没有gps定位功能直接提示开启
                    OptionsDialog dialog = new OptionsDialog(activity, ThemeManager.getInstance().getHighlightColor());
                    dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                    dialog.setMessage(activity.getString(R.string.dialog_no_open_gps));
                    dialog.setRightListener(new OptionsDialog.OptionsListener() {
                        @Override
                        public void onOptionSelected(OptionsDialog dlg, int selected) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivityForResult(intent, 0x523);
                        }
                    });
                    dialog.show();
                    return;
                }
                this.callback.onGranted(permissions, all);
            }

        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // Denials pass straight through, with never carrying the library's permanent-denial
            // flag.
            this.callback.onDenied(permissions, never);
        }

        private static class LocationRetryCallback implements OptionsDialog.OptionsListener {
            private final LocationPermissionCallback permissionCallback;

            public LocationRetryCallback(LocationPermissionCallback permissionCallback) {
                this.permissionCallback = permissionCallback;
            }

            @Override
            public void onOptionSelected(OptionsDialog dlg, int selected) {
                LocationUtils.requestLocationWithPrompt(permissionCallback.activity, permissionCallback.state, permissionCallback.callback, false);

            }
        }
    }

    public static String getTmsIconDir(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable, and this line
        // then throws.
        return context.getExternalCacheDir().getPath() + "/tms_ic/";
    }


    public static int getThemeValue(String param) {
        return ThemeManager.getInstance().getSecondaryTextColor();
    }


}
