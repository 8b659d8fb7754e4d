/*
 * Shows the history groups of one waybill, identified by the id and type in the intent, in a
 * pull-to-refresh list whose adapter depends on the screen size level. The first load is started
 * by network-state changes or by the network view's reload callback, and later loads by
 * pull-to-refresh. Every load goes through loadHistory and requestHistory. The search chip bar can
 * be cleared or trimmed here, but the conditions are not part of the history request.
 */
package lgwl.tms.modules.home.dispatchCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.tms.api.WaybillHistoryApi;
import app.util2.AndroidUtils;
import app.settings.ThemeManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchHistoryGrounpAdapter;
import lgwl.tms.adapter.home.HomeDispatchHistoryTimeAxisGrounpAdapter;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillOnlyHistoryList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.model.waybill.WaybillType;

import app.search.SearchConditionAdapter;

/**
 * 仅任务历史主页面
 *
 */
public class HomeDispatchCarOnlyHistoryActivity extends NetFragmentActivity implements View.OnClickListener,SearchConditionAdapter.OnConditionClickListener {

    @BindView(R.id.dispatchHistoryListView)
    public TopSmartRefreshRecyclerView dispatchHistoryListView;

    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;

    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;

    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    /**
     * onClick compares each tap against this item to decide whether to open the search screen.
     */
    public WLNavToolbarItem navSearchItem;
    public ArrayList<VMSearch> searchConditions;                       //搜索条件列表

    public WaybillHistoryApi presenter;

    /**
     * Only one of the two adapters is created, chosen by timeAxis; the other stays null, and
     * loadHistory fills the one that exists.
     */
    public HomeDispatchHistoryGrounpAdapter groupAdapter;
    public HomeDispatchHistoryTimeAxisGrounpAdapter timeAxisAdapter;

    public boolean timeAxis;       //历史视图时间样式

