/*
 * Handles confirm on the disabled-network dialog by rerunning LocationUtils.requestLocation with
 * the owner's activity, type and callback, passing false so the dialog isn't offered again.
 */
package app.common;

import app.ui.dialog.ChoiceTwoDialog;

public class LocationSettingsListener implements ChoiceTwoDialog.Listener {
    public final LocationPermissionCallback owner;

    public LocationSettingsListener(LocationPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onChoice(ChoiceTwoDialog dialog, int position) {
        LocationUtils.requestLocation(owner.activity, owner.type, owner.callback, false);
    }
}
