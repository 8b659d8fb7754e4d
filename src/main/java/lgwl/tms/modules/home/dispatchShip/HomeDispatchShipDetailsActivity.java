/*
 * Shows the details of one ship waybill as a pull-to-refresh list, with a state-button bar and a
 * "more" popup menu; the waybill id arrives in the "IntentWayillID" extra. onCreate fills the
 * state inherited from WaybillDetailsActivity, then wires the toolbar, list, adapter and refresh
 * listener. The load itself lives in onStateUpdated, which runs again on pull-to-refresh, on a
 * network reconnect and from the network view's reload button. Each load goes through
 * DispatchShipApi, and its result is applied on the UI thread. Popup items carry tags 0, 1 and 2,
 * and onItemClick uses those tags to choose which screen to open for the same waybill id.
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
import app.popup.view.ActionPopupWindow;
import app.ui.state.DimensionHelper;
import app.ui.state.ThemeColors;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchDetailsAdapter;
import lgwl.tms.models.apimodel.dispatchShip.AMShipDetails;
import lgwl.tms.models.viewmodel.home.VMHomeDispatchDetails;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipDetailsResult;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;
import lgwl.tms.modules.path.CurrentLocationActivity;
import lgwl.tms.modules.path.PathPlaybackActivity;
import lgwl.tms.modules.waybill.WaybillDetailsActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

/**
 * networkSetView, toolbar, waybillStateToolBar and the initialized flag come from the base class;
 * this activity is its own listener for the toolbar button and for popup item clicks.
 */
public class HomeDispatchShipDetailsActivity extends WaybillDetailsActivity implements View.OnClickListener, ActionPopupWindow.OnPopItemClickListener {

    @BindView(R.id.dispatchDetaillListView)
    public TopSmartRefreshRecyclerView dispatchShipDetaillListView;
    /**
     * Created in initAdapter; each result in onStateUpdated replaces its items.
     */
    public HomeDispatchDetailsAdapter adapter;
    /**
     * Right-hand toolbar button; onClick compares the clicked view against it to open the popup.
     */
    public WLNavToolbarItem moreNavItem;
    /**
     * Replaced with a new DispatchShipApi on every onStateUpdated call.
     */
    public DispatchShipApi detailsLoader;


    @Override
    public int getLayoutId() {
        return R.layout.activity_func_dispatch_details;
    }

