/*
 * Shows requisitions in pages of 12, with pull-to-refresh and load-more on a
 * TBSmartRefreshRecyclerView. refreshList sets pageNumber to 1 and replaces the adapter's rows.
 * loadMoreList advances pageNumber and appends rows. Both build their request through requestList
 * from the current searchConditions and page. Search conditions come back from
 * FuncSearchHttpActivity under request code 99 and appear as removable chips; any change to them
 * clears the inherited initialized flag and refetches. That flag decides whether networkSetView
 * covers the list while loading and whether network-state changes start a fetch.
 */
package lgwl.tms.modules.home.requisition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.settings.ThemeManager;
import app.tms.api.RequisitionApi;
import app.util2.SearchConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.net.model.ApiResult;
import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.RequisitionListAdapter;
import lgwl.tms.models.apimodel.requisition.AMRequisitionList;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionList;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionListResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.search.SearchConditionAdapter;

public class RequisitionListActivity extends NetFragmentActivity implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener
{
    @BindView(R.id.flRequisitionList)
    public TBSmartRefreshRecyclerView flRequisitionList;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;
    /**
     * The 1-based page number sent as pn; failure paths step it back so the next load-more asks
     * for the same page again.
     */
    public long pageNumber;
    public SearchConditionAdapter conditionAdapter;
    public RequisitionListAdapter<VMRequisitionList> listAdapter;
    public WLNavToolbarItem navItem;
    /**
     * Replaced wholesale by the search screen's result and turned into request parameters by
     * SearchConverter.buildSearchParams on every request.
     */
    public ArrayList<VMSearch> searchConditions;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_func_requisition_list;
    }

    @Override
    public void showNetError()
    {
        super.showNetError();
        // Rolls back the increment made by loadMoreList, but never below 1, so a refresh page is
        // not turned into page 0. Example: loading page 3 fails, pageNumber becomes 2, and the
        // next load-more asks for page 3 again.
        if (pageNumber > 1)
            pageNumber--;
    }

    //获取筛选详细
    public SearchConditionAdapter getConditionAdapter()
    {
        // Built on first use only, so the listener and the attachment to searchConditionLL happen
        // once. It is editable so a chip can be removed, which reaches onItemClick2.
        if (conditionAdapter == null)
        {
            conditionAdapter = new SearchConditionAdapter(this);
            conditionAdapter.setListener(this);
            conditionAdapter.setEditable(true);
            searchConditionLL.setAdapter(conditionAdapter);
        }
        return conditionAdapter;
    }

    /**
     * Page size is fixed at "12" and the page is sent as a string. The caller's callback receives
     * either the parsed result in onSuccess or the failed ApiResult in onApiResult.
     */
    public final void requestList(RequisitionApi.RequisitionCallback<VMRequisitionListResult> callback)
    {
        AMRequisitionList am = new AMRequisitionList();
        am.setConditions(SearchConverter.buildSearchParams(searchConditions));
        am.setPn(String.valueOf(pageNumber));
        am.setPs("12");
        RequisitionApi api = new RequisitionApi(this);
        api.getRequisitionList(this, am, callback);
    }

    //加载更多
    public final void loadMoreList()
    {
        // A non-empty list moves to the next page. An empty list marks the footer as having no
        // more data, yet the request below is still sent with the page unchanged.
        if (listAdapter.getLastItem() != null)
            pageNumber++;
        else
            flRequisitionList.getSmartLayout().finishLoadMoreWithNoMoreData();
        requestList(new RequisitionApi.RequisitionCallback<VMRequisitionListResult>()
        {
            @Override
            public void onSuccess(RequisitionApi api, VMRequisitionListResult resultData)
            {
                listAdapter.addDataAndNotify(resultData.getList(), true);
                // Paging stops when the page comes back empty or the server flags it as the last.
                // Otherwise the footer is reset so another load-more can fire.
                if (resultData.getList().size() == 0 || resultData.isLast())
                    flRequisitionList.getSmartLayout().finishLoadMoreWithNoMoreData();
                else
                    flRequisitionList.getSmartLayout().finishLoadMore();
            }

            @Override
            public void onApiResult(RequisitionApi api, ApiResult<VMRequisitionListResult> result)
            {
                // Undoes the increment so a retry requests the same page.
                pageNumber--;
                RequisitionListActivity.this.onError(new Throwable(result.getMsg()));
            }
        });
    }

    //刷新数据
    public final void refreshList()
    {
        pageNumber = 1;
        // Before the first successful load, networkSetView is shown in load type 2 over the list.
        if (!initialized)
        {
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }
        requestList(new RequisitionApi.RequisitionCallback<VMRequisitionListResult>()
        {
            @Override
            public void onSuccess(RequisitionApi api, VMRequisitionListResult resultData)
            {
                initialized = true;
                // Clearing before adding makes the refreshed first page replace, not extend, what
                // was shown.
                listAdapter.clear();
                listAdapter.addDataAndNotify(resultData.getList(), true);
                flRequisitionList.getSmartLayout().finishRefresh();
                // A single-page result disables load-more right away.
                flRequisitionList.getSmartLayout().setNoMoreData(resultData.isLast());
                if (resultData.getList().size() > 0)
                    networkSetView.setVisibility(View.GONE);
                else
                {
                    // An empty result keeps networkSetView visible, switched to load type 5,
                    // instead of hiding it.
                    networkSetView.setLoadType(5);
                    networkSetView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onApiResult(RequisitionApi api, ApiResult<VMRequisitionListResult> result)
            {
                // No page rollback here, because refresh always uses page 1.
                RequisitionListActivity.this.onError(new Throwable(result.getMsg()));
            }
        });
    }

    public void applyTheme()
    {
        flRequisitionList.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    public void initToolbar()
    {
        navItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        toolbar.setRightNavToolbarItem(navItem);

        navItem.setOnClickListener(this);
        searchConditionResetTV.setOnClickListener(this);
    }

    public void initRecyclerView()
    {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        flRequisitionList.getRecyclerView().setLayoutManager(manager);

        flRequisitionList.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());
        listAdapter = new RequisitionListAdapter<>(this);
        listAdapter.setListener(new EntityRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(EntityRecyclerAdapter adapter, View holder, int position)
            {
                // Passes both the row position and the id. Request code 2 lets onActivityResult
                // patch that same row when the details screen returns.
                Intent pm = new Intent(RequisitionListActivity.this, RequisitionDetailsActivity.class);
                String ID = listAdapter.getData().get(position).getId();
                pm.putExtra("IntentRequisitionPosition", position);
                pm.putExtra("IntentRequisitionID", ID);
                startActivityForResult(pm, 2);
            }
        });
        flRequisitionList.getRecyclerView().setAdapter(listAdapter);
    }

    public final void initRefreshListeners()
    {
        flRequisitionList.getSmartLayout().setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                refreshList();
            }
        });

        flRequisitionList.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                loadMoreList();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if (v == navItem)
        {
            // Hands the current conditions and the "TerminalRequisition" search key to the search
            // screen. Its result returns under request code 99.
            Intent intent = new Intent(this, FuncSearchHttpActivity.class);
            intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
            intent.putExtra("IntentSearchListString", searchConditions);
            intent.putExtra("IntentSearchCondition", "TerminalRequisition");
            startActivityForResult(intent, 99);
        } else if (v == searchConditionResetTV)
        {
            // Resetting also forces initialized to false so the loading overlay shows again. It
            // hides the condition bar and removes the top padding that the code-99 branch added
            // for it.
            if (searchConditions.size() > 0)
                searchConditions.clear();
            initialized = false;
            refreshList();
            topSearchConditionLL.setVisibility(View.GONE);
            flRequisitionList.getRecyclerView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data, such as a plain back press, changes nothing.
        if (data == null)
            return;
        //详情跳转回来
        if (requestCode == 2)
        {
            // An edited item returned by the details screen replaces the row at its original
            // position without refetching. A null item triggers a full refresh instead. A missing
            // position defaults to 0.
            int position = data.getIntExtra("IntentRequisitionPosition", 0);
            VMRequisitionList listItemResult = (VMRequisitionList) data.getSerializableExtra("IntentResultRequisitionListCode");
            if (listItemResult != null)
            {
                List<VMRequisitionList> list = listAdapter.getData();
                list.set(position, listItemResult);
                listAdapter.notifyDataSetChanged();
            } else
            {
                initialized = false;
                refreshList();
            }

        } else if (requestCode == 99)
        {
            // Applies the returned conditions and shows them above the list. It pads the list top
            // by the bar's height so no row is hidden under it, scrolls to the top and reloads
            // from page 1.
            searchConditions = (ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString");
            topSearchConditionLL.setVisibility(View.VISIBLE);
            getConditionAdapter().setConditions(searchConditions);
            searchConditionLL.refreshViews();
            flRequisitionList.getRecyclerView().setPadding(0, (int) this.getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
            flRequisitionList.getRecyclerView().scrollToPosition(0);
            initialized = false;
            refreshList();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding must happen before the init calls below, since each of them dereferences bound
        // views.
        ButterKnife.bind(this);

        initRecyclerView();
        initRefreshListeners();
        initToolbar();
        applyTheme();

    }

    @Override
    public void onItemClick2(VMSearch search, int index)
    {
        // Removing the last chip goes through the reset path in onClick, which also hides the bar.
        // Otherwise the list reloads with the remaining conditions.
        searchConditions.remove(search);
        searchConditionLL.refreshViews();
        if (searchConditions.size() <= 0)
            onClick(searchConditionResetTV);
        else
        {
            initialized = false;
            refreshList();
        }
    }

    @Override
    public void onNetworkStateChanged(String state)
    {
        super.onNetworkStateChanged(state);
        // Once a load has succeeded, network changes no longer trigger fetches.
        if (initialized)
            return;
        if (state.equals("NETWORK_STATE_CONNECT"))
            refreshList();
        else
            networkSetView.setLoadType(1);
        // The reload listener is reinstalled on every state change before the first load; pressing
        // reload starts a fresh refresh.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener()
        {
            @Override
            public void onReload(int i)
            {
                refreshList();
            }
        });
    }

    @Override
    public boolean isNetworkSetViewEnabled()
    {
        // Turns on the networkSetView that refreshList and onNetworkStateChanged drive.
        return true;
    }
}
