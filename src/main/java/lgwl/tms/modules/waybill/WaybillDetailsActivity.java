/*
 * Screen for a single waybill that turns taps on a state toolbar into state changes. Each tapped
 * button is routed by its code: start and arrive may first show a confirmation dialog, payment and
 * truck handover have their own paths, and everything else goes straight to confirmStateButton.
 * That method either fires the number view's confirm listener directly (type 1) or shows the
 * number picker (type 2). Confirmed numbers open the sign screen, whose result sets hasUpdated.
 * Subclasses then call sendUpdateResult to report the new state back to the list that opened this
 * screen.
 */
package lgwl.tms.modules.waybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.waybill.WaybillType;
import app.tms.api.HomeApi;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchDetailsAdapter;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;
import lgwl.tms.modules.home.HomeHeaderSignActivity;
import lgwl.tms.modules.web.WebJSScriptActivity;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.waybillNumberView.WaybillNumberView;

import app.dialog2.OptionsDialog;

import app.settings.ThemeManager;

import toast.ToastUtils2;
import app.util.PrefsCache;

/**
 * 运单详情 Base Activity
 */

public class WaybillDetailsActivity extends NetFragmentActivity {
    /**
     * Subclasses fill these from their own intent data; this class only reads waybillId,
     * listState, listNumber and waybillType.
     */
    protected String waybillNumber;
    protected String waybillId;
    protected int listState;
    protected String listNumber;
    /**
     * Sent to the sign screen as its ordinal, so the receiver has to map it back using the same
     * enum order.
     */
    protected WaybillType waybillType;
    /**
     * Set once the sign screen reports success, and cleared by sendUpdateResult so a result is
     * only reported once per update.
     */
    protected boolean hasUpdated;