    @Override
    public void onClick(View view) {
        // Only the "more" button is handled; any other view passed here does nothing.
        if (view == moreNavItem) {
            List<VMPopWindow> popWindowList = new ArrayList<>();
            // The third argument is the tag that onItemClick switches on: 0 opens current
            // location, 1 opens path playback and 2 opens waybill history. Keep the two in step
            // when adding or reordering entries.
            popWindowList.add(new VMPopWindow(0, getString(R.string.pop_windon_current_address), 0));
            popWindowList.add(new VMPopWindow(0, getString(R.string.pop_windon_path_back), 1));
            popWindowList.add(new VMPopWindow(0, getString(R.string.pop_windon_waybill_history), 2));

            ActionPopupWindow popWindow = new ActionPopupWindow(this);
            popWindow.setItems(popWindowList);
            popWindow.show(moreNavItem);
            popWindow.setOnItemClickListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The list view's smart layout is read below, so dispatchShipDetaillListView must already
        // be bound once super.onCreate returns.
        super.onCreate(savedInstanceState);
        title = getString(R.string.title_details);
        waybillType = WaybillType.WaybillTypeShip;
        listState = 1;
        refreshLayout = dispatchShipDetaillListView.getSmartLayout();
        // This is null when the extra is absent; onStateUpdated checks for that before loading.
        waybillId = getIntent().getStringExtra("IntentWayillID");
        networkSetView.setShowNetSetOffLinePhotoVisibility(true);
        initToolbar();
        initRecyclerView();
        initAdapter();
        initSmartLayout();
    }

    @Override
    public void onStateUpdated() {
        // With no id there is nothing to request, so the network view switches to load type 4 and
        // no request is sent.
        if (waybillId == null || waybillId.length() == 0){
            networkSetView.setLoadType(4);
            return;
        }
        detailsLoader = new DispatchShipApi(this);
        AMShipDetails amDetails = new AMShipDetails();
        amDetails.setId(waybillId);
        detailsLoader.loadDetails(this, amDetails, new DispatchShipApi.DispatchShipCallback<VMHomeDispatchShipDetailsResult>() {
            @Override
            public void onResult(DispatchShipApi api, VMHomeDispatchShipDetailsResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the first successful load; after this, onNetworkStateChanged stops
                        // reloading on connectivity changes.
                        initialized = true;
                        adapter.setItems(result.getList());
                        if (result.getList().size() > 0) {
                            // Only the first item's marker state is reported, so an empty result
                            // sends nothing.
                            sendUpdateResult(result.getList().get(0).getMarkerState());
                        }
                        // The bottom padding matches the state bar's height so the last rows are
                        // not hidden under it. For example, a result with two buttons shows the
                        // bar and pads by the bar height, while a result with none hides the bar
                        // and resets the padding to 0.
                        if (result.getButtons().size() > 0) {
                            waybillStateToolBar.setVisibility(View.VISIBLE);
                            waybillStateToolBar.setStateButtons(result.getButtons());
                            dispatchShipDetaillListView.getRecyclerView().setPadding(0, 0, 0, DimensionHelper.getInstance().getBarHeight(HomeDispatchShipDetailsActivity.this));
                        } else {
                            waybillStateToolBar.setVisibility(View.GONE);
                            dispatchShipDetaillListView.getRecyclerView().setPadding(0, 0, 0, 0);
                        }
                        // Ends the pull-to-refresh animation whether or not rows came back.
                        dispatchShipDetaillListView.getSmartLayout().finishRefresh();
                        if (result.getList().size() > 0) {
                            networkSetView.setVisibility(View.GONE);
                        } else {
                            // An empty result leaves the network view showing load type 5 instead
                            // of hiding it.
                            networkSetView.setLoadType(5);
                        }
                    }
                });
            }
        });
    }

    public void initAdapter() {
        adapter = new HomeDispatchDetailsAdapter(this, WaybillType.WaybillTypeShip);
        adapter.setItemClickListener(new HomeDispatchDetailsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HomeDispatchDetailsAdapter adapter, int pos) {
                // Only rows whose value reached through getHead().getL().getS() equals 105 open
                // the child details screen; clicks on any other row are ignored.
                if (adapter.getItems().get(pos).getHead().getL().getS()== 105){
                    Intent intent = new Intent(HomeDispatchShipDetailsActivity.this, HomeDispatchShipChildDetailsActivity.class);
                    // The child screen receives the row id under "IntentChildWayillID", and
                    // IntentMainJump is passed as true.
                    intent.putExtra("IntentChildWayillID", adapter.getItems().get(pos).getId());
                    intent.putExtra("IntentMainJump", true);
                    startActivity(intent);
                }
            }
        });
        // The adapter is attached here, after initRecyclerView has set the layout manager in
        // onCreate.
        this.dispatchShipDetaillListView.getRecyclerView().setAdapter(adapter);
    }

    public final void initToolbar() {
        moreNavItem = new WLNavToolbarItem(this, R.mipmap.nav_item_more);
        // The item must be placed on the inherited toolbar before its clicks can reach onClick.
        toolbar.setRightNavToolbarItem(moreNavItem);
        moreNavItem.setOnClickListener(this);
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.dispatchShipDetaillListView.getRecyclerView().setLayoutManager(layoutManager);
        this.dispatchShipDetaillListView.setColors(ThemeColors.getInstance().getBackgroundColor(), ThemeColors.getInstance().getHintColor());
    }

    public final void initSmartLayout() {
        // A pull-to-refresh repeats the full detail load in onStateUpdated.
        this.dispatchShipDetaillListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onStateUpdated();
            }
        });
    }
    @Override
    public void onNetworkStateChanged(final String state) {
        super.onNetworkStateChanged(state);
        // Once data has loaded, connectivity changes no longer trigger a reload.
        if (initialized)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On connect, the network view switches to load type 2 and the detail load starts;
                // any other state shows load type 1 and sends nothing.
                if (state.equals("NETWORK_STATE_CONNECT")){
                    networkSetView.setLoadType(2);
                    onStateUpdated();
                }
                else
                    networkSetView.setLoadType(1);
            }
        });
        // This is registered again on every state change that gets past the initialized check.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                // The reload button runs the same sequence as a reconnect: load type 2, then a
                // fresh load.
                networkSetView.setLoadType(2);
                onStateUpdated();
            }
        });

    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void onItemClick(ActionPopupWindow window, VMPopWindow item) {
        // Tags come from the list built in onClick, and an unknown tag opens nothing. Every target
        // receives waybillId: location and playback also get 3 as the position target type, and
        // history gets 1 as the waybill type.
        if (item.getWl_tag() == 0){
            Intent intent = new Intent(this, CurrentLocationActivity.class);
            intent.putExtra("IntentPositionTarget", 3);
            intent.putExtra("IntentKey", waybillId);
            startActivity(intent);
        } else if (item.getWl_tag() == 1){
            Intent intent = new Intent(this, PathPlaybackActivity.class);
            intent.putExtra("IntentPositionTargetType", 3);
            intent.putExtra("IntentPositionKey", waybillId);
            startActivity(intent);
        } else if (item.getWl_tag() == 2){
            Intent intent = new Intent(this, HomeDispatchShipOnlyHistoryActivity.class);
            intent.putExtra("IntentWaybillID", waybillId);
            intent.putExtra("IntentWaybillType", 1);
            startActivity(intent);
        }
    }
}
