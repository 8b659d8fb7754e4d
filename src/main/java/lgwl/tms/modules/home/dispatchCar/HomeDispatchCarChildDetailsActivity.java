/*
 * Shows the detail list for a single child dispatch record, chosen by the "IntentChildWayillID"
 * extra. onCreate fills the inherited settings, builds the toolbar, list layout, adapter and
 * refresh listener, and then loads the data through onStateUpdated. The load result fills the
 * adapter, stores the parent trucks id in waybillId and shows or hides the state button bar. A
 * pull-to-refresh, a network reconnect before the first load or a reload tap each call
 * onStateUpdated again. The "more" toolbar item opens a popup whose item tags 0 to 2 choose the
 * location, playback or history screen.
 */
package lgwl.tms.modules.home.dispatchCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.tms.api.DispatchCarApi;

import app.model.waybill.WaybillType;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchDetailsAdapter;
import lgwl.tms.models.apimodel.dispatchCar.AMTrucksChildDetails;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarChildDetailsResult;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;
import lgwl.tms.modules.path.CurrentLocationActivity;
import lgwl.tms.modules.path.PathPlaybackActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

import app.popup.view.ActionPopupWindow;

public class HomeDispatchCarChildDetailsActivity extends HomeDispatchCarDetailsExtActivity implements View.OnClickListener, ActionPopupWindow.OnPopItemClickListener {

    @BindView(R.id.dispatchDetaillListView)
    public TopSmartRefreshRecyclerView dispatchDetaillListView;

    /**
     * Replaced with a new DispatchCarApi on every load.
     */
    public DispatchCarApi request;

    /**
     * When true, tapping the info row closes this screen instead of opening the parent details
     * screen.
     */
    public boolean mainJump;

    public WLNavToolbarItem moreItem;

    public void initAdapter() {
        dispatchDetailsAdapter = new HomeDispatchDetailsAdapter(this, WaybillType.WaybillTypeCar);
        dispatchDetaillListView.getRecyclerView().setAdapter(dispatchDetailsAdapter);
        // waybillId is read when the row is tapped, not when the listener is set, so it uses the
        // id from the latest load result.
        dispatchDetailsAdapter.setInfoClickListener(new HomeDispatchDetailsAdapter.InfoClickListener() {
            @Override
            public void onInfoClick(HomeDispatchDetailsAdapter adapter, VMAutoInfo item) {
                if(mainJump) {
                    finish();
                } else {
                    Intent intent = new Intent(HomeDispatchCarChildDetailsActivity.this, HomeDispatchCarDetailsActivity.class);
                    intent.putExtra("IntentWayillID", waybillId);
                    startActivity(intent);
                }
            }
        });
    }

    public final void initToolbar() {
        // The item is kept in a field because onClick identifies the tap by comparing the view
        // against it.
        moreItem = new WLNavToolbarItem(this, R.mipmap.nav_item_more);
        toolbar.setRightNavToolbarItem(moreItem);
        moreItem.setOnClickListener(this);
    }

