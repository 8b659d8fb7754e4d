/*
 * Shows a paged, searchable list fetched through OnLineApi in a fragment, and opens a details
 * screen when a row is tapped. initViews wires the RecyclerView and the pull-to-refresh and
 * load-more listeners. loadFirstPage resets the cursor lastId to "0" and replaces the adapter's
 * items; loadNextPage uses the last item's auto id as the cursor and appends. Both go through
 * requestList, which reads the shared searchConditions, vehicleType and lastId, so those fields
 * must be set before a load. showSearchConditions, the reset label and removing a condition chip
 * each clear the inherited initialized flag and reload from the first page.
 */
package lgwl.tms.modules.home.onLine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.ThemeManager;

import app.util2.SearchConverter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.tms.NetToolBarFragment;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeOnLineListAdapter;
import lgwl.tms.models.apimodel.onLine.AMOnLineList;
import lgwl.tms.models.viewmodel.home.onLine.VMOnLineList;
import lgwl.tms.models.viewmodel.home.onLine.VMOnLineListResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.online.OnLineApi;

import app.search.SearchConditionAdapter;

/**
 * 首页>在途视频的搜索和列表界面
 */
public class HomeOnLineVideoListFragment extends NetToolBarFragment implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {
    /**
     * Bound in initViews. Its smart refresh layout drives both pull-to-refresh and load-more, and
     * its inner RecyclerView gets top padding while search conditions are shown.
     */
    @BindView(R.id.flOnLineListView)
    public TBSmartRefreshRecyclerView flOnLineListView;            //在途视频列表RecyclerView
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;          //搜索条件栏
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;      //搜索条件展示和重置的栏目
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    /**
     * Created in initListView. loadNextPage reads its latest item to get the paging cursor, so it
     * must exist before any load.
     */
    public HomeOnLineListAdapter listAdapter;        //监控列表适配器
    public SearchConditionAdapter searchConditionAdapter;    //搜索条件栏的适配器
    /**
     * Created in initRefreshListeners, so requestList cannot run until initViews has called that
     * method.
     */
    public OnLineApi listRequest;                //列表请求提交对象
    /**
     * Only assigned by showSearchConditions. onClick and onItemClick2 call size() and remove on
     * it, so those paths rely on showSearchConditions having run first.
     */
    public ArrayList<VMSearch> searchConditions;     //搜索条件
    /**
     * Sent as lid with every request: "0" for the first page, otherwise the auto id of the last
     * loaded item.
     */
    public String lastId;                            //ID
    /**
     * Set from outside through setVehicleType, sent with each list request, and passed to the
     * details screen on a row tap.
     */
    public int vehicleType;                          //车辆类型

    /**
     * Creates the condition adapter on first use and attaches it to the condition bar once; later
     * calls return the same instance. searchConditionLL must already be bound.
     */
    public SearchConditionAdapter getSearchConditionAdapter() {
        if (searchConditionAdapter == null) {//初始化搜索条件
            searchConditionAdapter = new SearchConditionAdapter(getActivity());
            searchConditionAdapter.setListener(this);
            searchConditionAdapter.setEditable(true);//设置可删除
            searchConditionLL.setAdapter(searchConditionAdapter);
        }
        return searchConditionAdapter;
    }

    /**
     * Builds one request from the current fields and hands the callback to OnLineApi; the caller
     * decides whether the result replaces or extends the list. SearchConverter turns the
     * conditions into request parameters, and lastId selects the page.
     */
    public final void requestList(OnLineApi.OnLineCallback<VMOnLineListResult> callback) {
        AMOnLineList amobj = new AMOnLineList();//请求列表接口
        amobj.setConditions(SearchConverter.buildSearchParams(searchConditions));
        amobj.setVehicleType(vehicleType);
        amobj.setLid(lastId);
        // Terminal type and ps are fixed constants, sent unchanged with every request whatever the
        // search.
        amobj.setTerminalType(2);
        amobj.setPs("12");
        listRequest.getOnLineList(getActivity(), amobj, callback);
    }

    /**
     * Fetches the page after the last loaded item and appends it. For example, if the last row's
     * auto id is "431", lastId becomes "431" and the reply's rows are added below.
     */
    public final void loadNextPage() {
        VMOnLineList onLineListVM = listAdapter.getLatestItem();
        // With no items there is no cursor, so load-more is ended with no-more-data and lastId
        // keeps its previous value.
        if (onLineListVM != null)
            lastId = onLineListVM.getAutoId();
        else
            flOnLineListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        requestList(new OnLineApi.OnLineCallback<VMOnLineListResult>() {
            @Override
            public void onSuccess(OnLineApi sender, VMOnLineListResult data) {
                // Here isLast is not consulted: only an empty page marks the list exhausted, and
                // otherwise load-more stays available.
                listAdapter.addItems(data.getList());
                if (data.getList().size() == 0)
                    flOnLineListView.getSmartLayout().finishLoadMoreWithNoMoreData();
                else
                    flOnLineListView.getSmartLayout().finishLoadMore();
            }
        });
    }

