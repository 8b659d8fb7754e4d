/*
 * Shows the main dispatch-car list as a pull-to-refresh, load-more list, fetching pages through
 * DispatchCarApi filtered by the current search conditions. refreshFirstPage resets the cursor to
 * "0" and replaces the rows, while loadNextPage uses the last row's auto id as the cursor and
 * appends. Both go through requestDispatchCars. The host activity passes new conditions in through
 * applySearchConditions; removing a chip or tapping reset changes them here and reloads. The
 * initialized flag, set by every answer, stops network-state changes from reloading a list that
 * has already loaded.
 */
package lgwl.tms.modules.home.dispatchCar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.home.adapter.DispatchListAdapter;
import app.settings.ThemeManager;
import app.tms.api.DispatchCarApi;
import app.util2.SearchConverter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.tms.R;
import lgwl.tms.models.apimodel.dispatchCar.AMTrucksList;
import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.waybill.WaybillListFragment;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshListView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.model.waybill.WaybillType;

import app.search.SearchConditionAdapter;

/**
 * 调度单 - 主列表
 */
public class HomeDispatchCarMainListFragment extends WaybillListFragment implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener{

    @BindView(R.id.dispatchCarListView)
    public TBSmartRefreshListView dispatchCarListView;
    public SearchConditionAdapter searchAdapter;

    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;

    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;

    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    /**
     * Null until applySearchConditions first runs, then the list from the search screen's result;
     * the host activity sends it back out when its search button is tapped.
     */
    public ArrayList<VMSearch> searchConditions;

    /**
     * Paging cursor: "0" for the first page, otherwise the auto id of the last row shown.
     */
    public String lastAutoId;

