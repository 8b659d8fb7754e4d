/*
 * Shows a pull-to-refresh, load-more list of online records for one vehicleType, filtered by
 * optional search conditions. initViews must run first: it wires the list and creates presenter,
 * which every request uses. requestOnLineList builds each query from searchConditions, vehicleType
 * and the lastId cursor. loadFirstPage resets that cursor to "0" and replaces the items, while
 * loadNextPage moves it to the latest item's autoId and appends. The inherited initialized flag
 * decides whether networkSetView shows a loading state. Network changes, condition edits and
 * resets restart from the first page, and tapping a row opens HomeOnLineDetailsActivity.
 */
package lgwl.tms.modules.home.onLine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.online.OnLineApi;
import app.settings.ThemeManager;
import app.util2.SearchConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import app.search.SearchConditionAdapter;

public class HomeOnLine2GListFragment extends NetToolBarFragment implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener
{
    /**
     * Created in initRefreshListeners. It must exist before any load, so loads are only valid
     * after initViews has run.
     */
    public OnLineApi presenter;

    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;
    @BindView(R.id.flOnLineListView)
    public TBSmartRefreshRecyclerView flOnLineListView;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;

    public SearchConditionAdapter searchAdapter;

    /**
     * Holds the same list object passed to applySearchConditions. onItemClick2 and the reset click
     * modify it in place.
     */
    public ArrayList<VMSearch> searchConditions;

    /**
     * Creates the adapter on first use and attaches it to searchConditionLL only then. It is made
     * editable so each condition can be removed through onItemClick2.
     */
    public SearchConditionAdapter getSearchAdapter() {
        if (searchAdapter == null) {
            searchAdapter = new SearchConditionAdapter(getActivity());
            searchAdapter.setListener(this);
            searchAdapter.setEditable(true);
            searchConditionLL.setAdapter(searchAdapter);
        }
        return searchAdapter;
    }

    public HomeOnLineListAdapter listAdapter;
    /**
     * Paging cursor sent as lid: "0" for the first page, otherwise the autoId of the latest loaded
     * item.
     */
    public String lastId;
    /**
     * Sent with every list request and forwarded to the details screen on row tap.
     */
    public int vehicleType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_on_line_list;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void initViews(View view) {
        ButterKnife.bind(view);
        // The inherited refreshLayout field is pointed at the list's own smart layout.
        refreshLayout = flOnLineListView.getSmartLayout();
        // setupRecyclerView creates listAdapter before the refresh listeners are registered, since
        // their loads write into it.
        setupRecyclerView();
        initRefreshListeners();
        bindResetClick();
        applyTheme();
    }

    public void applyTheme() {
        flOnLineListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void bindResetClick() {
        searchConditionResetTV.setOnClickListener(this);
    }

    public void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        flOnLineListView.getRecyclerView().setLayoutManager(manager);
        flOnLineListView.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());
        listAdapter = new HomeOnLineListAdapter(getActivity());
        listAdapter.setOnItemClickListener(new HomeOnLineListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(HomeOnLineListAdapter vh, int index) {
                // The row is looked up by index in the adapter's current items, so the id matches
                // the tapped entry.
                Intent intent = new Intent(getActivity(), HomeOnLineDetailsActivity.class);
                intent.putExtra("IntentJumpVehicleType", vehicleType);
                intent.putExtra("IntentOnLineID", vh.getItems().get(index).getId());
                startActivity(intent);
            }
        });
        flOnLineListView.getRecyclerView().setAdapter(listAdapter);
    }

    public final void initRefreshListeners() {
        presenter = new OnLineApi(this);
        flOnLineListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadFirstPage();
            }
        });
        flOnLineListView.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });
    }

    public final void loadNextPage() {
        // The latest item's autoId becomes the cursor for the next page. With no items, the layout
        // is told there is no more data.
        VMOnLineList latestItem = listAdapter.getLatestItem();
        if (latestItem != null) {
            lastId = latestItem.getAutoId();
        } else {
            flOnLineListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }

        requestOnLineList(new OnLineApi.OnLineCallback<VMOnLineListResult>()
        {
            @Override
            public void onSuccess(OnLineApi req, VMOnLineListResult vm) {
                listAdapter.addItems(vm.getList());
                // An empty page ends paging; otherwise the load-more spinner is simply stopped.
                if (vm.getList().size() == 0) {
                    flOnLineListView.getSmartLayout().finishLoadMoreWithNoMoreData();
                    return;
                }
                flOnLineListView.getSmartLayout().finishLoadMore();
            }
        });
    }

    public final void loadFirstPage() {
        // Resetting the cursor makes the request start from the top.
        lastId = "0";
        // The loading state is shown only before the first successful load, so refreshing an
        // already loaded list does not show networkSetView.
        if (!initialized) {
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }
        requestOnLineList(new OnLineApi.OnLineCallback<VMOnLineListResult>()
        {
            @Override
            public void onSuccess(OnLineApi req, VMOnLineListResult vm) {
                initialized = true;
                listAdapter.setItems(vm.getList());
                flOnLineListView.getSmartLayout().finishRefresh();
                // isLast from the server disables load-more at once when the first page is also
                // the last.
                flOnLineListView.getSmartLayout().setNoMoreData(vm.isLast());
                // An empty result shows networkSetView with load type 5 instead of the list.
                if (vm.getList().size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void requestOnLineList(OnLineApi.OnLineCallback<VMOnLineListResult> callback) {
        AMOnLineList am = new AMOnLineList();
        am.setConditions(SearchConverter.buildSearchParams(searchConditions));
        am.setVehicleType(vehicleType);
        // Terminal type 1 and ps "12" are fixed for every request; only the conditions, vehicle
        // type and lid vary.
        am.setTerminalType(1);
        am.setLid(lastId);
        am.setPs("12");
        presenter.getOnLineList(getActivity(), am, callback);
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        // Once a page has loaded, network changes no longer trigger reloads.
        if (initialized) {
            return;
        }

        if (state.equals("NETWORK_STATE_CONNECT")) {
            loadFirstPage();
        } else {
            networkSetView.setLoadType(1);
        }
        // The reload listener retries the first page. It is reassigned on each state change that
        // arrives before initialization.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener()
        {
            @Override
            public void onReload(int loadType) {
                loadFirstPage();
            }
        });
    }

    public void applySearchConditions(ArrayList<VMSearch> conditions) {
        searchConditions = conditions;
        topSearchConditionLL.setVisibility(View.VISIBLE);
        getSearchAdapter().setConditions(conditions);
        searchConditionLL.refreshViews();
        // Top padding from view_waybill_segmenting_height is added while the condition strip is
        // visible; the reset click sets it back to zero.
        flOnLineListView.getRecyclerView().setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
        flOnLineListView.getRecyclerView().scrollToPosition(0);
        // Clearing initialized makes loadFirstPage show the loading state again for the new
        // filter.
        initialized = false;
        loadFirstPage();
    }

    @Override
    public void onClick(View view) {
        if (view == searchConditionResetTV) {
            // Reset empties the shared conditions list, reloads without filters, hides the strip
            // and removes the padding.
            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }
            initialized = false;
            loadFirstPage();
            topSearchConditionLL.setVisibility(View.GONE);
            flOnLineListView.getRecyclerView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onItemClick2(VMSearch search, int index) {
        searchConditions.remove(search);
        searchConditionLL.refreshViews();
        // Removing the last condition is handled as a full reset, so the strip and padding go away
        // too.
        if (searchConditions.size() <= 0) {
            onClick(searchConditionResetTV);
        } else {
            initialized = false;
            loadFirstPage();
        }
    }
}
