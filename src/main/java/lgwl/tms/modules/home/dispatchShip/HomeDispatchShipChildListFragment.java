/*
 * Lists ship child waybills page by page, with removable search-condition chips in a bar above the
 * list. reloadList resets the cursor lastAutoId to "0" and replaces the adapter items. loadMore
 * moves the cursor to the last item's autoId and appends the next page. Both go through
 * requestList, which sends the conditions, the cursor and a page size of 12. Changing the
 * conditions clears initialized and reloads, and tapping a row opens the child details screen with
 * that row's id. Network changes start a load only until the first one succeeds.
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
import lgwl.tms.models.apimodel.dispatchShip.AMShipChlidList;
import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.waybill.WaybillListFragment;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshListView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeDispatchShipChildListFragment extends WaybillListFragment implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {

    @BindView(R.id.dispatchShipChildListView)
    public TBSmartRefreshListView dispatchShipChildListView;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;
    public SearchConditionAdapter conditionAdapter;
    /**
     * Null until setSearchConditions is called. The caller's list is stored as is, so reset and
     * chip removal change that same list.
     */
    public ArrayList<VMSearch> searchConditions;
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    public DispatchShipApi presenter;
    /**
     * Paging cursor: "0" asks for the first page, and after that it holds the autoId of the last
     * loaded item.
     */
    public String lastAutoId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_dispatch_ship_child_list;
    }

    @Override
    public void initViews(View view) {
        ButterKnife.bind(view);
        initListView();
        initResetListener();
        applyTheme();
        initPresenterAndListeners();
    }

    public void setSearchConditions(ArrayList<VMSearch> conditions){
        this.searchConditions = conditions;
        topSearchConditionLL.setVisibility(View.VISIBLE);
        getConditionAdapter().setConditions(conditions);
        searchConditionLL.refreshViews();
        // The list is padded down by the condition bar's height so the bar does not cover the
        // first rows, then scrolled back by the same amount over 888 ms.
        int resetHiehgt = (int)getResources().getDimension(R.dimen.view_waybill_segmenting_height);
        dispatchShipChildListView.setPadding(0,resetHiehgt,0,0);
        dispatchShipChildListView.getListView().smoothScrollBy(-resetHiehgt,888);
        // Clearing initialized makes reloadList show the loading view again.
        initialized = false;
        reloadList();
    }

    public final void initListView() {
        adapter = new DispatchListAdapter(getActivity(),WaybillType.WaybillTypeShip);
        dispatchShipChildListView.getListView().setAdapter(adapter);
        dispatchShipChildListView.getListView().setDividerHeight(0);
        dispatchShipChildListView.setColors(ThemeColors.getInstance().getPageBackground(), ThemeColors.getInstance().getHighlightColor());

        dispatchShipChildListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter items directly. The row's id becomes the child
                // id that the details screen reads.
                VMHomeDispatchList item = (VMHomeDispatchList) adapter.getItems().get(position);
                Intent intent = new Intent(getActivity(), HomeDispatchShipChildDetailsActivity.class);
                intent.putExtra("IntentChildWayillID", item.getId());
                startActivityForResult(intent, 1);
            }
        });

    }

    public final void initResetListener() {
        searchConditionResetTV.setOnClickListener(this);
    }

    public final void initPresenterAndListeners() {
        presenter = new DispatchShipApi(this);

        OnRefreshListener refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadList();
            }
        };
        dispatchShipChildListView.getSmartLayout().setOnRefreshListener(refreshListener);

        OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        };
        dispatchShipChildListView.getSmartLayout().setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onClick(View v) {
        if (v == searchConditionResetTV) {
            // Clearing the shared list means the next request is sent with no conditions.
            if(searchConditions.size() > 0){
                searchConditions.clear();
            }
            initialized = false;
            reloadList();
            topSearchConditionLL.setVisibility(View.GONE);
            // The padding goes back to zero because the condition bar is now hidden.
            dispatchShipChildListView.setPadding(0,0,0,0);
        }
    }


    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        if (initialized) {
            return;
        }
        // Unlike the details screen, no load type is set here. reloadList shows load type 2 itself
        // because initialized is still false.
        if (state.equals("NETWORK_STATE_CONNECT")) {
            reloadList();
        } else {
            networkSetView.setLoadType(1);
        }
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                reloadList();
            }
        });
    }

    @Override
    public void onItemClick2(VMSearch conditionItem, int itemPosition) {
        // Removing the last chip takes the reset path, which also hides the bar. Otherwise the
        // list reloads with the chips that remain.
        searchConditions.remove(conditionItem);
        searchConditionLL.refreshViews();
        if (searchConditions.size()<= 0) {
            onClick(searchConditionResetTV);
        }else{
            initialized = false;
            reloadList();
        }
    }

    public final void reloadList() {
        // The cursor is reset before requestList reads it, so a refresh always starts from the
        // first page.
        lastAutoId = "0";
        if (!initialized) {
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }
        requestList(new DispatchShipApi.DispatchShipCallback<VMHomeDispatchShipResult>() {
            @Override
            public void onResult(DispatchShipApi api, VMHomeDispatchShipResult data) {
                // The page replaces the adapter contents. isLast then turns off load-more once the
                // server reports the last page.
                initialized = true;
                adapter.setItems(data.getList());
                dispatchShipChildListView.getSmartLayout().finishRefresh();
                dispatchShipChildListView.getSmartLayout().setNoMoreData(data.isLast());
                if (data.getList().size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void loadMore() {
        VMHomeDispatchList item = adapter.getLastItem();
        // With an empty adapter, load-more is closed as having no more data, but the request below
        // is still sent with whatever lastAutoId holds.
        if (item != null) {
            lastAutoId = item.getAutoId();
        } else {
            dispatchShipChildListView.getSmartLayout().finishLoadMoreWithNoMoreData();
        }
        requestList(new DispatchShipApi.DispatchShipCallback<VMHomeDispatchShipResult>() {
            @Override
            public void onResult(DispatchShipApi api, VMHomeDispatchShipResult data) {
                adapter.addItems(data.getList());
                // An empty page ends paging. Any other page just stops the load-more spinner.
                if(data.getList().size() == 0){
                    dispatchShipChildListView.getSmartLayout().finishLoadMoreWithNoMoreData();
                }else {
                    dispatchShipChildListView.getSmartLayout().finishLoadMore();
                }
            }
        });
    }

    public final void requestList(DispatchShipApi.DispatchShipCallback<VMHomeDispatchShipResult> callback){
        AMShipChlidList request = new AMShipChlidList();
        request.setConditions(SearchConverter.buildSearchParams(searchConditions));
        request.setLid(lastAutoId);
        // The page size is sent as the string "12", and lid carries the cursor.
        request.setPs("12");
        presenter.loadChildList(getActivity(),request,callback);
    }


    public SearchConditionAdapter getConditionAdapter() {
        // Created on first use only, so the listener, editable flag and layout binding are set
        // once.
        if (conditionAdapter == null) {
            conditionAdapter = new SearchConditionAdapter(getActivity());
            conditionAdapter.setListener(this);
            conditionAdapter.setEditable(true);
            searchConditionLL.setAdapter(conditionAdapter);
        }
        return conditionAdapter;
    }

    public void applyTheme() {
        // Colors come from ThemeColors, and the condition bar uses the status bar color.
        dispatchShipChildListView.setBackgroundColor(ThemeColors.getInstance().getPageBackground());
        topSearchConditionLL.setBackgroundColor(ThemeColors.getInstance().getStatusBarColor());
    }

}
