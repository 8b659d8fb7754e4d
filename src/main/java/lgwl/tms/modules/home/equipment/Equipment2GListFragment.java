/*
 * Lists equipment in pages of a filtered, pull-to-refresh list, with removable search-condition
 * chips above it. initViews builds the adapter, the EquipmentApi and the refresh and load-more
 * listeners, and loading starts from onNetworkStateChanged or from a search. requestFirstPage and
 * requestNextPage both go through requestList, which sends the current conditions, vehShipType and
 * lastAutoId as a cursor; the first page replaces the adapter's data, while later pages append to
 * it. The search, reset, chip-removal and detail-return paths clear initialized and reload the
 * first page, which also lets network-state changes trigger loads again.
 */
package lgwl.tms.modules.home.equipment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.settings.ThemeManager;
import app.util2.SearchConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.equipment.EquipmentApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.NetToolBarFragment;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeEquipmentListAdapter;
import lgwl.tms.models.apimodel.equipment.AMEquipmentList;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentList;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentListResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.search.SearchConditionAdapter;

public class Equipment2GListFragment extends NetToolBarFragment{
    ////////////////////# view #////////////////////
    @BindView(R.id.flEquipmentListView)
    public TBSmartRefreshRecyclerView flEquipmentListView;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;

    ////////////////////# local values #////////////////////
    public EquipmentApi equipmentRequest;

    /**
     * Set by showSearchConditions. The reset and chip-removal listeners modify this same list in
     * place, so the list object passed in by the caller changes too.
     */
    public ArrayList<VMSearch> searchConditions;
    public SearchConditionAdapter searchAdapter;

    public HomeEquipmentListAdapter equipmentAdapter;

    /**
     * Sent with every list request and passed to the details screen as IntentJumpVehicleType.
     * setVehShipType has to run before the first load for the request to carry it.
     */
    public int vehShipType;

    /**
     * Paging cursor, sent as the request's lid: the autoId of the last loaded item, or "0" for the
     * first page.
     */
    public String lastAutoId;

    ////////////////////# network #////////////////////
    public final void requestList(EquipmentApi.EquipmentCallback<VMEquipmentListResult> callback){
        // A fresh request is built on each call from the current filters, vehShipType and cursor.
        // Terminal type 1 and page size "12" are fixed.
        AMEquipmentList request = new AMEquipmentList();
        request.setConditions(SearchConverter.buildSearchParams(searchConditions));
        request.setVehShipType(vehShipType);
        request.setTerminalType(1);
        request.setLid(lastAutoId);
        request.setPs("12");

        equipmentRequest.loadEquipmentList(getActivity(), request, callback);
    }

    /**
     * The cursor moves to the last adapter item's autoId before the request is sent. An empty
     * reply marks the end of the list; otherwise the load-more footer simply closes.
     */
    public final void requestNextPage(){
        VMEquipmentList lastData = equipmentAdapter.getLastItem();
        if(lastData != null){
            lastAutoId = lastData.getAutoId();
        } else {
            flEquipmentListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }

        requestList(new EquipmentApi.EquipmentCallback<VMEquipmentListResult>() {
            @Override
            public void onResult(EquipmentApi request, VMEquipmentListResult result){
                equipmentAdapter.addDataAndNotify(result.getList(), true);
                if(result.getList().size() == 0){
                    flEquipmentListView.getSmartLayout().finishLoadMoreWithNoMoreData();
                } else {
                    flEquipmentListView.getSmartLayout().finishLoadMore();
                }
            }
        });
    }

