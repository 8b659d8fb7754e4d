/*
 * Shows the items of one ship child waybill in a pull-to-refresh list, loaded through
 * DispatchShipApi by the child id taken from the intent. onCreate sets the inherited state and
 * wires the toolbar, list, adapter and refresh listener, then calls onStateUpdated.
 * Pull-to-refresh, a network reconnect before the first load, and the reload button all call that
 * same method. The load callback fills the adapter, stores waybillId, shows or hides the state
 * button bar and ends the refresh. The toolbar menu and the info click open related screens using
 * either the child id (listNumber) or waybillId.
 */
package lgwl.tms.modules.home.dispatchShip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.tms.api.DispatchShipApi;
import app.model.waybill.WaybillType;
import app.ui.state.DimensionHelper;
import app.ui.state.ThemeColors;
import app.popup.view.ActionPopupWindow;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchDetailsAdapter;
import lgwl.tms.models.apimodel.dispatchShip.AMShipChildDetails;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.VMHomeDispatchDetails;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipChlidDetailsResult;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;
import lgwl.tms.modules.path.CurrentLocationActivity;
import lgwl.tms.modules.path.PathPlaybackActivity;
import lgwl.tms.modules.waybill.WaybillDetailsActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

/**
 * Detail screen for one ship child waybill. It keeps two ids: listNumber comes from the intent,
 * and waybillId is only known after a successful load.
 */
public class HomeDispatchShipChildDetailsActivity extends WaybillDetailsActivity implements View.OnClickListener, ActionPopupWindow.OnPopItemClickListener {

    /**
     * Created in initAdapter, which onCreate calls before the first load, so the load callback can
     * always fill it.
     */
    public HomeDispatchDetailsAdapter dispatchAdapter;
    /**
     * onClick matches clicks against this exact instance by reference.
     */
    public WLNavToolbarItem moreNavItem;

    @BindView(R.id.dispatchDetaillListView)
    public TopSmartRefreshRecyclerView dispatchDetaillListView;

    /**
     * Read from the "IntentMainJump" extra and false when absent; it decides whether an info click
     * closes this screen or opens the shipping details.
     */
    public boolean mainJump;

    /**
     * A new instance replaces this one on every load.
     */
    public DispatchShipApi presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_func_dispatch_details;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both inherited fields are set before onStateUpdated runs at the end of onCreate, so any
        // load already sees them.
        waybillType = WaybillType.WaybillTypeShip;
        listState = 2;

        // The inherited refreshLayout points at the same smart layout that initRefreshListener and
        // the load callback use.
        refreshLayout = dispatchDetaillListView.getSmartLayout();

        networkSetView = findViewById(R.id.networkSetView);
        title = getString(R.string.title_child_details);
        // The key "IntentChildWayillID" must match the one HomeDispatchShipChildListFragment puts
        // when it opens this screen.
        listNumber = getIntent().getStringExtra("IntentChildWayillID");
        mainJump = getIntent().getBooleanExtra("IntentMainJump", false);


