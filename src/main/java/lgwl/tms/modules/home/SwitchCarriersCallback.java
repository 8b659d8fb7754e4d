/*
 * Finishes a carrier switch started from a scan: once the server confirms the new carrier, it is
 * stored in the user session and a success dialog is shown, whose button opens the waybill details
 * the scan pointed to.
 */
package lgwl.tms.modules.home;

import app.dialog2.ConfirmDialog;

import app.settings.ThemeManager;

import app.tms.api.CarrierRepository;

import app.util2.UserSession;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.carrier.VMSwitchCarriers;
import lgwl.tms.models.viewmodel.scan.VMScan;

class SwitchCarriersCallback implements CarrierRepository.CarrierCallback<VMSwitchCarriers> {

    private final HomeFragment fragment;
    private final VMScan scan;

    SwitchCarriersCallback(HomeFragment fragment, VMScan scan) {
        this.fragment = fragment;
        this.scan = scan;
    }

    @Override
    public void onResult(CarrierRepository carrierRepository, VMSwitchCarriers value) {
        // The session is updated before the dialog, so the waybill screen opens under the new
        // carrier.
        UserSession.getInstance().setCarrierAndNotify(
                fragment.getActivity(),
                value.getId(),
                value.getName(),
                true
        );
        ConfirmDialog updateDialog = new ConfirmDialog(fragment.getActivity(),
                ThemeManager.getInstance().getHighlightColor());
        updateDialog.setDialogTitle(fragment.getString(R.string.dialog_switch_carriers_success));
        updateDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog, int id) {
                // Uses the waybill type and id kept from the original scan, so the user does not
                // need to scan again.
                fragment.openWaybillDetails(scan.getWaybillType(), scan.getId());
            }
        });
        updateDialog.show();
    }
}