    /**
     * Reloads from the start. On success it replaces all items, closes the refresh header and sets
     * no-more-data from the reply's isLast flag, so a single-page result disables load-more.
     */
    public final void loadFirstPage() {
        lastId = "0";
        // This is skipped once data has been shown, so a pull-to-refresh over existing rows does
        // not cover them with the status view.
        if (!initialized) {//当没有数据的时候，显示加载gif动态图
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }
        requestList(new OnLineApi.OnLineCallback<VMOnLineListResult>() {
            @Override
            public void onSuccess(OnLineApi sender, VMOnLineListResult data) {
                // Set before the views are updated, so later network-state changes no longer
                // trigger a reload.
                initialized = true;
                listAdapter.setItems(data.getList());
                flOnLineListView.getSmartLayout().finishRefresh();
                flOnLineListView.getSmartLayout().setNoMoreData(data.isLast());
                // A non-empty page hides the status view. An empty page switches it to load type 5
                // and shows it in place of the list.
                if (data.getList().size() > 0)
                    networkSetView.setVisibility(View.GONE);
                else {
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_on_line_list;
    }

    @Override
    public void initViews(View mainView) {
        // Order matters: the views must be bound before initListView creates the adapter and
        // initRefreshListeners creates listRequest, because the load methods use both.
        // refreshLayout is the inherited field, set here to this list's smart layout.
        ButterKnife.bind(mainView);
        refreshLayout = flOnLineListView.getSmartLayout();
        initListView();
        initRefreshListeners();
        initResetListener();
        applyThemeColors();
    }

    public void applyThemeColors() {
        flOnLineListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    /**
     * Drives the initial load from connectivity. Once a load has succeeded, initialized is true
     * and later changes are ignored.
     */
    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        if (initialized) return;

        // A connected state loads at once; any other state switches the status view to load type
        // 1.
        if (state.equals("NETWORK_STATE_CONNECT"))
            loadFirstPage();
        else
            networkSetView.setLoadType(1);

        // The status view's reload action always restarts from the first page.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                loadFirstPage();
            }
        });
    }

    /**
     * Reset empties the shared condition list, reloads unfiltered from page one, hides the
     * condition bar and removes the top padding that showSearchConditions added.
     */
    @Override
    public void onClick(View view) {
        if (view == searchConditionResetTV) {
            if (searchConditions.size() > 0)
                searchConditions.clear();
            // Cleared so that loadFirstPage shows the loading status view again during the
            // unfiltered reload.
            initialized = false;
            loadFirstPage();
            topSearchConditionLL.setVisibility(View.GONE);
            flOnLineListView.getRecyclerView().setPadding(0, 0, 0,
                    0);
        }
    }

    /**
     * Removes the tapped condition and refreshes the bar. Removing the last one behaves like the
     * reset label; otherwise the list reloads from page one with the remaining conditions. For
     * example, with two conditions, removing one reloads filtered by the other.
     */
    @Override
    public void onItemClick2(VMSearch vm, int index) {
        searchConditions.remove(vm);
        searchConditionLL.refreshViews();
        if (searchConditions.size() <= 0) {
            onClick(searchConditionResetTV);
        } else {
            initialized = false;
            loadFirstPage();
        }
    }

    /**
     * 设置车辆类型
     *
     * @param vehicleType 车辆类型
     */
    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * 初始化重置按钮
     */
    public void initResetListener() {
        searchConditionResetTV.setOnClickListener(this);
    }

    /**
     * 初始化监控列表listView
     */
    public void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        flOnLineListView.getRecyclerView().setLayoutManager(layoutManager);
        flOnLineListView.setColors(ThemeManager.getInstance().getToolbarColor(),
                ThemeManager.getInstance().getTextColor());
        listAdapter = new HomeOnLineListAdapter(getActivity());
        listAdapter.setOnItemClickListener(new HomeOnLineListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeOnLineListAdapter adapter, int index) {
                // A row tap opens the details screen with the vehicle type and the tapped item's
                // id, which is read from the adapter by position.
                Intent intent = new Intent(getActivity(), HomeOnLineDetailsActivity.class);
                intent.putExtra("IntentJumpVehicleType", vehicleType);
                intent.putExtra("IntentOnLineID", ((VMOnLineList) adapter.getItems().get(index)).getId());
                startActivity(intent);
            }
        });
        flOnLineListView.getRecyclerView().setAdapter(listAdapter);
    }

    /**
     * Creates the API object and routes pull-to-refresh to loadFirstPage and load-more to
     * loadNextPage. It must run before any load.
     */
    public final void initRefreshListeners() {
        listRequest = new OnLineApi(this);
        //列表刷新事件监听
        flOnLineListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        //列表加载更多事件监听
        flOnLineListView.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    /**
     * Applies a search. It stores the given list by reference, shows the condition bar and pads
     * the RecyclerView's top by view_waybill_segmenting_height, then scrolls to the top and
     * reloads from page one.
     */
    public void showSearchConditions(ArrayList<VMSearch> searchConditions) {
        this.searchConditions = searchConditions;
        topSearchConditionLL.setVisibility(View.VISIBLE);
        getSearchConditionAdapter().setConditions(searchConditions);
        searchConditionLL.refreshViews();
        flOnLineListView.getRecyclerView().setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0,
                0);
        flOnLineListView.getRecyclerView().scrollToPosition(0);
        // Clearing initialized makes loadFirstPage show the loading status view while the new
        // filter is fetched.
        initialized = false;
        loadFirstPage();
    }

}