        networkSetView.setShowNetSetOffLinePhotoVisibility(true);
        initToolbar();
        initRecyclerView();
        initAdapter();
        initRefreshListener();
        // This call comes last because the load callback writes to dispatchAdapter and
        // networkSetView, which must already be set up.
        onStateUpdated();
    }

    @Override
    public void onStateUpdated() {
        // Without a child id no request is sent; load type 4 is shown instead.
        if (listNumber == null || listNumber.length() == 0) {
            networkSetView.setLoadType(4);
            return;
        }
        presenter = new DispatchShipApi(this);
        AMShipChildDetails request = new AMShipChildDetails();
        request.setChildId(listNumber);
        presenter.loadChildDetails(this, request, new DispatchShipApi.DispatchShipCallback<VMHomeDispatchShipChlidDetailsResult>() {
            @Override
            public void onResult(DispatchShipApi api, VMHomeDispatchShipChlidDetailsResult data) {
                // The callback body is posted to the UI thread because it changes views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once this is true, onNetworkStateChanged stops starting loads on its
                        // own.
                        initialized = true;
                        dispatchAdapter.setItems(data.getList());
                        waybillId = data.getShippingId();
                        // The marker state is read only from the first item, and only when the
                        // list is not empty.
                        if (data.getList().size() > 0) {
                            sendUpdateResult(((VMHomeDispatchDetails) data.getList().get(0)).getMarkerState());
                        }
                        // If there are buttons, the bar is shown and the list gets bottom padding
                        // equal to the bar height so the last rows stay visible above it;
                        // otherwise both are reset.
                        if (data.getButtons().size() > 0) {
                            waybillStateToolBar.setVisibility(View.VISIBLE);
                            waybillStateToolBar.setStateButtons(data.getButtons());
                            dispatchDetaillListView.getRecyclerView().setPadding(0, 0, 0, DimensionHelper.getInstance().getBarHeight(HomeDispatchShipChildDetailsActivity.this));
                        } else {
                            waybillStateToolBar.setVisibility(View.GONE);
                            dispatchDetaillListView.getRecyclerView().setPadding(0, 0, 0, 0);
                        }
                        // This ends the pull-to-refresh spinner, whether the load came from a pull
                        // or not.
                        dispatchDetaillListView.getSmartLayout().finishRefresh();

                        // A non-empty list hides the status view, and an empty one shows load type
                        // 5.
                        if (data.getList().size() > 0) {
                            networkSetView.setVisibility(View.GONE);
                        } else {
                            networkSetView.setLoadType(5);
                        }

                    }
                });
            }
        });
    }

    public void initAdapter() {
        dispatchAdapter = new HomeDispatchDetailsAdapter(this,  WaybillType.WaybillTypeShip);
        dispatchDetaillListView.getRecyclerView().setAdapter(dispatchAdapter);
        dispatchAdapter.setInfoClickListener(new HomeDispatchDetailsAdapter.InfoClickListener() {
            @Override
            public void onInfoClick(HomeDispatchDetailsAdapter adapter, VMAutoInfo vmAutoInfo) {
                // When opened from the main screen, this screen simply closes. Otherwise it opens
                // the shipping details with waybillId, which stays null if no load has
                // succeeded yet.
                if(mainJump){
                    // When opened from the main screen, finishing returns to that screen instead
                    // of opening the shipping details.
                    finish();
                }else {
                    Intent intent = new Intent(HomeDispatchShipChildDetailsActivity.this, HomeDispatchShipDetailsActivity.class);
                    intent.putExtra("IntentWayillID", waybillId);
                    startActivity(intent);
                }

            }
        });
    }


    public final void initToolbar() {
        // The "more" button on the right of the toolbar opens the menu built in onClick.
        moreNavItem = new WLNavToolbarItem(this, R.mipmap.nav_item_more);
        toolbar.setRightNavToolbarItem(moreNavItem);
        moreNavItem.setOnClickListener(this);
    }


    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dispatchDetaillListView.getRecyclerView().setLayoutManager(layoutManager);
        // Background and hint colors come from the shared ThemeColors instance.
        dispatchDetaillListView.setColors(ThemeColors.getInstance().getBackgroundColor(), ThemeColors.getInstance().getHintColor());
    }

    public final void initRefreshListener() {
        OnRefreshListener refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads through the same path as the first load.
                onStateUpdated();
            }
        };
        dispatchDetaillListView.getSmartLayout().setOnRefreshListener(refreshListener);
    }

    /**
     * Acts only until the first successful load. On connect it shows load type 2 and loads;
     * otherwise it shows load type 1. The reload listener is set again on every call, and each
     * reload shows type 2 and loads.
     */
    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        if (initialized) {
            return;
        }
        if (state.equals("NETWORK_STATE_CONNECT")) {
            networkSetView.setLoadType(2);
            onStateUpdated();
        } else {
            networkSetView.setLoadType(1);
        }
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                onStateUpdated();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == moreNavItem) {
            // The third VMPopWindow argument (0, 1, 2) is the tag that onItemClick reads to choose
            // the screen to open.
            List<VMPopWindow> popItems = new ArrayList<>();
            popItems.add(new VMPopWindow(0, getString(R.string.pop_windon_current_address), 0));
            popItems.add(new VMPopWindow(0, getString(R.string.pop_windon_path_back), 1));
            popItems.add(new VMPopWindow(0, getString(R.string.pop_windon_waybill_history), 2));
            ActionPopupWindow popupWindow = new ActionPopupWindow(this);
            popupWindow.setOnItemClickListener(this);
            popupWindow.setItems(popItems);
            popupWindow.show(moreNavItem);
        }
    }

    @Override
    public void onItemClick(ActionPopupWindow popupWindow, VMPopWindow item) {
        // Current location and history are keyed by the child id, while path playback uses
        // waybillId. The extra names differ per target, so keep each key as it is.
        if (item.getWl_tag() == 0) {
            Intent intent = new Intent(this, CurrentLocationActivity.class);
            intent.putExtra("IntentPositionTarget", 4);
            intent.putExtra("IntentKey", listNumber);
            startActivity(intent);
        } else if (item.getWl_tag() == 1) {
            Intent intent = new Intent(this, PathPlaybackActivity.class);
            intent.putExtra("IntentPositionTargetType", 4);
            // waybillId stays null until a load succeeds, so opening playback earlier sends a null
            // key.
            intent.putExtra("IntentPositionKey", waybillId);
            startActivity(intent);
        } else if(item.getWl_tag() == 2){
            Intent intent = new Intent(this, HomeDispatchShipOnlyHistoryActivity.class);
            // History is keyed by the child id under "IntentWaybillID", which is not the same key
            // as the one this screen reads.
            intent.putExtra("IntentWaybillID", listNumber);
            intent.putExtra("IntentWaybillType", 2);
            startActivity(intent);
        }
    }
}
