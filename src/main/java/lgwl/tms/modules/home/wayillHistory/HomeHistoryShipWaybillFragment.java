/*
 * Shows a paged history of ship waybills in a pull-to-refresh list, narrowed by optional search
 * conditions. Pull-down, condition changes and reconnects call loadFirstPage with lastAutoId reset
 * to "0". Pull-up calls loadNextPage, which continues from the auto id of the adapter's latest
 * group. Both send requests through requestWaybillList with a page size of 12 and the current
 * conditions. The inherited initialized flag controls the full-screen loading state and stops
 * network changes from reloading once data has arrived. Tapping a row opens the ship detail screen
 * with request code 1, and the result brings updated receipt photo URLs back into that row.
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

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.tms.NetToolBarFragment;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchHistoryGrounpAdapter;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillShipHistoryList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryListResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.model.waybill.WaybillType;
import app.search.SearchConditionAdapter;

public class HomeHistoryShipWaybillFragment
        extends NetToolBarFragment
        implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {

    /**
     * These views are filled by HomeHistoryShipWaybillFragment_ViewBinding from the layout by id
     * and set back to null by its unbind.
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
     * Created in initHistoryList; it holds the waybill groups that the click listener and
     * onActivityResult address by group index and item index.
     */
    public HomeDispatchHistoryGrounpAdapter historyAdapter;
    /**
     * Created in initRefreshListeners and shared by every page request.
     */
    public WaybillHistoryApi historyRequest;

    /**
     * Set by applySearchConditions; reset and chip removal change this same list in place, and
     * every request converts it into parameters.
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
        // Same layout as the car history fragment, so both bind the same four ids.
        return R.layout.fragment_home_history_waybill;
    }

    @Override
    public void initViews(View view) {
        // Bind first: every step below uses the bound views.
        ButterKnife.bind(view);
        // 初始化列表
        initHistoryList();
        searchConditionResetTV.setOnClickListener(this);
        //应用主题
        applyTheme();
        //初始化刷新事件
        initRefreshListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent there are no photo URLs to apply.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Only result code 1 carries new receipt photos; the indexes are the ones the item
                // click listener sent, with 0 as the fallback.
                if (resultCode != 1) return;
                // 刷新列表中的回单照片
                int groupIndex = data.getIntExtra("IntentGroupIndex", 0);
                int itemIndex = data.getIntExtra("IntentPosition", 0);
                // The indexes address the same group and row as long as the list has not been
                // replaced while the detail screen was open.
                VMWaybillHistoryGrounpList grounpList = historyAdapter.getItems().get(groupIndex);
                VMWaybillHistoryList waybillModel = grounpList.getList().get(itemIndex);
                // 更新回单照片地址
                ArrayList atts = (ArrayList) data.getSerializableExtra("IntentReissueImageUrl");
                waybillModel.setAtts(atts);
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick2(VMSearch item, int index) {
        // Removing the last chip is handled as a full reset through onClick, which also hides the
        // bar; otherwise the remaining conditions are queried again from the first page with the
        // loading state.
        searchConditions.remove(item);
        searchConditionLL.refreshViews();

        if (searchConditions.size() <= 0) {
            onClick(searchConditionResetTV);
        } else {
            this.initialized = false;
            loadFirstPage();
        }
    }
    @Override
    public void onClick(View v) {
        // Reset empties the condition list in place, clears initialized so the loading state
        // shows, reloads the unfiltered first page, and undoes the bar and padding set by
        // applySearchConditions.
        if (v == searchConditionResetTV) {
            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }
            // 重置初始化标识
            this.initialized = false;
            loadFirstPage();
            // 隐藏查询条件LL
            topSearchConditionLL.setVisibility(View.GONE);
            historyListView.setPadding(0, 0, 0, 0);
        }
    }

    public final void initRefreshListeners() {
        // The API object is built with this fragment and reused by both listeners' loads.
        historyRequest = new WaybillHistoryApi(this);
        // 下拉刷新，加载第一页
        historyListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        // 上拉刷新 请求下一页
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
    /**
     * 运单列表操作
     **/

    public final void initHistoryList() {
        // refreshLayout is inherited and shares the smart layout that initRefreshListeners
        // attaches listeners to.
        refreshLayout = historyListView.getSmartLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        historyListView.getRecyclerView().setLayoutManager(linearLayoutManager);
        historyListView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        // WaybillTypeShip makes the shared group adapter render ship waybills.
        historyAdapter = new HomeDispatchHistoryGrounpAdapter(getActivity(), WaybillType.WaybillTypeShip);
        historyListView.getRecyclerView().setAdapter(historyAdapter);
        historyAdapter.setOnGroupItemClickListener(new HomeDispatchHistoryGrounpAdapter.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int groupIndex, int position) {
                // Finds the tapped waybill by group and item index and passes both indexes on, so
                // the detail screen can return them for onActivityResult.
                VMWaybillHistoryGrounpList grounpList = historyAdapter.getItems().get(groupIndex);
                VMWaybillHistoryList waybillModel = grounpList.getList().get(position);

                Intent intent = new Intent(getActivity(), HomeDispatchShipDetailsHistoryActivity.class);
                intent.putExtra("IntentWaybillID", waybillModel.getId());
                intent.putExtra("IntentWaybillType", waybillModel.getType());
                // 组号，点项号
                intent.putExtra("IntentGroupIndex", groupIndex);
                intent.putExtra("IntentPosition", position);
                // Request code 1 matches the only case handled in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
    }

    /** 应用查询条件 **/
    public void applySearchConditions(ArrayList<VMSearch> searchConditions) {
        // Stores the conditions, shows the bar and its chips, and pads the list down by the bar
        // height so the first rows aren't hidden. It then scrolls to the top and reloads the first
        // page with the full-screen loading state.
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
        this.initialized = false;
        // 执行查询
        this.loadFirstPage();
    }

    /** 加载第一页 **/
    public final void loadFirstPage() {
        // 重置上一页的lastId
        lastAutoId = "0";
        // The loading state shows only while nothing has loaded yet or after a condition change; a
        // plain pull-down keeps the current list on screen.
        if (!initialized) {
            // 加载中
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }
        // 传入lid，请求服务端的数据表
        requestWaybillList(new WaybillHistoryApi.WaybillHistoryCallback<VMWaybillHistoryListResult>() {

            @Override
            public void onSuccess(WaybillHistoryApi api, VMWaybillHistoryListResult value) {
                // setItems replaces every group, and isLast from the server decides whether
                // pull-up can still load; setting initialized stops later network changes from
                // reloading.
                initialized = true;
                historyAdapter.setItems(value.getList());
                historyListView.getSmartLayout().finishRefresh();
                historyListView.getSmartLayout().setNoMoreData(value.isLast());

                // 判断是空页面还是list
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

    // 加载下一页
    public final void loadNextPage() {
        // The next page starts after the latest group's auto id; for example, a last group with
        // autoId 345 sends lid 345.
        VMWaybillHistoryGrounpList grounpList = historyAdapter.getLatestGroup();
        if (grounpList != null) {
            lastAutoId = grounpList.getAutoId();
        } else {
            // With no group loaded, the spinner is stopped and paging is marked finished; the
            // request below still goes out with the current lastAutoId.
            historyListView.getSmartLayout().finishLoadMore();
            historyListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }
        requestWaybillList(new WaybillHistoryApi.WaybillHistoryCallback<VMWaybillHistoryListResult>() {

            @Override
            public void onSuccess(WaybillHistoryApi api, VMWaybillHistoryListResult value) {
                // Results are appended; an empty page closes paging, a non-empty one only ends the
                // spinner.
                historyAdapter.addItems(value.getList());
                if (value.getList().size() == 0) {
                    historyListView.getSmartLayout().finishLoadMoreWithNoMoreData();
                } else {
                    historyListView.getSmartLayout().finishLoadMore();
                }
            }
        });
    }

    // 获取运单历史列表
    public final void requestWaybillList(final WaybillHistoryApi.WaybillHistoryCallback<VMWaybillHistoryListResult> callback) {
        // lid is "0" for the first page or a group auto id after that, and the page size is the
        // fixed string "12"; getShipHistoryList delivers the result to the given callback.
        AMWaybillShipHistoryList arg = new AMWaybillShipHistoryList();

        // 请求接口字段
        arg.setLid(lastAutoId);
        arg.setPs("12");
        arg.setConditions(SearchConverter.buildSearchParams(searchConditions));
        // request
        historyRequest.getShipHistoryList(getActivity(), arg, callback);
    }

    /**
     * Creates the chip adapter on first call, registers this fragment for chip clicks, makes chips
     * editable and attaches it to searchConditionLL; later calls reuse it.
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

    @Override
    public void onNetworkStateChanged(String networkState) {
        super.onNetworkStateChanged(networkState);
        // Network changes only matter before the first successful load. A connect event loads the
        // first page and any other state shows the offline view (type 1). The retry listener is
        // set again on each call and reloads the first page.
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