    public final void requestFirstPage(){
        // "0" marks the first page
        lastAutoId = "0";
        // The full-screen status view is shown at load type 2 only for an uninitialized list, so a
        // pull-to-refresh on a filled list keeps its rows visible.
        if(!initialized){
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }

        requestList(new EquipmentApi.EquipmentCallback<VMEquipmentListResult>() {
            @Override
            public void onResult(EquipmentApi request, VMEquipmentListResult result){
                // Clearing before adding makes the first page replace whatever was listed.
                // setNoMoreData follows the server's isLast, so load-more is disabled when the
                // result fits on one page. An empty result shows load type 5 over the list.
                initialized = true;
                equipmentAdapter.clear();
                equipmentAdapter.addDataAndNotify(result.getList(), true);
                flEquipmentListView.getSmartLayout().finishRefresh();
                flEquipmentListView.getSmartLayout().setNoMoreData(result.isLast());

                if(result.getList().size() > 0){
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    ////////////////////# action #////////////////////
    public void showSearchConditions(ArrayList<VMSearch> searchConditions){
        // While the condition bar is visible, the list is padded at the top by the
        // view_waybill_segmenting_height dimension and scrolled back to its start. The reset
        // listener sets the padding back to zero when it hides the bar.
        this.searchConditions = searchConditions;
        topSearchConditionLL.setVisibility(View.VISIBLE);
        getSearchAdapter().setConditions(searchConditions);
        searchConditionLL.refreshViews();
        flEquipmentListView.getRecyclerView().setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
        flEquipmentListView.getRecyclerView().scrollToPosition(0);

        // Clearing initialized makes requestFirstPage show the status view again, and lets
        // network-state changes trigger loads until the new result arrives.
        initialized = false;
        requestFirstPage();
    }

    public SearchConditionAdapter getSearchAdapter(){
        // The adapter is created on first use and attached to searchConditionLL once. Chip clicks
        // go to searchRemoveListener.
        if(searchAdapter == null){
            searchAdapter = new SearchConditionAdapter(getActivity());
            searchAdapter.setListener(this.searchRemoveListener);
            searchAdapter.setEditable(true);
            searchConditionLL.setAdapter(searchAdapter);
        }

        return searchAdapter;
    }

    public void applyTheme(){
        flEquipmentListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    ////////////////////# change state #////////////////////
    public void setVehShipType(int type){
        this.vehShipType = type;
    }

    ////////////////////# init #////////////////////
    public void initListView(){
        LinearLayoutManager equipmentListLayoutManager = new LinearLayoutManager(getActivity());
        flEquipmentListView.getRecyclerView().setLayoutManager(equipmentListLayoutManager);
        flEquipmentListView.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());

        equipmentAdapter = new HomeEquipmentListAdapter(getActivity());
        equipmentAdapter.setListener(new EntityRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EntityRecyclerAdapter adapter, View v, int position) {
                // Opens the details screen with request code 1. onActivityResult reloads the first
                // page when that screen finishes with result code 1.
                Intent intent = new Intent(getActivity(), EquipmentDetailsActivity.class);
                intent.putExtra("IntentJumpVehicleType", vehShipType);
                VMEquipmentList equipment = (VMEquipmentList) adapter.getData().get(position);
                intent.putExtra("IntentEquipmentID", equipment.getId());
                intent.putExtra("IntentEquipmentTermTypeName", equipment.getTermTypeName());
                startActivityForResult(intent, 1);
            }
        });

        flEquipmentListView.getRecyclerView().setAdapter(equipmentAdapter);
    }

    public final void initRefreshCallbacks(){
        equipmentRequest = new EquipmentApi(this);

        flEquipmentListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestFirstPage();
            }
        });
        flEquipmentListView.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestNextPage();
            }
        });
    }

    public void initResetButton(){
        searchConditionResetTV.setOnClickListener(resetClickListener);
    }

    ////////////////////# life cycle #////////////////////

    @Override
    public void initViews(View rootView) {
        ButterKnife.bind(rootView);

        // refreshLayout is inherited from NetToolBarFragment and is set to the list's own refresh
        // layout.
        refreshLayout = flEquipmentListView.getSmartLayout();

        initListView();
        initRefreshCallbacks();
        initResetButton();
        applyTheme();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1 && resultCode == 1){
            initialized = false;
            requestFirstPage();
        }
    }

    @Override
    public void onNetworkStateChanged(String state){
        super.onNetworkStateChanged(state);
        // Once a load has succeeded, connectivity changes are ignored. Before that, a connect
        // event loads the first page, other states show load type 1, and the reload button retries
        // the first page.
        if(initialized) return;

        if(state.equals("NETWORK_STATE_CONNECT")){
            requestFirstPage();
        } else {
            networkSetView.setLoadType(1);
        }

        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                requestFirstPage();
            }
        });
    }

    ////////////////////# children #////////////////////
    public View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empties the shared condition list, reloads without filters, hides the condition bar
            // and removes the top padding that showSearchConditions added.
            if(searchConditions.size() > 0){
                searchConditions.clear();
            }
            initialized = false;
            requestFirstPage();

            topSearchConditionLL.setVisibility(View.GONE);
            flEquipmentListView.getRecyclerView().setPadding(0, 0, 0, 0);
        }
    };
    public SearchConditionAdapter.OnConditionClickListener searchRemoveListener = new SearchConditionAdapter.OnConditionClickListener() {
        @Override
        public void onItemClick2(VMSearch data, int index) {
            // Removing the last chip falls through to the reset listener, so the bar and padding
            // are cleared too. Otherwise the list reloads with the remaining filters.
            searchConditions.remove(data);
            searchConditionLL.refreshViews();
            if(searchConditions.size() <= 0) {
                resetClickListener.onClick(searchConditionResetTV);
            }else{
                initialized = false;
                requestFirstPage();
            }
        }
    };

    ////////////////////# tools #////////////////////
    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_equipment_list;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }
}