    public void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dispatchDetaillListView.getRecyclerView().setLayoutManager(layoutManager);
        // The refresh indicator takes its colours from the current theme's panel and muted text
        // colours.
        dispatchDetaillListView.setColors(ThemeManager.getInstance().getPanelColor(), ThemeManager.getInstance().getMutedTextColor());
    }

    public final void initRefreshListener() {
        dispatchDetaillListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh runs the full load again, and finishRefresh in that load's
                // result ends the spinner.
                onStateUpdated();
            }
        });
    }

    @Override
    public void onItemClick(ActionPopupWindow popWindow, VMPopWindow item) {
        //列表跳转到地图到逻辑
        if(item.getWl_tag() == 0) {
            // Tag 0 comes from the first popup item built in onClick. This branch opens the
            // current location screen with target type 2, keyed by the child id.
            Intent intent = new Intent(this, CurrentLocationActivity.class);
            intent.putExtra("IntentPositionTarget", 2);
            intent.putExtra("IntentKey", listNumber);
            startActivity(intent);
        } else if(item.getWl_tag() == 1) { //列表跳转历史轨迹
            Intent intent = new Intent(this, PathPlaybackActivity.class);
            intent.putExtra("IntentPositionTargetType", 2);
            intent.putExtra("IntentPositionKey", listNumber);
            startActivity(intent);
        } else if(item.getWl_tag() == 2) {
            Intent intent = new Intent(this, HomeDispatchCarOnlyHistoryActivity.class);
            intent.putExtra("IntentWaybillID", listNumber);
            intent.putExtra("IntentWaybillType", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onStateUpdated() {
        // With no child id there is nothing to request, so the view switches to load type 4 and no
        // API call is made.
        if(this.listNumber == null || this.listNumber.length() == 0) {
            networkSetView.setLoadType(4);
            return;
        }
        request = new DispatchCarApi(this);
        AMTrucksChildDetails am = new AMTrucksChildDetails();
        am.setChildId(listNumber);
        request.loadChildDetails(this, am, new DispatchCarApi.DispatchCarCallback<VMHomeDispatchCarChildDetailsResult>() {
            @Override
            public void onResult(DispatchCarApi request, final VMHomeDispatchCarChildDetailsResult result) {
                // The result is applied on the UI thread, because the callback may arrive on
                // another thread and these calls touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting this flag makes onNetworkStateChanged ignore later connectivity
                        // changes once any result has arrived, even an empty one.
                        initialized = true;
                        dispatchDetailsAdapter.setItems(result.getList());
                        // Saved so that the info-row tap can open the parent details for this
                        // record.
                        waybillId = result.getTrucksId();
                        if(result.getList().size() > 0) {
                            // The marker state is taken from the first entry only.
                            sendUpdateResult(result.getList().get(0).getMarkerState());
                        }
                        // When buttons exist, the list gets bottom padding equal to the bottom bar
                        // height, so its last rows are not hidden under the bar. Without buttons
                        // the padding is set back to zero.
                        if(result.getButtons().size() > 0) {
                            waybillStateToolBar.setVisibility(View.VISIBLE);
                            waybillStateToolBar.setStateButtons(result.getButtons());//显示按钮
                            dispatchDetaillListView.getRecyclerView().setPadding(0, 0, 0, LayoutUtils.getInstance().getBottomBarHeight(HomeDispatchCarChildDetailsActivity.this));
                        } else {
                            waybillStateToolBar.setVisibility(View.GONE);
                            dispatchDetaillListView.getRecyclerView().setPadding(0, 0, 0, 0);
                        }
                        HomeDispatchCarChildDetailsActivity.this.dispatchDetaillListView.getSmartLayout().finishRefresh();
                        // The status view is hidden only when rows were returned; an empty list
                        // switches it to load type 5 instead.
                        if(result.getList().size() > 0) {
                            networkSetView.setVisibility(View.GONE);
                        } else {
                            networkSetView.setLoadType(5);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == moreItem) {
            // The third value of each VMPopWindow is the tag that onItemClick switches on, so the
            // order here matches its branches 0, 1 and 2.
            List<VMPopWindow> items = new ArrayList<>();
            items.add(new VMPopWindow(0, getString(R.string.pop_windon_current_address), 0));
            items.add(new VMPopWindow(0, getString(R.string.pop_windon_path_back), 1));
            items.add(new VMPopWindow(0, getString(R.string.pop_windon_waybill_history), 2));
            ActionPopupWindow popWindowDialog = new ActionPopupWindow(this);
            popWindowDialog.setOnItemClickListener(this);
            popWindowDialog.setItems(items);
            popWindowDialog.show(moreItem);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These inherited settings (type car, list state 2, refresh layout, status view, title)
        // are filled before the first load, which relies on them.
        this.waybillType = WaybillType.WaybillTypeCar;
        this.listState = 2;
        // dispatchDetaillListView must already be bound at this point, otherwise this line throws.
        this.refreshLayout = dispatchDetaillListView.getSmartLayout();
        this.networkSetView = this.findViewById(R.id.networkSetView);
        this.title = getString(R.string.title_child_details);
        this.listNumber = getIntent().getStringExtra("IntentChildWayillID");
        this.mainJump = getIntent().getBooleanExtra("IntentMainJump", false);
        networkSetView.setShowNetSetOffLinePhotoVisibility(true);//离线状态下的背景
        initToolbar();
        this.initLayoutManager();
        // The adapter must exist before onStateUpdated, because its result calls setItems on it.
        this.initAdapter();
        initRefreshListener();
        this.onStateUpdated();
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        // Once a result has arrived, network changes no longer trigger a reload; only
        // pull-to-refresh loads again.
        if(this.initialized) {
            return;
        }
        // The state is compared as a string: "NETWORK_STATE_CONNECT" shows load type 2 and
        // reloads, and any other value shows load type 1.
        if(state.equals("NETWORK_STATE_CONNECT")) {
            this.networkSetView.setLoadType(2);
            this.onStateUpdated();
        } else {
            this.networkSetView.setLoadType(1);
        }
        // The reload listener is set again on every network change before the first result; each
        // tap shows load type 2 and runs the load again.
        this.networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                onStateUpdated();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_dispatch_details;
    }
}
