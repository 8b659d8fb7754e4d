/*
 * Lists records fetched through PunishApi in pages, filtered by conditions chosen on a separate
 * search screen. onCreate binds the views, builds the adapter, creates punishRequest with the
 * refresh and load-more listeners, and adds a toolbar search item. Tapping that item starts
 * FuncSearchHttpActivity for a result. The returned conditions are stored in searchConditions,
 * shown in a removable condition bar, and sent by requestPunishList with every later page.
 * loadFirstPage restarts from lastId "0" and replaces the rows; loadNextPage continues from the
 * last row's auto id and appends.
 */
package lgwl.tms.modules.home.punish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.ThemeManager;

import app.util2.SearchConverter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.punish.PunishApi;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomePunishAdapter;
import lgwl.tms.models.apimodel.punish.AMPunsihList;
import lgwl.tms.models.viewmodel.home.punish.VMPunishListResult;
import lgwl.tms.models.viewmodel.home.punish.VMPunsihList;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.search.SearchConditionAdapter;

/**
 * 首页>违法信息模块
 */
public class PunishActivity extends NetFragmentActivity implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {
    /**
     * Pull-to-refresh and load-more both hang off this view's smart layout, and its RecyclerView
     * gets top padding while conditions are shown.
     */
    @BindView(R.id.flPunishList)
    public TBSmartRefreshRecyclerView flPunishList;//违法列表RecyclerView
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;   //搜索条件栏
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;       //搜索条件入口
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    /**
     * Built in initListView. Its latest item supplies the cursor for the next page.
     */
    public HomePunishAdapter punishListAdapter;    //违法信息列表适配器
    public SearchConditionAdapter searchConditionAdapter;   //搜索条件栏的适配器
    /**
     * Filled from the search screen's result in onActivityResult and sent with each request. The
     * reset label and condition removal call size() and remove on it, so they rely on a search
     * result having arrived.
     */
    public ArrayList<VMSearch> searchConditions;     //搜索条件
    /**
     * Created in initRefreshListeners, which onCreate calls before any load can start.
     */
    public PunishApi punishRequest;                     //违法列表提交对象
    /**
     * Compared by reference in onClick to tell a search tap from a reset tap.
     */
    public WLNavToolbarItem toolbarSearchItem;      //搜索入口
    /**
     * Set to "0" by loadFirstPage and to the last row's auto id by loadNextPage.
     */
    public String lastId;                           //分页查询最后一条记录的ID
    @Override
    public int getLayoutId() {
        return R.layout.activity_func_punish_list;
    }

    /**
     * Created on first use and attached to the condition bar once; later calls return the same
     * instance.
     */
    public SearchConditionAdapter getSearchConditionAdapter() {
        if (searchConditionAdapter == null) {
            searchConditionAdapter = new SearchConditionAdapter(this);
            searchConditionAdapter.setListener(this);
            searchConditionAdapter.setEditable(true);
            searchConditionLL.setAdapter(searchConditionAdapter);
        }
        return searchConditionAdapter;
    }

    /**
     * Builds the request from the current conditions and cursor, with a fixed ps value, and passes
     * the callback to punishRequest.
     */
    public final void requestPunishList(PunishApi.PunishCallback<VMPunishListResult> callback) {
        AMPunsihList param = new AMPunsihList();
        param.setConditions(SearchConverter.buildSearchParams(searchConditions));
        param.setLid(lastId);
        param.setPs("12");
        punishRequest.loadPunishList(this, param, callback);
    }

    /**
     * Appends the page that follows the last loaded row. For example, if the last row's auto id is
     * "88", lastId becomes "88" and the reply's rows are added below.
     */
    public final void loadNextPage() {
        VMPunsihList punishListVM = punishListAdapter.getLatestItem();
        if (punishListVM != null)
            lastId = punishListVM.getAutoId();
        else
            flPunishList.getSmartLayout().finishLoadMoreWithNoMoreData();
        requestPunishList(new PunishApi.PunishCallback<VMPunishListResult>() {
            @Override
            public void onResult(PunishApi sender, VMPunishListResult data) {
                punishListAdapter.addItems(data.getList());
                // Load-more ends for good when the page is empty or the reply reports isLast.
                // Otherwise the footer closes and further loading stays possible.
                if (data.getList().size() == 0 || data.isLast())
                    flPunishList.getSmartLayout().finishLoadMoreWithNoMoreData();
                else
                    flPunishList.getSmartLayout().finishLoadMore();
            }
        });
    }