    /**
     * Read from the intent. requestHistory sends nothing if the id is null or the type is 0, which
     * is also the default when the extra is missing.
     */
    public String waybillId;
    public int waybillType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_dispatch_only_history;
    }

    /**
     * Enabled because onNetworkStateChanged shows the loading states on the network view.
     */
    @Override
    public boolean isNetworkSetViewEnabled(){
        return true;
    }

    /*****************************************************************************
     *                                   Initializations
     ******************************************************************************/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        this.title = getString(R.string.pop_windon_waybill_history);

        // refreshLayout is an inherited field pointed at the list's own smart layout.
        this.refreshLayout = dispatchHistoryListView.getSmartLayout();

        waybillId= this.getIntent().getStringExtra("IntentWaybillID");
        waybillType  = this.getIntent().getIntExtra("IntentWaybillType",0);

        //是否显示时间轴样式
        timeAxis = AndroidUtils.getScreenSizeLevel(this) >= 0;
        // initRecyclerView reads timeAxis, so timeAxis is set first.
        initRecyclerView();
        initResetButton();
        applyTheme();

        // 初始化刷新控件
        initPresenter();
    }

    public void applyTheme() {
        dispatchHistoryListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    /**
     * Uses a vertical linear layout and attaches whichever adapter timeAxis selects.
     */
    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dispatchHistoryListView.getRecyclerView().setLayoutManager(layoutManager);

        // 配置列表视图的刷新控件颜色
        dispatchHistoryListView.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());

        if (timeAxis) {
            timeAxisAdapter = new HomeDispatchHistoryTimeAxisGrounpAdapter(this,WaybillType.WaybillTypeCar);
            dispatchHistoryListView.getRecyclerView().setAdapter(timeAxisAdapter);
        }else{
            groupAdapter = new HomeDispatchHistoryGrounpAdapter(this,WaybillType.WaybillTypeCar);
            dispatchHistoryListView.getRecyclerView().setAdapter(groupAdapter);
        }

    }

    public void initResetButton() {
        searchConditionResetTV.setOnClickListener(this);
    }

    /**
     * Creates the presenter and makes pull-to-refresh call loadHistory. No load-more listener is
     * set, so each load fetches the whole result.
     */
    public final void initPresenter() {

        // 绑定 Presenter
        this.presenter = new WaybillHistoryApi(this);

        // 刷新控件回调
        this.dispatchHistoryListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadHistory();
            }
        });
    }

    /**************************************
     *         View事件监听
     ***************************************/
    @Override
    public void onClick(View v) {
        // Search opens the search screen with the current conditions under request code 99. Reset
        // empties the conditions in place, hides the chip bar and removes the top padding; unlike
        // the dispatch list, it sends no new request.
        if (v == navSearchItem) {
            Intent intent = new Intent(this, FuncSearchHttpActivity.class);
            intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
            intent.putExtra("IntentSearchListString", searchConditions);
            startActivityForResult(intent, 99);
        } else if (v == searchConditionResetTV) {
            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }
            topSearchConditionLL.setVisibility(View.GONE);
            dispatchHistoryListView.getRecyclerView().setPadding(0,0,0,0);
        }
    }

    /*****************************************************************************
     *                                   Data Interactions
     ******************************************************************************/

    /**
     * 请求调度单历史数据
     */
    public final void requestHistory(WaybillHistoryApi.WaybillHistoryCallback<List<VMWaybillHistoryGrounpList>> callback) {
        // Without a waybill id, or with type 0, no request is sent: the network view goes to load
        // type 3 and the callback never runs, so initialized stays false.
        if (waybillId == null || waybillType == 0) {
            networkSetView.setLoadType(3);
            return;
        }

        // 构建参数对象
        AMWaybillOnlyHistoryList requestParam = new AMWaybillOnlyHistoryList();
        requestParam.setId(waybillId);
        requestParam.setType(waybillType);

        // 请求实时数据
        presenter.getOnlyHistoryGroupsPaged(this, requestParam, callback);
    }

    public final void loadHistory() {
        // On success, sets initialized, fills the adapter that timeAxis chose and ends the pull
        // refresh. The network view is hidden when there are groups; otherwise it is set to load
        // type 5.
        requestHistory(new WaybillHistoryApi.WaybillHistoryCallback<List<VMWaybillHistoryGrounpList>>() {
            @Override
            public void onSuccess(WaybillHistoryApi presenter, List<VMWaybillHistoryGrounpList> result) {
                initialized = true;

                if (timeAxis) {
                    timeAxisAdapter.setItems(result);
                } else {
                    groupAdapter.setItems(result);
                }

                dispatchHistoryListView.getSmartLayout().finishRefresh();

                if (result.size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                }
            }
        });
    }

    /*****************************************************************************
     *                                 SearchConditionAdapter OnConditionRemovedListener
     ******************************************************************************/
     @Override
    public void onItemClick2(VMSearch condition, int position) {
        // Removing the last chip runs the reset path; removing one of several only redraws the bar
        // and sends no request.
        searchConditions.remove(condition);
        searchConditionLL.refreshViews();

        if (searchConditions.size() <= 0) {
            onClick(searchConditionResetTV);
        }
    }

    /*****************************************************************************
     *                                   NetworkMonitor.NetworkMonitorObserver
     ******************************************************************************/
    @Override
    public void onNetworkStateChanged(String state) {
        // Does nothing once a load has succeeded. Otherwise a connect state shows load type 2 and
        // loads the history, and any other state sets load type 1. Each call also resets the
        // reload callback to show type 2 and load again.
        super.onNetworkStateChanged(state);

        if (this.initialized) {
            return;
        }

        if (state.equals("NETWORK_STATE_CONNECT")) {
            this.networkSetView.setLoadType(2);
            this.loadHistory();
        } else {
            this.networkSetView.setLoadType(1);
        }

        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int tag) {
                networkSetView.setLoadType(2);
                loadHistory();
            }
        });
    }
}