    public DispatchCarApi presenter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_dispatch_car_mian_list;
    }

    /**
     * initListView runs before initRefreshLayout because both paging paths fill the adapter it
     * creates. The presenter is created in initRefreshLayout, so no request can go out before
     * that.
     */
    @Override
    public void initViews(View view) {
        ButterKnife.bind(view);

        refreshLayout = dispatchCarListView.getSmartLayout();

        initListView();
        initResetButton();
        applyTheme();

        // 初始化刷新控件
        initRefreshLayout();
    }

    /**
     * Creates the chip adapter on the first call, makes this fragment its click listener and
     * attaches it to searchConditionLL. Later calls return the same adapter, so the layout's
     * adapter is set only once.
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

    /**
     * Reads searchConditions and lastAutoId at call time, so callers set the cursor first; the
     * callback receives the page.
     */
    public final void requestDispatchCars(DispatchCarApi.DispatchCarCallback<VMHomeDispatchCarResult> callback) {

        AMTrucksList trucksList = new AMTrucksList();
        trucksList.setConditions(SearchConverter.buildSearchParams(searchConditions));

        trucksList.setLid(lastAutoId);
        trucksList.setPs("12");

        presenter.loadTruckList(getActivity(), trucksList, callback);
    }

    /**
     * Example: if the last row's auto id is "A", the cursor becomes "A" and the answer is
     * appended, and an empty answer ends load-more with no more data. With no rows, load-more is
     * marked as having no more data and the request goes out with the cursor unchanged.
     */
    public final void loadNextPage() {

        if (this.adapter.getLastItem() != null) {
            lastAutoId = this.adapter.getLastItem().getAutoId();
        } else {
            this.dispatchCarListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }

        this.requestDispatchCars(new DispatchCarApi.DispatchCarCallback<VMHomeDispatchCarResult>() {
            @Override
            public void onResult(DispatchCarApi presenter, VMHomeDispatchCarResult result) {

                adapter.addItems(result.getList());

                if (result.getList().size() == 0) {
                    dispatchCarListView.getSmartLayout().finishLoadMoreWithNoMoreData();

                } else {
                    dispatchCarListView.getSmartLayout().finishLoadMore();
                }
            }
        });
    }

    /**
     * Before the first answer, shows the network view in load type 2 while waiting. The answer
     * replaces all rows, ends the refresh and sets no-more-data from result.isLast(), so load-more
     * stays off when the first page is also the last.
     */
    public final void refreshFirstPage() {
        lastAutoId = "0";
        if (!initialized) {
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }

        this.requestDispatchCars(new DispatchCarApi.DispatchCarCallback<VMHomeDispatchCarResult>() {
            @Override
            public void onResult(DispatchCarApi presenter, VMHomeDispatchCarResult result) {
                // Set on every answer, which makes onNetworkStateChanged ignore later state
                // changes.
                initialized = true;

                adapter.setItems(result.getList());

                dispatchCarListView.getSmartLayout().finishRefresh();
                dispatchCarListView.getSmartLayout().setNoMoreData(result.isLast());

                // A non-empty page hides the network view. An empty one keeps it visible in load
                // type 5.
                if (result.getList().size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stores the conditions, shows and redraws the chip bar, pads the list top by the segmenting
     * height and scrolls back by the same amount over 888 ms. initialized is cleared before the
     * reload so refreshFirstPage shows the waiting state again.
     */
    public void applySearchConditions(ArrayList<VMSearch> searchConditions) {

        this.searchConditions = searchConditions;
        topSearchConditionLL.setVisibility(View.VISIBLE);
        getSearchAdapter().setConditions(searchConditions);

        searchConditionLL.refreshViews();
        dispatchCarListView.getListView().setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
        dispatchCarListView.getListView().smoothScrollBy(-(int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 888);

        initialized = false;
        refreshFirstPage();
    }

    /**
     * Reads the colors from the ThemeManager singleton each time it runs.
     */
    public void applyTheme() {
        dispatchCarListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    public void initListView() {
        // One adapter serves refresh, append and click handling.
        this.adapter = new DispatchListAdapter(getActivity(), WaybillType.WaybillTypeCar);
        dispatchCarListView.getListView().setAdapter(this.adapter);
        dispatchCarListView.getListView().setDividerHeight(0);

        // 配置列表视图的刷新控件颜色
        dispatchCarListView.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());

        // Opens the details screen for the tapped row, passing its id; position indexes the
        // adapter's items directly.
        dispatchCarListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                VMHomeDispatchList waybill = adapter.getItems().get(position);

                Intent intent = new Intent(getActivity(), HomeDispatchCarDetailsActivity.class);
                intent.putExtra("IntentWayillID", waybill.getId());
                startActivityForResult(intent, 1);
            }
        });

        this.adapter.setListener(new DispatchListAdapter.DispatchListener() {
        });
    }

    public void initResetButton() {
        searchConditionResetTV.setOnClickListener(this);
    }

    /**
     * 初始化刷新控件
     */
    public final void initRefreshLayout() {

        // 绑定 Presenter
        this.presenter = new DispatchCarApi(this);

        // 刷新控件回调
        dispatchCarListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshFirstPage();
            }
        });
        // Scrolling to the end asks for the page after the last row shown.
        dispatchCarListView.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadNextPage();
            }
        });
    }

    /*****************************************************************************
     *                                    View OnClickListener
     ******************************************************************************/
    @Override
    public void onClick(View v) {
        // Reset empties the conditions in place and reloads the first page without filters. It
        // then hides the chip bar and removes the top padding that applySearchConditions added.
        if (v == searchConditionResetTV) {
            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }
            initialized = false;
            refreshFirstPage();

            topSearchConditionLL.setVisibility(View.GONE);
            dispatchCarListView.getListView().setPadding(0,0,0,0);

        }
    }

    /*****************************************************************************
     *                                 SearchConditionAdapter OnConditionRemovedListener
     ******************************************************************************/
    @Override
    public void onItemClick2(VMSearch condition, int position) {
        // Example: with conditions [A, B], removing A reloads with [B], and removing B afterwards
        // runs the reset path, which hides the bar.
        searchConditions.remove(condition);
        searchConditionLL.refreshViews();

        if (searchConditions.size() <= 0) {
            onClick(searchConditionResetTV);
        }else{
            initialized = false;
            refreshFirstPage();
        }
    }

    /*****************************************************************************
     *                                   NetworkMonitor.NetworkMonitorObserver
     ******************************************************************************/
    @Override
    public void onNetworkStateChanged(String state) {
        // Does nothing once the list has loaded. Before that, a connect state starts the
        // first-page load and any other state sets load type 1. In both cases the reload callback
        // is set to retry refreshFirstPage.
        super.onNetworkStateChanged(state);

        if (this.initialized) {
            return;
        }

        if (state.equals("NETWORK_STATE_CONNECT")) {
            this.refreshFirstPage();
        } else {
            this.networkSetView.setLoadType(1);
        }

        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int tag) {
                refreshFirstPage();
            }
        });
    }
}
