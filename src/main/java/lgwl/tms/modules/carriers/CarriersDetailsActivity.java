/*
 * Shows the current carrier's company name, address and four contact rows, loaded through
 * CarrierRepository once the inherited network state reports a connection. onCreate binds views,
 * creates the repository, adds a toolbar button and applies theme colours and sizes.
 * onNetworkStateChanged then either starts the load or puts the network view into its offline
 * state. The inherited initialized flag stops repeated loads: the result callback sets it.
 * Returning from the switch screen with result 1 clears it and replays the network state, so the
 * details are fetched again.
 */
package lgwl.tms.modules.carriers;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.tms.api.CarrierRepository;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.carrier.AMCarrierDetails;
import lgwl.tms.models.viewmodel.carrier.VMCarrierDetails;
import lgwl.tms.models.viewmodel.carrier.VMCarrierInfo;
import lgwl.tms.views.carriersDetails.CarriersDetailsInfoView;
import lgwl.tms.views.networksetView.NetworkSetView;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

/**
 * Acts as its own click listener, so onClick tells the toolbar item apart by identity.
 */
public class CarriersDetailsActivity extends NetFragmentActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_carriers_details;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        // Enables the inherited network status view; onNetworkStateChanged sets its load type, and
        // a successful load hides it.
        return true;
    }

    @BindView(R.id.flBG)
    public FrameLayout flBG;
    @BindView(R.id.tvCarriersName)
    public TextView tvCarriersName;
    @BindView(R.id.tvCarriersAddress)
    public TextView tvCarriersAddress;
    @BindView(R.id.llInfoViewEmail)
    public CarriersDetailsInfoView llInfoViewEmail;
    @BindView(R.id.llInfoViewFax)
    public CarriersDetailsInfoView llInfoViewFax;
    @BindView(R.id.llInfoViewTephone1)
    public CarriersDetailsInfoView llInfoViewTephone1;
    @BindView(R.id.llInfoViewTephone2)
    public CarriersDetailsInfoView llInfoViewTephone2;

    /**
     * Kept in a field so onClick can compare the clicked view against it.
     */
    public WLNavToolbarItem navItem;

    public CarrierRepository presenter;

    /**
     * Sends an empty details request. The callback fills the header and the four rows, marks the
     * screen initialized and hides the network view.
     */
    public final void loadCarrierDetails() {

        AMCarrierDetails model = new AMCarrierDetails();

        presenter.queryCarrierDetails(CarriersDetailsActivity.this, model, new CarrierRepository.CarrierCallback<VMCarrierDetails>() {
            @Override
            public void onResult(CarrierRepository repository, VMCarrierDetails vm) {
                // Set first, so a network change arriving later returns early instead of loading
                // again.
                initialized = true;
                tvCarriersName.setText(vm.getCompanyName());
                tvCarriersAddress.setText(vm.getAddress());
                networkSetView.setVisibility(View.GONE);

                // Each row pairs a localized label with the matching value from the result.
                llInfoViewEmail.setCarrierInfo(new VMCarrierInfo(getString(R.string.carriers_details_email), vm.getEmail()));
                llInfoViewFax.setCarrierInfo(new VMCarrierInfo(getString(R.string.carriers_details_fax), vm.getFax()));
                llInfoViewTephone1.setCarrierInfo(new VMCarrierInfo(getString(R.string.carriers_details_telephone1), vm.getTelephone1()));
                llInfoViewTephone2.setCarrierInfo(new VMCarrierInfo(getString(R.string.carriers_details_telephone2), vm.getTelephone2()));

            }
        });
    }

    /**
     * Clicks on this item reach onClick, which opens the switch screen for a result.
     */
    public final void initNavToolbar(){
        navItem = new WLNavToolbarItem(this, R.mipmap.nav_item_switch);
        toolbar.setRightNavToolbarItem(navItem);
        navItem.setOnClickListener(this);
    }

    public final void applyThemeAndLayout(){
        flBG.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        tvCarriersName.setTextColor(ThemeManager.getInstance().getTextColor());
        tvCarriersAddress.setTextColor(ThemeManager.getInstance().getMutedTextColor());

        // Base sizes come from dimension resources and are then adjusted by FontSizeManager.
        tvCarriersName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_large_text_size)));
        tvCarriersAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

        LinearLayout.LayoutParams tvCarriersNameLP = (LinearLayout.LayoutParams) tvCarriersName.getLayoutParams();
        // The name row is three bottom-bar heights tall; each info row below gets one bottom-bar
        // height.
        tvCarriersNameLP.height = LayoutUtils.getInstance().getBottomBarHeight(this) * 3;

        LinearLayout.LayoutParams llInfoViewMobileLP = (LinearLayout.LayoutParams) llInfoViewEmail.getLayoutParams();
        llInfoViewMobileLP.height = LayoutUtils.getInstance().getBottomBarHeight(this);
        llInfoViewEmail.setLayoutParams(llInfoViewMobileLP);

        LinearLayout.LayoutParams llInfoViewEmailLP = (LinearLayout.LayoutParams) llInfoViewFax.getLayoutParams();
        llInfoViewEmailLP.height = LayoutUtils.getInstance().getBottomBarHeight(this);

        LinearLayout.LayoutParams llInfoViewFaxLP = (LinearLayout.LayoutParams) llInfoViewTephone1.getLayoutParams();
        llInfoViewFaxLP.height = LayoutUtils.getInstance().getBottomBarHeight(this);

        LinearLayout.LayoutParams llInfoViewTelephone1LP = (LinearLayout.LayoutParams) llInfoViewTephone2.getLayoutParams();
        llInfoViewTelephone1LP.height = LayoutUtils.getInstance().getBottomBarHeight(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // a carrier was switched in SwtichCarriersActivity: reload the details
        if (requestCode == 1 && resultCode == 1) {
            // Clearing the flag and replaying the last known state sends onNetworkStateChanged
            // down its load path again. If the device is offline, the offline view is shown
            // instead.
            initialized = false;
            onNetworkStateChanged(networkState);
        }
    }

    @Override
    public void onClick(View view) {

        if (view == navItem) {
            Intent intent = new Intent(this, SwtichCarriersActivity.class);
            // Request code 1 pairs with the check in onActivityResult. The switch screen answers
            // with result 1 after a successful switch.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        title = getString(R.string.title_carriers_details);

        presenter = new CarrierRepository(this);

        initNavToolbar();
        applyThemeAndLayout();
    }

    @Override
    public void onNetworkStateChanged(String networkState) {
        super.onNetworkStateChanged(networkState);
        // Once the details are shown, later connectivity changes leave the screen alone.
        if (initialized) {
            return;
        }

        // Only this exact state string starts a load. Any other value sets load type 1 and skips
        // the request.
        if (networkState.equals("NETWORK_STATE_CONNECT")) {
            networkSetView.setLoadType(2);
            loadCarrierDetails();
        } else {
            networkSetView.setLoadType(1);
        }

        // Attached again on every call that gets past the initialized check. A reload always
        // retries, whatever loadType it is given.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                loadCarrierDetails();
            }
        });
    }
}