    /**
     * Restarts paging from "0", replaces all rows, closes the refresh header and sets no-more-data
     * from isLast, so a single-page result disables load-more.
     */
    public final void loadFirstPage() {
        lastId = "0";
        // Skipped once data has been shown, so a pull-to-refresh keeps the current rows visible
        // instead of covering them.
        if (!initialized) {//当没有数据的时候，显示加载gif动态图
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }
        requestPunishList(new PunishApi.PunishCallback<VMPunishListResult>() {
            @Override
            public void onResult(PunishApi sender, VMPunishListResult data) {
                // From here on, network-state changes no longer trigger a load.
                initialized = true;
                punishListAdapter.setItems(data.getList());
                flPunishList.getSmartLayout().finishRefresh();
                flPunishList.getSmartLayout().setNoMoreData(data.isLast());
                // An empty result shows the status view with load type 5 in place of the list.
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
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    /**
     * Acts only until the first successful load. A connected state triggers loadFirstPage, any
     * other state sets load type 1, and the reload action restarts from page one.
     */
    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        if (initialized) return;
        if (state.equals("NETWORK_STATE_CONNECT"))
            loadFirstPage();
        else
            networkSetView.setLoadType(1);
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                loadFirstPage();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order is fixed: views are bound first, then the adapter and punishRequest exist
        // before the toolbar search item can start a search.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initListView();
        initRefreshListeners();
        initToolbar();
        applyThemeColors();
    }

    public void applyThemeColors() {
        flPunishList.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    /**
     * Only resultCode 99 is handled; any other code leaves the current list unchanged. The
     * serializable extra replaces searchConditions, then the bar is shown with top padding, the
     * list scrolls to the top and reloads from page one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99) {
            searchConditions = (ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString");
            topSearchConditionLL.setVisibility(View.VISIBLE);
            getSearchConditionAdapter().setConditions(searchConditions);
            searchConditionLL.refreshViews();
            flPunishList.getRecyclerView().setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
            flPunishList.getRecyclerView().scrollToPosition(0);
            // Cleared so that the reload shows the loading status view.
            initialized = false;
            loadFirstPage();
        }
    }

    /**
     * Places the search item on the right of the inherited toolbar and routes both it and the
     * reset label to onClick.
     */
    public void initToolbar() {
        toolbarSearchItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        toolbar.setRightNavToolbarItem(toolbarSearchItem);
        toolbarSearchItem.setOnClickListener(this);
        searchConditionResetTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The current conditions and the "Punish" condition type go to the search screen as
        // extras, and it is started with request code 99.
        if (view == toolbarSearchItem) {
            Intent intent = new Intent(this, FuncSearchHttpActivity.class);
            intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
            intent.putExtra("IntentSearchListString", searchConditions);
            intent.putExtra("IntentSearchCondition", "Punish");
            startActivityForResult(intent, 99);//"99"这个数字可以任意定义
        } else if (view == searchConditionResetTV) {
            if (searchConditions.size() > 0)
                searchConditions.clear();
            initialized = false;
            loadFirstPage();
            topSearchConditionLL.setVisibility(View.GONE);
            flPunishList.getRecyclerView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Removing the last condition falls through to the reset path; otherwise the list reloads from
     * page one with the remaining conditions. For example, with three conditions, removing one
     * reloads filtered by the other two.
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
     * 初始化违法列表listView
     */
    public void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        flPunishList.getRecyclerView().setLayoutManager(layoutManager);
        flPunishList.setColors(ThemeManager.getInstance().getToolbarColor(),
                ThemeManager.getInstance().getTextColor());
        punishListAdapter = new HomePunishAdapter(this);
        punishListAdapter.setOnItemClickListener(new HomePunishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomePunishAdapter adapter, int index) {
                // PunishDetailsActivity reads this id back from the IntentPunishID extra.
                Intent intent = new Intent(PunishActivity.this, PunishDetailsActivity.class);
                intent.putExtra("IntentPunishID", ((VMPunsihList) adapter.getItems().get(index)).getId());
                startActivity(intent);
            }
        });
        flPunishList.getRecyclerView().setAdapter(punishListAdapter);
    }

    /**
     * Must run before any load, because it creates the punishRequest that requestPunishList uses.
     */
    public final void initRefreshListeners() {
        punishRequest = new PunishApi(this);
        //列表刷新事件监听
        flPunishList.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        //列表加载更多事件监听
        flPunishList.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }
}
