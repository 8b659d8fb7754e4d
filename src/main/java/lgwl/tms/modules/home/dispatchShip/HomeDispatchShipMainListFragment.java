/*
 * Shows a paged list of ship dispatch summaries, filtered by search conditions and loaded through
 * DispatchShipApi. Pull-to-refresh calls queryFirstPage, which starts from lastId "0" and replaces
 * the adapter's rows. Load-more calls queryNextPage, which sends the last row's autoId as the
 * cursor and appends. Both go through requestList, which builds the request from searchConditions
 * and lastId with a page size of 12. Conditions arrive through showSearchConditions and appear in
 * a bar above the list; removing them or resetting reloads from the first page, and the
 * initialized flag decides whether the loading view shows and whether network changes trigger a
 * load.
 */
package lgwl.tms.modules.home.dispatchShip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.home.adapter.DispatchListAdapter;
import app.search.SearchConditionAdapter;
import app.tms.api.DispatchShipApi;
import app.model.waybill.WaybillType;
import app.util2.SearchConverter;
import app.ui.state.ThemeColors;

import java.util.ArrayList;

import lgwl.tms.R;
import lgwl.tms.models.apimodel.dispatchShip.AMShipList;
import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.waybill.WaybillListFragment;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshListView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

/*
    船单汇总列表界面
 */
public class HomeDispatchShipMainListFragment extends WaybillListFragment implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {

    @BindView(R.id.dispatchShipListView)
    public TBSmartRefreshListView dispatchShipListView;
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;
    /**
     * Set by showSearchConditions, emptied by reset and shortened by onItemClick2; the host
     * activity reads it when opening the search screen.
     */
    public ArrayList<VMSearch> searchConditions;
    public SearchConditionAdapter searchConditionAdapter;

