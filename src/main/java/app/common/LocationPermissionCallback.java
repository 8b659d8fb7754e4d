/*
 * Wraps a caller's permission callback and checks location providers after the grant. Denials pass
 * straight through. A partial grant shows a toast and stops. For type "NETWORK_STATE_CONNECT", a
 * network provider that exists but is disabled leads, when prompts are allowed, to a dialog:
 * cancel opens location settings and confirm retries through LocationSettingsListener. Otherwise
 * the wrapped callback's onGranted runs.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import app.ui.state.ThemeColors;
import app.ui.dialog.ChoiceTwoDialog;
import lgwl.tms.R;
import toast.ToastUtils2;

public final class LocationPermissionCallback implements OnPermissionCallback {

    public final LocationManager locationManager;
    public final String type;
    /**
     * False on the retry started from LocationSettingsListener, so the disabled-network dialog
     * appears at most once per chain.
     */
    public final boolean allowWlanPrompt;
    public final Activity activity;
    public final OnPermissionCallback callback;

    public LocationPermissionCallback(LocationManager locationManager, String type, boolean allowWlanPrompt, Activity activity, OnPermissionCallback callback) {
        this.locationManager = locationManager;
        this.type = type;
        this.allowWlanPrompt = allowWlanPrompt;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        callback.onDenied(permissions, never);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // On a partial grant the wrapped callback is never told.
        if (!all) {
            ToastUtils2.show(R.string.toast_open_all_jurisdiction);
            return;
        }
        // getProviders(true) lists only the enabled providers.
        List<String> providers = locationManager.getProviders(true);
        if (type.contentEquals("NETWORK_STATE_CONNECT")) {
            List<String> allProviders = locationManager.getAllProviders();
            boolean network = allProviders.contains(LocationManager.NETWORK_PROVIDER);
            // True when the device has a network provider that is currently switched off.
            network = network && !providers.contains(LocationManager.NETWORK_PROVIDER);
            if (allowWlanPrompt && network) {
                ChoiceTwoDialog dialog = new ChoiceTwoDialog(activity, ThemeColors.getInstance().getSelectedColor());
                dialog.setTextColor(ThemeColors.getInstance().getSelectedColor());
                dialog.setContent(activity.getString(R.string.dialog_no_open_wlan_network_location));
                // Cancel opens the system location settings; the result returns to activity under
                // request code 1315.
                dialog.setCancelListener(new ChoiceTwoDialog.Listener() {
                    @Override
                    public void onChoice(ChoiceTwoDialog dialog1, int position) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                        activity.startActivityForResult(intent, 1315);
                    }
                });
                // Confirm retries the whole request with this prompt turned off.
                dialog.setConfirmListener(new LocationSettingsListener(this));
                dialog.show();
                // The wrapped callback is not called here; it is reached only through the retry.
                return;
            }
        } else {
            boolean gps = providers.contains(LocationManager.GPS_PROVIDER);
            if (type.contentEquals("NETWORK_STATE_CONNECT") && !gps) {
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
                return;
            }
        }
        // Reached only when no dialog was shown.
        callback.onGranted(permissions, all);
    }
}
