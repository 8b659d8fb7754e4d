/*
 * Shows a pull-to-refresh, paged list of equipment fetched through EquipmentApi, filtered by
 * vehicleType and an optional set of search conditions shown as removable chips above the list.
 * initViews wires the list adapter, the refresh and load-more listeners, the reset button and
 * theme colours. Every fetch goes through requestEquipments, which sends the current conditions,
 * vehicleType and the lastAutoId cursor. refreshList resets the cursor and replaces the rows,
 * while loadNextPage advances the cursor from the last row and appends. The inherited initialized
 * flag controls whether the network status view is shown before a load and whether network changes
 * start one.
 */
package lgwl.tms.modules.home.equipment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.equipment.EquipmentApi;
import app.search.SearchConditionAdapter;
import app.util2.SearchConverter;
import app.ui.state.ThemeColors;

import java.util.ArrayList;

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

/**
 * 视频设备列表
 */
public class EquipmentVideoListFragment extends NetToolBarFragment {

    /**
     * 车船类型
     */
    public int vehicleType;
    /**
     * Filled by the generated view binding; the refresh layout and its RecyclerView are both
     * reached through getters on this view.
     */
    @BindView(R.id.flEquipmentListView)
    public TBSmartRefreshRecyclerView flEquipmentListView;

    /**
     * 搜索条件列表
     */
    public ArrayList<VMSearch> searchConditions;
    /**
     * Stays null until getSearchAdapter creates it on first use.
     */
    public SearchConditionAdapter searchAdapter;
    public HomeEquipmentListAdapter equipmentAdapter;
    /**
     * Cursor sent as lid: "0" for the first page, otherwise the autoId of the last loaded row.
     */
    public String lastAutoId;
    /**
     * Clears all conditions, hides the chip bar, removes the top padding that
     * applySearchConditions added, and reloads from the first page.
     */
    public View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }

            // Clearing initialized makes refreshList show the loading status view again.
            initialized = false;
            refreshList();

            topSearchConditionLL.setVisibility(View.GONE);
            flEquipmentListView.getRecyclerView().setPadding(0, 0, 0, 0);

        }
    };


    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;

    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;

    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    public EquipmentApi equipmentRequest;

    /**
     * Removing the last chip falls through to the full reset, so the bar and padding are cleared
     * as well as the list reloaded.
     */
    public SearchConditionAdapter.OnConditionClickListener searchRemoveListener = new SearchConditionAdapter.OnConditionClickListener() {
        @Override
        public void onItemClick2(VMSearch condition, int position) {
            searchConditions.remove(condition);
            searchConditionLL.refreshViews();
            if (searchConditions.size() <= 0) {
                resetClickListener.onClick(searchConditionResetTV);
            } else {
                initialized = false;
                refreshList();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_equipment_list;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    /**
     * Builds the adapter once, makes chips deletable, and attaches it to searchConditionLL; later
     * calls return the same instance.
     */
    public SearchConditionAdapter getSearchAdapter() {
        if (searchAdapter == null) {
            searchAdapter = new SearchConditionAdapter(getActivity());
            // 设置删除监听
            searchAdapter.setListener(searchRemoveListener);
            // 设置可删除
            searchAdapter.setEditable(true);
            // 绑定adapter
            searchConditionLL.setAdapter(searchAdapter);
        }
        return searchAdapter;
    }

    /**
     * 装载下一页
     */
    public final void loadNextPage() {
        // 下一页
        VMEquipmentList item = equipmentAdapter.getLastItem();
        // The last row's autoId becomes the cursor, so the request asks for the rows after it.
        if (item != null) {
            lastAutoId = item.getAutoId();
        } else {
            // An empty list gives no cursor to advance, so load-more is marked as having no more
            // data.
            flEquipmentListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }
        requestEquipments(new EquipmentApi.EquipmentCallback<VMEquipmentListResult>() {
            @Override
            public void onResult(EquipmentApi request, VMEquipmentListResult result) {
                equipmentAdapter.addDataAndNotify(result.getList(), true);
                // An empty page ends paging; any other page only closes the load-more indicator so
                // another page can be requested.
                if (result.getList().size() == 0) {
                    flEquipmentListView.getSmartLayout().finishLoadMoreWithNoMoreData();
                } else {
                    flEquipmentListView.getSmartLayout().finishLoadMore();
                }
            }
        });
    }


    public final void refreshList() {
        // Resetting the cursor makes the request start from the first page however far paging had
        // gone.
        lastAutoId = "0";
        // Only a first or forced load shows the status view; a pull-to-refresh keeps the current
        // rows visible.
        if (!initialized) {
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }
        requestEquipments(new EquipmentApi.EquipmentCallback<VMEquipmentListResult>() {
            @Override
            public void onResult(EquipmentApi request, VMEquipmentListResult result) {
                initialized = true;
                // Rows are cleared inside the callback, so the old list stays on screen until the
                // new page arrives.
                equipmentAdapter.clear();
                equipmentAdapter.addDataAndNotify(result.getList(), true);
                // 完成刷新
                flEquipmentListView.getSmartLayout().finishRefresh();
                // 设置是否没有更多数据
                flEquipmentListView.getSmartLayout().setNoMoreData(result.isLast());
                // With an empty result the status view stays visible, switched to another load
                // type, instead of an empty list.
                if (result.getList().size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    public void applyColors() {
        flEquipmentListView.setBackgroundColor(ThemeColors.getInstance().getPageBackground());
        topSearchConditionLL.setBackgroundColor(ThemeColors.getInstance().getStatusBarColor());
    }


    public void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        flEquipmentListView.getRecyclerView().setLayoutManager(linearLayoutManager);
        flEquipmentListView.setColors(ThemeColors.getInstance().getPageBackground(), ThemeColors.getInstance().getHighlightColor());
        equipmentAdapter = new HomeEquipmentListAdapter(getActivity());
        equipmentAdapter.setListener(new EntityRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EntityRecyclerAdapter adapter, View v, int position) {
                Intent intent = new Intent(getActivity(), EquipmentDetailsActivity.class);
                intent.putExtra("IntentJumpVehicleType", vehicleType);
                // The clicked row is read from the adapter's data by position; its id and terminal
                // type name, plus vehicleType, go to the details screen.
                VMEquipmentList item = (VMEquipmentList) adapter.getData().get(position);
                intent.putExtra("IntentEquipmentID", item.getId());
                intent.putExtra("IntentEquipmentTermTypeName", item.getTermTypeName());
                // Request code 1 is matched in onActivityResult to reload when the details screen
                // returns.
                startActivityForResult(intent, 1);
            }
        });
        flEquipmentListView.getRecyclerView().setAdapter(equipmentAdapter);

    }

    /**
     * 初始化刷新监听
     */
    public final void initRefreshListeners() {
        // equipmentRequest is created here, so requestEquipments cannot run before
        // initRefreshListeners.
        equipmentRequest = new EquipmentApi(this);
        flEquipmentListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        flEquipmentListView.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    public void bindResetClick() {
        searchConditionResetTV.setOnClickListener(resetClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the details screen with result code 1 forces a reload with the status
        // view.
        if (requestCode == 1 && resultCode == 1) {
            initialized = false;
            refreshList();
        }
    }

    @Override
    public void initViews(View view) {
        ButterKnife.bind(view);
        // refreshLayout is an inherited field, pointed here at the list's own refresh layout.
        refreshLayout = flEquipmentListView.getSmartLayout();
        // initList must run first because the refresh and reset handlers use equipmentAdapter.
        initList();
        initRefreshListeners();
        bindResetClick();
        applyColors();
    }


    /**
     * 设置搜索条件并重新加载列表
     */
    public void applySearchConditions(ArrayList<VMSearch> conditions) {
        // The field holds the caller's list object, so chip removals in searchRemoveListener
        // change that same list.
        this.searchConditions = conditions;
        topSearchConditionLL.setVisibility(View.VISIBLE);
        getSearchAdapter().setConditions(conditions);
        searchConditionLL.refreshViews();
        // RecycleView的偏移，下面可以显示出底部，上面正好顶住
        flEquipmentListView.getRecyclerView().setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
        // Jumps to the top so the first page of the new results is what the user sees.
        flEquipmentListView.getRecyclerView().scrollToPosition(0);
        initialized = false;
        refreshList();
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        // Once a list has loaded, network changes are ignored; before that, a connect event starts
        // a load.
        if (initialized) {
            return;
        }
        if (state.equals("NETWORK_STATE_CONNECT")) {
            refreshList();
        } else {
            networkSetView.setLoadType(1);
        }

        // The status view's reload action repeats refreshList with the same conditions and cursor
        // reset.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int type) {
                refreshList();
            }
        });
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }


    /**
     * 请求设备列表
     */
    public final void requestEquipments(EquipmentApi.EquipmentCallback<VMEquipmentListResult> callback) {
        AMEquipmentList apiModel = new AMEquipmentList();
        // The current conditions are converted by SearchConverter on every request, so chip
        // changes take effect on the next load.
        apiModel.setConditions(SearchConverter.buildSearchParams(searchConditions));
        apiModel.setVehShipType(vehicleType);
        apiModel.setTerminalType(2);
        // The cursor is read from lastAutoId, so callers set it before calling.
        apiModel.setLid(lastAutoId);
        apiModel.setPs("12");
        equipmentRequest.loadEquipmentList(getActivity(), apiModel, callback);
    }
}
