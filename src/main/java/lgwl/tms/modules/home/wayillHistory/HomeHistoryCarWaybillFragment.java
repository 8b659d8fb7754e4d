/*
 * Shows a paged history of car waybills in a pull-to-refresh list, narrowed by optional search
 * conditions. Pull-down and any change of conditions go through loadFirstPage, which resets
 * lastAutoId to "0". Pull-up goes through loadNextPage, which takes the auto id of the adapter's
 * latest group. Both reach the server through requestWaybillList, which sends that id, a page size
 * of 12 and the current conditions. The inherited initialized flag decides whether the full-screen
 * networkSetView shows the loading state and whether a network change triggers a reload. Tapping a
 * waybill opens its detail screen with request code 1, and onActivityResult writes the returned
 * receipt photo URLs back into that row.
 */
package lgwl.tms.modules.home.wayillHistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.settings.ThemeManager;
import app.tms.api.WaybillHistoryApi;
import app.util2.SearchConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.tms.NetToolBarFragment;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchHistoryGrounpAdapter;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillCarHistoryList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryListResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.model.waybill.WaybillType;
import app.search.SearchConditionAdapter;

public class HomeHistoryCarWaybillFragment
        extends NetToolBarFragment
        implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {
    /**
     * These four views are filled by HomeHistoryCarWaybillFragment_ViewBinding, looked up by id in
     * the layout, and are set back to null by its unbind.
     */
    @BindView(R.id.historyListView)
    public TBSmartRefreshRecyclerView historyListView;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    /**
     * Created in initHistoryList; it holds the groups of waybills that the item click listener and
     * onActivityResult address by group index and item position.
     */
    public HomeDispatchHistoryGrounpAdapter historyAdapter;
    /**
     * Created in initRefreshListeners and reused for every page request, so initViews must have
     * run before any load starts.
     */
    public WaybillHistoryApi historyRequest;

    /**
     * Set by applySearchConditions and converted into request parameters on every request; reset
     * and chip removal edit this same list in place.
     */
    public ArrayList<VMSearch> searchConditions;
    public SearchConditionAdapter searchConditionAdapter;

    // 最后一条id
    public String lastAutoId;


    /**
     * Fragment 生命周期
     **/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        networkSetView.setShowNetSetOffLinePhotoVisibility(true);
        return view;
    }

    @Override
    public int getLayoutId() {
        // Same layout as the ship history fragment; it must contain every id bound below.
        return R.layout.fragment_home_history_waybill;
    }

    @Override
    public void initViews(View view) {
        // Binding comes first because initHistoryList, the reset click listener,
        // initRefreshListeners and applyTheme all use the bound views.
        ButterKnife.bind(view);
        initHistoryList();
        searchConditionResetTV.setOnClickListener(this);
        initRefreshListeners();
        applyTheme();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that closes without a result intent carries no photo data, so nothing is
        // updated.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Only result code 1 carries updated receipt photos; the group and item indexes
                // are the ones the item click listener put into the intent, and they fall back to
                // 0 if absent.
                if (resultCode != 1) return;
                // 刷新列表中的回单照片
                // 获取index即position
                int groupIndex = data.getIntExtra("IntentGroupIndex", 0);
                int position = data.getIntExtra("IntentPosition", 0);

                // Walks group then item: groupIndex selects the group and position the waybill
                // inside it, each level skipped if its list is null.
                List<VMWaybillHistoryGrounpList> grounpLists = historyAdapter.getItems();
                if (grounpLists != null) {
                    List<VMWaybillHistoryList> lists = grounpLists.get(groupIndex).getList();
                    if (lists != null) {
                        VMWaybillHistoryList model = lists.get(position);
                        // 获取页面传过来的回单照片地址
                        ArrayList atts = (ArrayList) data.getSerializableExtra("IntentReissueImageUrl");
                        model.setAtts(atts);
                        historyAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /** 下拉刷新与上拉加载监听 **/
    public final void initRefreshListeners() {
        // The API object is built with this fragment and shared by the first-page and next-page
        // requests.
        historyRequest = new WaybillHistoryApi(this);
        // 下拉刷新，加载第一页
        historyListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        // 上拉加载，请求下一页
        historyListView.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    /** 应用主题 **/
    public void applyTheme() {
        historyListView.setColors(
                ThemeManager.getInstance().getPrimaryBackground(),
                ThemeManager.getInstance().getTextColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    /** 初始化运单历史列表 **/
    public final void initHistoryList() {
        // refreshLayout is inherited and is pointed at the same smart layout that the refresh and
        // load-more listeners are attached to.
        refreshLayout = historyListView.getSmartLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        historyListView.getRecyclerView().setLayoutManager(linearLayoutManager);
        historyListView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        // WaybillTypeCar tells the shared group adapter it is rendering car waybills; the ship
        // fragment passes WaybillTypeShip.
        historyAdapter = new HomeDispatchHistoryGrounpAdapter(getActivity(), WaybillType.WaybillTypeCar);
        historyListView.getRecyclerView().setAdapter(historyAdapter);
        historyAdapter.setOnGroupItemClickListener(new HomeDispatchHistoryGrounpAdapter.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int groupIndex, int position) {

                // Looks the tapped waybill up by group and item index, then passes both indexes on
                // so the detail screen can send them back to onActivityResult.
                VMWaybillHistoryGrounpList grounpList = historyAdapter.getItems().get(groupIndex);
                VMWaybillHistoryList model = grounpList.getList().get(position);

                Intent intent = new Intent(getActivity(), HomeDispatchCarDetailsHistoryActivity.class);
                intent.putExtra("IntentWaybillID", model.getId());
                intent.putExtra("IntentWaybillType", model.getType());
                // 组号，点项号
                intent.putExtra("IntentGroupIndex", groupIndex);
                intent.putExtra("IntentPosition", position);
                // Request code 1 is the only case onActivityResult handles.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Creates the condition adapter lazily on first use, registers this fragment for its chip
     * clicks, makes the chips editable and attaches it to searchConditionLL; later calls return
     * the same instance.
     */
    public SearchConditionAdapter getSearchConditionAdapter() {
        if (searchConditionAdapter == null) {
            searchConditionAdapter = new SearchConditionAdapter(getActivity());
            searchConditionAdapter.setListener(this);
            searchConditionAdapter.setEditable(true);
            searchConditionLL.setAdapter(searchConditionAdapter);
        }
        return searchConditionAdapter;
    }

    // 加载下一页
    public final void loadNextPage() {
        // The cursor for the next page is the auto id of the latest group; for example, if the
        // last loaded group has autoId 345, the request carries lid 345. With no group, the footer
        // is marked as having no more data and the request goes out with the current lastAutoId.
        VMWaybillHistoryGrounpList grounpList = historyAdapter.getLatestGroup();
        if (grounpList != null) {
            lastAutoId = grounpList.getAutoId();
        } else {
            historyListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }
        requestWaybillList(new WaybillHistoryApi.WaybillHistoryCallback<VMWaybillHistoryListResult>() {

            @Override
            public void onSuccess(WaybillHistoryApi api, VMWaybillHistoryListResult value) {
                // New groups are appended. An empty page ends paging; otherwise the footer only
                // stops its spinner so the user can pull again.
                historyAdapter.addItems(value.getList());
                if (value.getList().size() == 0) {
                    historyListView.getSmartLayout().finishLoadMoreWithNoMoreData();
                } else {
                    historyListView.getSmartLayout().finishLoadMore();
                }
            }
        });
    }
    /** 加载第一页 **/
    public final void loadFirstPage() {
        // 重置最后一条autoId
        this.lastAutoId = "0";
        // The full-screen loading state appears only before the first success or after a condition
        // change, so a pull-down on a list already shown keeps the list visible.
        if (!initialized) {
            // 加载中
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }
        // 传入lid，请求服务器数据表
        requestWaybillList(new WaybillHistoryApi.WaybillHistoryCallback<VMWaybillHistoryListResult>() {
            @Override
            public void onSuccess(WaybillHistoryApi api, VMWaybillHistoryListResult value) {
                // Marks the fragment as loaded so later network changes stop reloading it.
                // setItems replaces the whole list, and isLast from the server decides whether
                // pull-up stays open.
                initialized = true;
                historyAdapter.setItems(value.getList());
                historyListView.getSmartLayout().finishRefresh();
                historyListView.getSmartLayout().setNoMoreData(value.isLast());

                // An empty first page shows the no-data state (type 5) in place of an empty list.
                if (value.getList().size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    // 无数据
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the car request from shared state: lid is lastAutoId ("0" for the first page, a group
     * auto id after that), the page size is the fixed string "12", and the conditions come from
     * searchConditions. Results arrive in the given callback through getCarHistoryList.
     */
    public final void requestWaybillList(final WaybillHistoryApi.WaybillHistoryCallback<VMWaybillHistoryListResult> callback) {
        AMWaybillCarHistoryList arg = new AMWaybillCarHistoryList();
        arg.setLid(lastAutoId);
        arg.setPs("12");
        arg.setConditions(SearchConverter.buildSearchParams(searchConditions));
        historyRequest.getCarHistoryList(getActivity(), arg, callback);
    }

    /**
     * 应用查询条件
     **/
    public void applySearchConditions(ArrayList<VMSearch> searchConditions) {
        // Replaces the condition list and shows the bar with its chips. It pushes the list down by
        // the bar height so the bar doesn't cover it, then scrolls to the top. It clears
        // initialized so the full-screen loading state returns, and reloads the first page.
        this.searchConditions = searchConditions;
        topSearchConditionLL.setVisibility(View.VISIBLE);
        getSearchConditionAdapter().setConditions(searchConditions);
        searchConditionLL.refreshViews();
        // 设置历史列表的顶部padding
        historyListView.setPadding(
                0,
                (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height),
                0,
                0);
        historyListView.getRecyclerView().scrollToPosition(0);
        // 重置初始化标识
        initialized = false;
        // 执行查询
        loadFirstPage();
    }

    /**
     *  操作事件
     **/

    @Override
    public void onClick(View view) {
        // Reset empties the condition list in place and reloads the unfiltered first page with the
        // loading state. It also hides the bar and removes the top padding that
        // applySearchConditions added.
        if (view == searchConditionResetTV) {
            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }
            // 重置初始化标识
            this.initialized = false;
            loadFirstPage();
            // 掩藏查询条件LL
            topSearchConditionLL.setVisibility(View.GONE);
            //还原列表顶部的padding
            historyListView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onItemClick2(VMSearch search, int index) {
        // Removing the last chip is treated as a full reset through onClick, so the bar and
        // padding are cleared too; otherwise the remaining conditions are queried again from the
        // first page.
        searchConditions.remove(search);
        searchConditionLL.refreshViews();
        if (searchConditions.size() <= 0) {
            onClick(searchConditionResetTV);
        } else {
            this.initialized = false;
            loadFirstPage();
        }
    }

    @Override
    public void onNetworkStateChanged(String networkState) {
        super.onNetworkStateChanged(networkState);
        // Once a first page has loaded, network changes are ignored. Before that, a connect event
        // loads the first page and any other state shows the offline view (type 1). The retry
        // listener is registered again on each such call and also loads the first page.
        if (initialized) return;

        if (networkState.equals("NETWORK_STATE_CONNECT")) {
            loadFirstPage();
        } else {
            // 无网络
            networkSetView.setLoadType(1);
        }
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int viewId) {
                loadFirstPage();
            }
        });
    }
}
