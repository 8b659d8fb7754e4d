/*
 * Shows a waybill's history as a grouped, pull-to-refresh list loaded over the network. onCreate
 * reads the waybill id and type from the launching intent, builds the adapter, applies theme
 * colours and wires pull-to-refresh to requestHistory. The first load starts from
 * onNetworkStateChanged once the base class reports a connection. requestHistory goes through
 * requestHistoryWith, which sends the id and type to WaybillHistoryApi, and its callback fills the
 * adapter and updates the status view. The initialized flag, set on the first success, stops later
 * network-state changes from reloading.
 */
package lgwl.tms.modules.home.dispatchShip;

import app.model.waybill.WaybillType;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.settings.ThemeManager;
import app.tms.api.WaybillHistoryApi;
import app.util2.AndroidUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchHistoryGrounpAdapter;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillOnlyHistoryList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class HomeDispatchShipOnlyHistoryActivity extends NetFragmentActivity {

    @BindView(R.id.dispatchHistoryListView)
    public TopSmartRefreshRecyclerView dispatchHistoryListView;

    public String waybillId;
    public int waybillType;

    public HomeDispatchHistoryGrounpAdapter historyAdapter;
    public WaybillHistoryApi historyRequest;

    public boolean isShipMode;

    /**
     * No request is sent when the intent supplied no id or the type stayed at its default of 0. In
     * that case load type 3 is shown on the status view and the callback is never invoked.
     */
    public final void requestHistoryWith(WaybillHistoryApi.WaybillHistoryCallback<List<VMWaybillHistoryGrounpList>> callback){
        if(waybillId == null || waybillType == 0){
            networkSetView.setLoadType(3);
            return;
        }
        AMWaybillOnlyHistoryList request = new AMWaybillOnlyHistoryList();
        request.setId(waybillId);
        request.setType(waybillType);
        historyRequest.getOnlyHistoryGroups(this, request, callback);
    }

    /**
     * On success the adapter's items are replaced with the returned groups and the pull-to-refresh
     * animation ends. The status view is then hidden, or set to load type 5 when the list is
     * empty.
     */
    public final void requestHistory(){
        requestHistoryWith(new WaybillHistoryApi.WaybillHistoryCallback<List<VMWaybillHistoryGrounpList>>() {
            @Override
            public void onSuccess(WaybillHistoryApi request, List<VMWaybillHistoryGrounpList> list) {
                initialized = true;

                // both modes show the same list
                if (isShipMode){
                    historyAdapter.setItems(list);
                } else {
                    historyAdapter.setItems(list);
                }
                dispatchHistoryListView.getSmartLayout().finishRefresh();

                if(list.size() > 0){
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                }
            }
        });
    }

    public void applyListBackground(){
        dispatchHistoryListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
    }

    public void initListView(){
        LinearLayoutManager historyListLayoutManager = new LinearLayoutManager(this);
        dispatchHistoryListView.getRecyclerView().setLayoutManager(historyListLayoutManager);
        dispatchHistoryListView.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());

        // The adapter is built with the ship or car waybill type according to isShipMode, so
        // onCreate must set that flag before this runs.
        if(isShipMode){
            historyAdapter = new HomeDispatchHistoryGrounpAdapter(this, WaybillType.WaybillTypeShip);
            dispatchHistoryListView.getRecyclerView().setAdapter(historyAdapter);
        } else {
            historyAdapter = new HomeDispatchHistoryGrounpAdapter(this, WaybillType.WaybillTypeCar);
            dispatchHistoryListView.getRecyclerView().setAdapter(historyAdapter);
        }
    }

    public final void initHistoryRequest(){
        historyRequest = new WaybillHistoryApi(this);

        dispatchHistoryListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestHistory();
            }
        });
    }

    ////////////////////# life cycle #////////////////////

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        title = getString(R.string.pop_windon_waybill_history);
        // refreshLayout is inherited from NetFragmentActivity and is pointed at the list's own
        // refresh layout.
        refreshLayout = dispatchHistoryListView.getSmartLayout();

        waybillId = getIntent().getStringExtra("IntentWaybillID");
        waybillType = getIntent().getIntExtra("IntentWaybillType", 0);
        isShipMode = AndroidUtils.getScreenSizeLevel(this) >= 0;

        // Order matters: initListView creates historyAdapter and initHistoryRequest creates
        // historyRequest, and requestHistory uses both.
        initListView();
        applyListBackground();
        initHistoryRequest();
    }

    @Override
    public void onNetworkStateChanged(String state){
        super.onNetworkStateChanged(state);
        // Once a load has succeeded, connectivity changes are ignored. Until then a connect event
        // shows load type 2 and requests the history, and any other state shows load type 1.
        if(initialized) return;

        if(state.equals("NETWORK_STATE_CONNECT")){
            networkSetView.setLoadType(2);
            requestHistory();
        } else {
            networkSetView.setLoadType(1);
        }

        // The reload listener is registered again on each call before the first success, and it
        // retries the same request after showing load type 2.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                requestHistory();
            }
        });
    }

    ////////////////////# tools #////////////////////

    @Override
    public int getLayoutId(){
        return R.layout.activity_home_dispatch_only_history;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }
}
