/*
 * Lets the user search carriers by keyword, then either return one to a caller or make one the
 * session's current carrier. The toolbar search button sends the search box text to
 * CarrierRepository and passes the matches to the list adapter. The onlySelect flag, read from the
 * starting intent, decides what a tap does. In select-only mode the tapped item is returned as
 * result 1 in an extra. Otherwise a confirmation dialog leads to a switch request; its result is
 * stored in UserSession, and the screen finishes with result 1 once the success dialog is
 * acknowledged.
 */
package lgwl.tms.modules.carriers;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.tms.api.CarrierRepository;

import app.util2.AndroidUtils;
import app.util2.UserSession;

import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.vagueSearch.VagueSearchAdapter;
import lgwl.tms.models.apimodel.carrier.AMSearchCarriers;
import lgwl.tms.models.apimodel.carrier.AMSwitchCarriers;
import lgwl.tms.models.viewmodel.carrier.VMSwitchCarriers;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import app.dialog2.ConfirmDialog;
import app.dialog2.OptionsDialog;

import app.settings.ThemeManager;

public class SwtichCarriersActivity extends NetFragmentActivity {

    @BindView(R.id.searchET)
    public TextView searchET;
    @BindView(R.id.rvSearchCarriers)
    public RecyclerView rvSearchCarriers;

    public WLNavToolbarItem navItem;

    public VagueSearchAdapter adapter;

    /**
     * Read once in onCreate. It defaults to false, so callers that omit the extra get the switch
     * flow.
     */
    public boolean onlySelect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_swtich_carriers;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        // This screen has no network status view and does not check network state before
        // searching.
        return false;
    }

    public CarrierRepository presenter;

    public View.OnClickListener navItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchCarriers();
        }
    };

    /**
     * Sends the box text as it stands, even when empty, and hands the returned list to the
     * adapter.
     */
    public final void searchCarriers() {

        AMSearchCarriers model = new AMSearchCarriers();

        model.setKey(searchET.getText().toString());

        presenter.searchCarriers(SwtichCarriersActivity.this, model, new CarrierRepository.CarrierCallback<List<VMVagueSearch>>() {
            @Override
            public void onResult(CarrierRepository repository, List<VMVagueSearch> vm) {
                adapter.setItems(vm);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard on every finish, both after a pick and after a switch.
        AndroidUtils.hideKeyboard(this);
    }

    public final void initNavToolbar() {
        navItem = new WLNavToolbarItem(this, getString(R.string.search_title));
        navItem.setOnClickListener(navItemClickListener);
        toolbar.setRightNavToolbarItem(navItem);
    }

    public final void initRecyclerView() {

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvSearchCarriers.setLayoutManager(llm);
        adapter = new VagueSearchAdapter(this);
        adapter.setItemClickListener(itemClickListener);
        rvSearchCarriers.setAdapter(adapter);
        rvSearchCarriers.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    public final void initSearchBox() {
        searchET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_common_title_text_size));
    }

    public VagueSearchAdapter.ItemClickListener itemClickListener = new VagueSearchAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position indexes the adapter's current items, so the list must not change between
            // the tap and this lookup.
            VMVagueSearch vm = adapter.getItems().get(position);

            // in select-only mode the chosen carrier is handed back to the caller
            if (onlySelect) {
                Intent intent = new Intent();
                intent.putExtra("IntentResultCodeSearchContent", vm);
                // Result code 1 is what callers check for; the extra carries the chosen item.
                setResult(1, intent);
                finish();

            } else {
                showSwitchConfirmation(vm);
            }
        }
    };

    public final void switchCarrier(VMVagueSearch vm) {

        AMSwitchCarriers model = new AMSwitchCarriers();

        model.setId(vm.getId());

        presenter.switchCarriers(SwtichCarriersActivity.this, model, new CarrierRepository.CarrierCallback<VMSwitchCarriers>() {
            @Override
            public void onResult(CarrierRepository repository, VMSwitchCarriers vm) {

                // The session is updated before the dialog, so the new carrier is set even if the
                // dialog is never shown.
                UserSession.getInstance().setCarrierAndNotify(SwtichCarriersActivity.this, vm.getId(), vm.getName(), true);

                ConfirmDialog dialog = new ConfirmDialog(SwtichCarriersActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_switch_carriers_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int which) {
                        // Result 1 with no data tells CarriersDetailsActivity to reload its
                        // details.
                        setResult(1);
                        finish();
                    }
                });

                // The callback can arrive after the screen has started finishing. In that case the
                // dialog is skipped, and the result is never set.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    public final void showSwitchConfirmation(VMVagueSearch vm) {

        String carrierId = UserSession.getInstance().getCarrierId();

        // Tapping the carrier already in the session only shows an information dialog and sends no
        // request. A null session id always goes to the confirmation path.
        if (carrierId != null && vm.getId().contentEquals(carrierId)) {
            ConfirmDialog dialog = new ConfirmDialog(this, ThemeManager.getInstance().getHighlightColor());
            dialog.setDialogTitle(getString(R.string.dialog_current_carriers));
            dialog.show();

        } else {
            OptionsDialog dialog = new OptionsDialog(this, ThemeManager.getInstance().getHighlightColor());
            dialog.setMessage(getString(R.string.dialog_switch_carriers));
            // Only the right option starts the switch request.
            dialog.setRightListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dialog, int which) {
                    switchCarrier(vm);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Set before the recycler view is built, so taps always see the final mode.
        onlySelect = getIntent().getBooleanExtra("IntentRequestCodeOnlySelect", false);

        presenter = new CarrierRepository(this);

        initNavToolbar();
        initRecyclerView();
        initSearchBox();
    }
}
