/*
 * Shows a paged, pull-to-refresh list of child truck dispatch records, with an editable strip of
 * search conditions above it. initViews wires up the adapter, theme and refresh listeners. Refresh
 * and load-more both go through requestCarList, which turns searchConditions and the lastAutoId
 * cursor into a request on listRequest. The initialized flag, shared with the parent class,
 * decides whether networkSetView shows its loading state and whether network changes trigger a
 * load. Any change to the conditions clears initialized and reloads from the first page.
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
import app.tms.api.DispatchCarApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.dispatchCar.AMTrucksChildList;
import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.modules.waybill.WaybillListFragment;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshListView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.search.SearchConditionAdapter;

import app.model.waybill.WaybillType;

import app.settings.ThemeManager;

import app.util2.SearchConverter;

public class HomeDispatchCarChildListFragment extends WaybillListFragment implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {
    //本地查询列表控制
    public ArrayList<VMSearch> searchConditions;
    /**
     * Created lazily by getSearchConditionAdapter and may still be null, so other code should go
     * through that getter rather than this field.
     */
    public SearchConditionAdapter searchConditionAdapter;
    /**
     * Created in initRefreshListeners; that method must have run before requestCarList is called.
     */
    public DispatchCarApi listRequest; //列表请求

    public WLNavToolbarItem searchNavItem;

    //加载更多用的
    public String lastAutoId; //请求用的Seed

    @BindView(R.id.dispatchCarListView)
    public TBSmartRefreshListView dispatchCarListView;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    /**
     * Builds the adapter on first use, makes its chips editable, routes chip clicks back to this
     * fragment's onItemClick2 and attaches it to searchConditionLL, so that view must already be
     * bound.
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
    public int getLayoutId() {
        return R.layout.fragment_func_dispatch_car_child_list;
    }

    //---------------网络请求----------------

    /**
     * 加载搜索信息
     *
     * @param callback 请求返回
     */
    public final void requestCarList(DispatchCarApi.DispatchCarCallback callback) {
        // Paging uses a cursor: lastAutoId is "0" for the first page (set by refreshList) or the
        // autoId of the last loaded row for later pages. Each request asks for 12 rows filtered by
        // the current conditions.
        AMTrucksChildList apiModel = new AMTrucksChildList();
        apiModel.setConditions(SearchConverter.buildSearchParams(searchConditions));
        apiModel.setLid(lastAutoId);
        apiModel.setPs("12");
        listRequest.loadChildList(getActivity(), apiModel, callback);
    }
    //---------------基础方法----------------

    /**
     * 加载更多
     */
    public final void loadMoreList() {
        // The next page is keyed on the last row already shown; with no rows the footer is marked
        // as having no more data.
        if (adapter.getLastItem() != null) {
            lastAutoId = adapter.getLastItem().getAutoId();
        } else {
            dispatchCarListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }
        this.requestCarList(new DispatchCarApi.DispatchCarCallback<VMHomeDispatchCarResult>() {

            public void onResult(DispatchCarApi api, VMHomeDispatchCarResult result) {
                // Rows are appended. An empty page ends paging; otherwise the footer is reset so
                // another load-more can fire.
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
     * 刷新数据
     */
    public final void refreshList() {
        // Resetting the cursor to "0" restarts the request from the first page.
        this.lastAutoId = "0";
        // Only the first load, or one after the conditions change, shows networkSetView in load
        // type 2; a pull-to-refresh on an already loaded list leaves it hidden.
        if (!this.initialized) {
            this.networkSetView.setLoadType(2);
            this.networkSetView.setVisibility(View.VISIBLE);
        }
        this.requestCarList(new DispatchCarApi.DispatchCarCallback<VMHomeDispatchCarResult>() {
            @Override
            public void onResult(DispatchCarApi api, VMHomeDispatchCarResult result) {
                initialized = true;
                // Replaces the rows instead of appending, and lets the server's isLast flag decide
                // whether load-more stays enabled.
                adapter.setItems(result.getList());
                dispatchCarListView.getSmartLayout().finishRefresh();
                dispatchCarListView.getSmartLayout().setNoMoreData(result.isLast());
                // An empty result keeps networkSetView visible, switched to load type 5.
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
     * 赋值筛选条件并刷新列表
     *
     * @param searchConditions 筛选条件
     */
    public void applySearchConditions(ArrayList<VMSearch> searchConditions) {
        this.searchConditions = searchConditions;

        // Shows the condition strip and gives the list a top padding equal to the segmenting
        // height. The 888 ms smooth scroll moves up by the same amount so that space comes into
        // view.
        this.topSearchConditionLL.setVisibility(View.VISIBLE);
        getSearchConditionAdapter().setConditions(searchConditions);
        this.searchConditionLL.refreshViews();

        this.dispatchCarListView.getListView().setPadding(0, (int) this.getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
        this.dispatchCarListView.getListView().smoothScrollBy(-(int) this.getResources().getDimension(R.dimen.view_waybill_segmenting_height), 888);

        // Clearing initialized makes refreshList show the loading state again for the new filter.
        this.initialized = false;
        this.refreshList();
    }

    /**
     * 应用主题
     */
    public void applyTheme() {
        this.dispatchCarListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        this.topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }


    //-------------------适配器事件-------------------

    /**
     * 初始化列表
     */
    public void initListView() {
        //列表适配器
        adapter = new DispatchListAdapter(this.getActivity(), WaybillType.WaybillTypeCar);
        //列表控件
        dispatchCarListView.getListView().setAdapter(adapter);
        dispatchCarListView.getListView().setDividerHeight(0);
        dispatchCarListView.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());
        //点击事件
        dispatchCarListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes adapter.getItems() directly; the tapped row's id goes to the
                // child details screen under request code 1.
                VMHomeDispatchList item = adapter.getItems().get(position);
                Intent intent = new Intent(getActivity(), HomeDispatchCarChildDetailsActivity.class);
                intent.putExtra("IntentChildWayillID", item.getId());
                startActivityForResult(intent, 1);
            }

        });
    }

    public void initClickListeners() {
        this.searchConditionResetTV.setOnClickListener(this);
    }

    /**
     * 刷新事件(列表的)
     */
    public final void initRefreshListeners() {
        // listRequest is created here, before the listeners that use it are registered.
        this.listRequest = new DispatchCarApi(this);
        this.dispatchCarListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {

            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        this.dispatchCarListView.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {

            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreList();
            }
        });
    }

    @Override
    public void initViews(View rootView) {
        ButterKnife.bind(rootView);

        // The parent class gets the smart layout first. initRefreshListeners runs last, so a
        // refresh can only start once the adapter it fills exists.
        this.refreshLayout = dispatchCarListView.getSmartLayout();

        this.initListView();

        this.initClickListeners();

        this.applyTheme();

        this.initRefreshListeners();
    }

    //-------------按钮事件----------------

    @Override
    public void onClick(View v) {
        // The search item opens the remote search screen with the current conditions and the
        // TrucksChild condition key, under request code 99.
        if (v == searchNavItem) {
            Intent intent = new Intent(getActivity(), FuncSearchHttpActivity.class);
            intent.putExtra("IntentTitle", this.getString(R.string.home_func_search_title));
            intent.putExtra("IntentSearchListString", searchConditions);
            intent.putExtra("IntentSearchCondition", "TrucksChild");
            startActivityForResult(intent, 99);
        } else if (v == searchConditionResetTV) {
            if (searchConditions.size() > 0) {
                this.searchConditions.clear();
            }
            this.topSearchConditionLL.setVisibility(View.GONE);
            this.dispatchCarListView.getListView().setPadding(0, 0, 0, 0);
            this.initialized = false;
            this.refreshList();
        }
    }

    //删除Item点击事件
    @Override
    public void onItemClick2(VMSearch item, int position) {
        // When the last chip is removed, the code runs a full reset through onClick so the strip
        // and padding are cleared too; otherwise the list reloads with the conditions that remain.
        this.searchConditions.remove(item);
        this.searchConditionLL.refreshViews();
        if (searchConditions.size() <= 0) {
            this.onClick(this.searchConditionResetTV);
        } else {
            this.initialized = false;
            this.refreshList();
        }

    }

    @Override
    public void onNetworkStateChanged(final String t) {
        super.onNetworkStateChanged(t);
        //如果已经加载过了，就不处理了
        if (this.initialized) {
            return;
        }

        // Before the first successful load, a connect event starts loading and any other state
        // switches networkSetView to load type 1.
        if (t.equals("NETWORK_STATE_CONNECT")) {
            this.refreshList();
        } else {
            this.networkSetView.setLoadType(1);
        }

        //重连用的策略
        this.networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {

            // The reload button always restarts from the first page, whatever load type it
            // reports.
            public void onReload(int loadType) {
                refreshList();
            }
        });
    }
}