    /**
     * Created in initSmartLayout; requestList uses it, so no query can run before that.
     */
    public DispatchShipApi loader;
    /**
     * Paging cursor sent as lid: "0" for the first page, otherwise the autoId of the last loaded
     * row.
     */
    public String lastId;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_dispatch_ship_mian_list;
    }

    /**
     * Creates the adapter lazily and attaches it to searchConditionLL only once. This fragment is
     * its listener, so a tapped condition reaches onItemClick2.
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

    public final void queryNextPage() {
        // Example: if the last row's autoId is 340, the next request carries lid 340 and ps 12,
        // and the rows it returns are appended below.
        VMHomeDispatchList item = adapter.getLastItem();
        if (item != null){
            lastId = item.getAutoId();
        } else {
            // With no rows, load-more is marked as having no more data, and lastId keeps its
            // previous value.
            dispatchShipListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }
        requestList(new DispatchShipApi.DispatchShipCallback<VMHomeDispatchShipResult>() {
            @Override
            public void onResult(DispatchShipApi api, VMHomeDispatchShipResult result) {
                adapter.addItems(result.getList());
                // An empty page closes load-more; otherwise the load-more indicator simply
                // finishes.
                if (result.getList().size() == 0) {
                    dispatchShipListView.getSmartLayout().finishLoadMoreWithNoMoreData();
                }else {
                    dispatchShipListView.getSmartLayout().finishLoadMore();
                }
            }
        });
    }

    public final void queryFirstPage() {
        lastId = "0";
        // The network view shows load type 2 only until a load succeeds, or after a reset or
        // condition change sets initialized back to false.
        if (!this.initialized) {
            this.networkSetView.setLoadType(2);
            this.networkSetView.setVisibility(View.VISIBLE);
        }
        requestList(new DispatchShipApi.DispatchShipCallback<VMHomeDispatchShipResult>() {
            @Override
            public void onResult(DispatchShipApi api, VMHomeDispatchShipResult result) {
                HomeDispatchShipMainListFragment.this.initialized = true;
                adapter.setItems(result.getList());
                dispatchShipListView.getSmartLayout().finishRefresh();
                // Load-more is disabled when the result reports its last page.
                dispatchShipListView.getSmartLayout().setNoMoreData(result.isLast());
                if (result.getList().size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    // An empty first page keeps the network view visible with load type 5.
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void applyThemeColors() {
        this.dispatchShipListView.setBackgroundColor(ThemeColors.getInstance().getPageBackground());
        this.topSearchConditionLL.setBackgroundColor(ThemeColors.getInstance().getStatusBarColor());
    }

    public final void initList() {
        // The inherited adapter is shared with the paging methods, which replace or append its
        // rows.
        this.adapter = new DispatchListAdapter(getActivity(), WaybillType.WaybillTypeShip);
        this.dispatchShipListView.getListView().setAdapter(this.adapter);
        this.dispatchShipListView.getListView().setDividerHeight(0);
        this.dispatchShipListView.setColors(ThemeColors.getInstance().getPageBackground(), ThemeColors.getInstance().getHighlightColor());
        dispatchShipListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VMHomeDispatchList item = adapter.getItems().get(position);
                Intent intent = new Intent(getActivity(), HomeDispatchShipDetailsActivity.class);
                // HomeDispatchShipDetailsActivity reads this id from "IntentWayillID" in its
                // onCreate.
                intent.putExtra("IntentWayillID", item.getId());
                HomeDispatchShipMainListFragment.this.startActivityForResult(intent, 1);
            }
        });
    }

    public final void initResetButton() {
        this.searchConditionResetTV.setOnClickListener(this);
    }

    public final void requestList(DispatchShipApi.DispatchShipCallback callback) {
        AMShipList amShipList = new AMShipList();
        // Every page uses the current conditions, so a load-more after a filter change stays
        // filtered.
        amShipList.setConditions(SearchConverter.buildSearchParams(this.searchConditions));
        amShipList.setLid(this.lastId);
        amShipList.setPs("12");
        this.loader.loadShipList(getActivity(), amShipList, callback);
    }
    public final void initSmartLayout() {
        // The loader is created before the listeners that call requestList through it.
        this.loader = new DispatchShipApi(this);
        this.dispatchShipListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryFirstPage();
            }
        });
        this.dispatchShipListView.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryNextPage();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == this.searchConditionResetTV) {
            // Reset empties the list in place, brings back the loading view, fetches the first
            // page unfiltered, and removes the condition bar and its top padding.
            if (this.searchConditions.size() > 0) {
                this.searchConditions.clear();
            }
            this.initialized = false;
            queryFirstPage();
            this.topSearchConditionLL.setVisibility(View.GONE);
            this.dispatchShipListView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void initViews(View view) {
        ButterKnife.bind(view);
        initList();
        initResetButton();
        applyThemeColors();
        // initSmartLayout comes last, after initList has created the adapter that the load
        // callbacks fill.
        initSmartLayout();
    }

    public void showSearchConditions(ArrayList<VMSearch> conditions) {
        this.searchConditions = conditions;
        this.topSearchConditionLL.setVisibility(View.VISIBLE);
        getSearchConditionAdapter().setConditions(conditions);
        this.searchConditionLL.refreshViews();

        // The top padding equals the bar height so the first rows sit below the condition bar; the
        // list then scrolls up by the same height over 888 ms.
        this.dispatchShipListView.setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
        this.dispatchShipListView.getListView().smoothScrollBy(-(int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 888);
        // Setting initialized to false brings back the loading view and lets network changes
        // reload until the filtered first page arrives.
        this.initialized = false;
        queryFirstPage();
    }


    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        // Once a page has loaded, connectivity changes are ignored.
        if (initialized)
            return;
        // On connect the first page is loaded; any other state shows load type 1.
        if (state.equals("NETWORK_STATE_CONNECT"))
            queryFirstPage();
        else
            networkSetView.setLoadType(1);

        // The reload button loads the first page again.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int clickedBtnNum) {
                queryFirstPage();
            }
        });
    }

    @Override
    public void onItemClick2(VMSearch item, int position) {
        this.searchConditions.remove(item);
        this.searchConditionLL.refreshViews();
        // Removing the last condition goes through the reset path, which also hides the bar and
        // clears its padding; otherwise the remaining conditions are applied from the first page.
        if (this.searchConditions.size() <= 0) {
            onClick(this.searchConditionResetTV);
        } else {
            this.initialized = false;
            queryFirstPage();
        }
    }
}