    @BindView(R.id.waybillStateToolBar)
    public WaybillStateToolBar waybillStateToolBar;
    @BindView(R.id.flWaybillNumber)
    public WaybillNumberView flWaybillNumber;
    /**
     * Remembered by confirmStateButton before the sign screen opens, because startSignActivity
     * forwards it as the only state.
     */
    private VMStateButton selectedStateButton;
    protected HomeDispatchDetailsAdapter dispatchDetailsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the two setup calls, because both of them use the bound
        // views.
        ButterKnife.bind(this);
        this.setupStateToolBar();
        this.setupWaybillNumberView();
    }

    private void setupWaybillNumberView() {
        this.flWaybillNumber.setConfirmActionListener(new WaybillNumberView.ConfirmActionListener() {
            @Override
            public void onClosed(WaybillNumberView view) {
            }

            @Override
            public void onConfirmed(WaybillNumberView view, List<VMWaybillInfoNumber> infoNumbers) {
                // An empty or null selection leaves the picker visible and does nothing, so the
                // user must pick at least one number.
                if(infoNumbers == null || infoNumbers.size() == 0)return;
                view.setVisibility(View.GONE);
                // The show type was set when the picker was opened, so the same confirm callback
                // can serve both signing and receivables.
                if(view.getShowType() == WaybillNumberView.ShowType.Sign){
                    startSignActivity(infoNumbers);
                }else if(view.getShowType() == WaybillNumberView.ShowType.Receivables){
                    onReceivablesConfirmed(infoNumbers);
                }
            }
        });
    }

    /**
     * Hook for subclasses; the base class does nothing with confirmed receivable numbers.
     */
    protected void onReceivablesConfirmed(List<VMWaybillInfoNumber> infoNumbers){}

    private void setupStateToolBar() {
        this.waybillStateToolBar.setStateDidClickListener(this.stateClickListener);
    }

    private WaybillStateToolBar.WaybillStateListener stateClickListener = new WaybillStateToolBar.WaybillStateListener() {
        @Override
        public void onStateClick(WaybillStateToolBar view, VMStateButton stateButton) {
            handleStateButton(stateButton);
        }
    };

    /**
     * Codes are matched by exact string, so any code not listed here, including an unknown one,
     * goes through the generic confirmation path.
     */
    private void handleStateButton(VMStateButton stateButton) {
        if (stateButton.getCode().contentEquals("Start")) {
            this.checkStartState(stateButton);
        } else if (stateButton.getCode().contentEquals("Arrive")) {
            this.checkArriveState(stateButton);
        } else if (stateButton.getCode().contentEquals("PaymentReceived")) {
            this.handlePaymentReceived(stateButton);
        }else if (stateButton.getCode().contentEquals("TrucksHandover")) {
            openTrucksHandover(stateButton);
        } else {
            this.confirmStateButton(stateButton);
        }
    }

    private void handlePaymentReceived(@NonNull VMStateButton stateButton){
        // Type 2 lets the user choose numbers in the picker first, and type 1 asks for
        // confirmation and then uses all of the button's numbers. Any other type only shows a
        // toast.
        if(stateButton.getType() == 2){
            this.flWaybillNumber.setVisibility(View.VISIBLE);
            flWaybillNumber.setShowType(WaybillNumberView.ShowType.Receivables);
            flWaybillNumber.setInfoNumbers(stateButton.getData());
        }else if(stateButton.getType() == 1){
            final OptionsDialog dialog = new OptionsDialog(this, ThemeManager.getInstance().getHighlightColor());
            dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
            dialog.setMessage(getString(R.string.dialog_payment_received));
            dialog.setRightListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dlg, int option) {
                    // Only option 2 (the right-hand choice) passes the numbers on; any other
                    // option just closes the dialog.
                    if(option == 2){
                        onReceivablesConfirmed(stateButton.getData());
                    }
                }
            });
            dialog.show();
        }else ToastUtils2.show(getText(R.string.toast_un_type));
    }

    private void openTrucksHandover(@NonNull VMStateButton stateButton){
        String html = HomeApi.buildPageUrl(this, "http://app.example/shiftHandoverQRCode", "stateButton");
        Intent intent = new Intent(this, WebJSScriptActivity.class);
        // The waybill id is appended as an extra query parameter after the built page address, so
        // the address from buildPageUrl must already contain a query string for the appended '&'
        // to be valid.
        intent.putExtra("IntentWebHTML", html + "&id=" + this.waybillId);
        intent.putExtra("IntentToolbarHidden", false);
        intent.putExtra("IntentIsFullScreen", false);
        startActivity(intent);
    }

    private void startSignActivity(List<VMWaybillInfoNumber> infoNumbers) {
        Intent intent = new Intent(this, HomeHeaderSignActivity.class);
        intent.putExtra("IntentSignNumber", (ArrayList) infoNumbers);
        intent.putExtra("IntentSignWaybillType", this.waybillType.ordinal());
        intent.putExtra("IntentWaybillMainID", this.waybillId);
        ArrayList<VMStateButton> stateButtons = new ArrayList<>();
        stateButtons.add(selectedStateButton);
        intent.putExtra("IntentSignWaybillStates", stateButtons);
        intent.putExtra("IntentSignSelectStatesIndex", 0);
        // Request code 1 is what onActivityResult checks to detect a completed sign.
        this.startActivityForResult(intent, 1);
    }

    /**
     * Rebuilds the toolbar list without every button whose code equals stateId. If nothing
     * matches, the same buttons are set again.
     */
    protected void removeStateButton(String stateId) {
        ArrayList<VMStateButton> arrayList = new ArrayList<>();
        for (VMStateButton button : this.waybillStateToolBar.getStateButtons()) {
            if (button.getCode().contentEquals(stateId)) continue;
            else arrayList.add(button);
        }
        this.waybillStateToolBar.setStateButtons(arrayList);
    }

    protected void onStateUpdated(){}

    private void checkStartState(final VMStateButton stateButton) {
        // Once the left option has been chosen, the flag stays saved and later taps on Start skip
        // the dialog entirely. Both options go on to confirm the state.
        if (!PrefsCache.getBoolean(this, "Start", false)) {
            OptionsDialog dialog = new OptionsDialog(this, ThemeManager.getInstance().getHighlightColor());
            dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
            dialog.setMessage(this.getString(R.string.dialog_waybill_state_start));
            dialog.setLeftText(this.getString(R.string.dialog_on_tips));
            dialog.setRightListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dialog, int option) {
                    confirmStateButton(stateButton);
                }
            });
            dialog.setLeftListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dialog, int option) {
                    PrefsCache.saveBoolean(WaybillDetailsActivity.this, "Start", true);
                    confirmStateButton(stateButton);
                }
            });
            dialog.show();
        } else this.confirmStateButton(stateButton);
    }

    private void checkArriveState(final VMStateButton stateButton) {
        // Works the same way as checkStartState, but with its own saved "Arrive" flag, so the two
        // dialogs are dismissed separately.
        if (!PrefsCache.getBoolean(this, "Arrive", false)) {
            OptionsDialog dialog = new OptionsDialog(this, ThemeManager.getInstance().getHighlightColor());
            dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
            dialog.setMessage(this.getString(R.string.dialog_waybill_state_arrive));
            dialog.setLeftText(this.getString(R.string.dialog_on_tips));
            dialog.setRightListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dialog, int option) {
                    confirmStateButton(stateButton);
                }
            });
            dialog.setLeftListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dialog, int option) {
                    PrefsCache.saveBoolean(WaybillDetailsActivity.this, "Arrive", true);
                    confirmStateButton(stateButton);
                }
            });
            dialog.show();
        } else this.confirmStateButton(stateButton);
    }

    private void confirmStateButton(VMStateButton stateButton) {
        this.selectedStateButton = stateButton;
        // This resets the show type to Sign, so state buttons always end up on the sign path even
        // if the picker was last used for receivables.
        this.flWaybillNumber.setShowType(WaybillNumberView.ShowType.Sign);
        // For type 1, the picker stays hidden and all of the button's numbers are confirmed at
        // once. The listener then hides the view and opens the sign screen.
        if (stateButton.getType() == 1) {
            if (this.flWaybillNumber.getConfirmActionListener() != null)
                this.flWaybillNumber.getConfirmActionListener().onConfirmed(this.flWaybillNumber, stateButton.getData());
        } else if (stateButton.getType() == 2) {
            this.flWaybillNumber.setVisibility(View.VISIBLE);
            this.flWaybillNumber.setInfoNumbers(stateButton.getData());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 from the sign request counts as a successful update; other results
        // leave hasUpdated unchanged.
        if (requestCode == 1 && resultCode == 6) {
            this.hasUpdated = true;
            this.onStateUpdated();
        }
    }

    @Override
    public boolean isNetworkSetViewEnabled(){
        return true;
    }

    /**
     * Does nothing unless a sign succeeded since the last call. With listState 1 the waybill id
     * identifies the row, with 2 the list number does, and with any other value only the state is
     * sent. Result code 2 with request 1 is the pair that WaybillListFragment checks for.
     */
    protected void sendUpdateResult(int state) {
        if (!this.hasUpdated) return;
        this.hasUpdated = false;
        Intent intent = new Intent();
        if (this.listState == 1) {
            intent.putExtra("IntentResultDidUpdateListNumber", this.waybillId);
        } else if (this.listState == 2)
            intent.putExtra("IntentResultDidUpdateListNumber", this.listNumber);
        intent.putExtra("IntentResultDidUpdateListNumberState", state);
        setResult(2, intent);
    }
}
