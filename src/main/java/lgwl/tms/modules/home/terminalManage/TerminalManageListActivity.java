/*
 * Shows a paged, pull-to-refresh list of terminal records from TerminalManageApi, filtered by
 * conditions the user picks on a separate search screen, and lets the user open a record, look one
 * up by scanning, or swipe-delete it. getData reloads page 1 and replaces the list, and
 * pullLoadData appends the next page. Both go through getTerminalList, which reads the shared
 * pageNumber and searchConditions fields. The inherited initialized flag gates the first load:
 * until a load succeeds, network changes trigger getData and the networkSetView placeholder is
 * shown, and clearing the flag forces a fresh reload after searches, deletions and detail results.
 * Results from the scan, detail and search screens come back through onActivityResult with request
 * codes 1, 2 and 99.
 */
package lgwl.tms.modules.home.terminalManage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.settings.ThemeManager;
import app.tms.api.TerminalManageApi;
import app.util2.SearchConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.skateboard.zxinglib.CaptureActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import scan.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.net.model.ApiResult;
import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.TerminalManageListAdapter;
import lgwl.tms.models.apimodel.requisition.AMRequisitionDelete;
import lgwl.tms.models.apimodel.terminalManage.AMTerminalManageList;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageListResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshSwipeRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.search.SearchConditionAdapter;

/***********************************************************
 * 终端激活
 ***********************************************************/
public class TerminalManageListActivity extends NetFragmentActivity implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {
    /**
     * The views below are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.flTerminalManageList)
    public TBSmartRefreshSwipeRecyclerView flTerminalManageList;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;


    /**
     * Created in initToolbarItems; onClick tells the two buttons apart by reference identity.
     */
    public WLNavToolbarItem searchItem;
    public WLNavToolbarItem scanItem;

    /**
     * Current filters, sent with every list request; in this class they are only assigned from the
     * search screen's result (request 99).
     */
    public ArrayList<VMSearch> searchConditions; // 搜索条件
    public SearchConditionAdapter searchConditionAdapter;

    /**
     * Page number sent as pn. getData resets it to initialPage, pullLoadData advances it, and the
     * failure paths step it back.
     */
    public long pageNumber;

    public final int initialPage = 1;
    public TerminalManageListAdapter<VMTerminalManageList> terminalAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_terminal_manage_list;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initRecyclerView();
        initRefreshLayout();
        initToolbarItems();
        setColor();

    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        if (initialized) return;
        if (state.equals("NETWORK_STATE_CONNECT")) {
            getData();
        } else {
            networkSetView.setLoadType(1);
        }
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int type) {
                getData();
            }
        });
    }

    /**
     * Both toolbar items and the reset text use this activity as their click handler, and onClick
     * dispatches between them.
     */
    public void initToolbarItems() {
        searchItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        scanItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_scan);
        List<WLNavToolbarItem> titles = new ArrayList<>();
        titles.add(scanItem);
        titles.add(searchItem);
        toolbar.setRightNavToolbarItems(titles);
        searchItem.setOnClickListener(this);
        scanItem.setOnClickListener(this);

        searchConditionResetTV.setOnClickListener(TerminalManageListActivity.this);
    }

    /**
     * Pull-down reloads from page 1 and replaces the list, while pull-up appends the next page.
     */
    public final void initRefreshLayout() {
        flTerminalManageList.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        flTerminalManageList.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pullLoadData();
            }
        });
    }

    /**
     * Position 0 is the only menu item, the delete button added by swipeMenuCreator.
     * adapterPosition indexes the adapter's data list directly.
     */
    public OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu(); // 关闭菜单
            menuBridge.getDirection();
            if (menuBridge.getPosition() == 0) {
                deleteRequisitionDetaill((VMTerminalManageList) terminalAdapter.getData().get(adapterPosition));
            }
        }
    };

    /**
     * 滑动删除 - 渲染视图
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Adds a single red delete button on the right side of every row, sized by the
        // message_delect_width dimension.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // 1.在Item右侧添加一个菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(TerminalManageListActivity.this)
                    .setBackgroundColor(Color.RED) // 背景颜色
                    .setText("删除") // 标题。
                    .setTextColor(Color.WHITE) // 字体颜色
                    .setTextSize(16) // 字体大小。
                    .setWidth((int) getResources().getDimension(R.dimen.message_delect_width)) // 宽度。
                    .setHeight(-1);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * 初始化swipeRecyclerView
     */
    public void initRecyclerView() {
        // 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        flTerminalManageList.getRecyclerView().setLayoutManager(layoutManager);
        flTerminalManageList.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());
        //滑动删除
        flTerminalManageList.getRecyclerView().setSwipeMenuCreator(swipeMenuCreator);
        flTerminalManageList.getRecyclerView().setOnItemMenuClickListener(menuItemClickListener);
        // 创建适配器
        terminalAdapter = new TerminalManageListAdapter<>(this);
        // A row tap opens the detail screen with request code 2. It passes the row position so
        // onActivityResult can replace that same row, the record id, and source type 1, where a
        // scan uses 2.
        terminalAdapter.setListener(new EntityRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EntityRecyclerAdapter adapter, View v, int position) {
                Intent intent = new Intent(TerminalManageListActivity.this, TerminalManageDetaillActivity.class);
                String id = terminalAdapter.getData().get(position).getId();
                intent.putExtra("IntentTerminalManagePosition", position);
                intent.putExtra("IntentEquipmentInstallID", id);
                intent.putExtra("IntentEquipmentInstallTypeFrom", 1);
                startActivityForResult(intent, 2);
            }
        });

        // 设置适配器
        flTerminalManageList.getRecyclerView().setAdapter(terminalAdapter);
    }

    /**
     * 加载更多
     */
    public final void pullLoadData() {
        // With a last item present the page advances. With an empty list the footer is marked as
        // having no more data, but the request below is still sent for the current page. For
        // example, after page 1 is shown, pageNumber goes from 1 to 2; if that call returns an API
        // error, onApiResult steps it back to 1, so the next pull asks for page 2 again.
        if (terminalAdapter.getLastItem() != null) {
            pageNumber += 1;
        } else {
            flTerminalManageList.getSmartLayout().finishLoadMoreWithNoMoreData();
        }

        getTerminalList(new TerminalManageApi.TerminalListCallback<VMTerminalManageListResult>() {
            @Override
            public void onApiResult(TerminalManageApi api, ApiResult<VMTerminalManageListResult> result) {
                pageNumber -= 1;
                // Wraps the server message in a Throwable so the shared onError path reports it.
                Throwable e = new Throwable(result.getMsg());
                TerminalManageListActivity.this.onError(e);
            }

            @Override
            public void onSuccess(TerminalManageApi api, VMTerminalManageListResult result) {
                // 载入加载的这一部分数据
                terminalAdapter.addDataAndNotify(result.getList(), true);
                // 判断是不是已经加载完毕了
                if (result.getList().size() == 0 || result.isLast()) {
                    flTerminalManageList.getSmartLayout().finishLoadMoreWithNoMoreData();
                } else {
                    flTerminalManageList.getSmartLayout().finishLoadMore();
                }
            }
        });
    }

    /**
     * 数据加载
     */
    public final void getData() {
        // Always restarts from page 1. The list is cleared only inside onSuccess, so a failed
        // refresh keeps the rows already shown.
        pageNumber = initialPage;

        // Before the first success, the placeholder is made visible with type 2 while the request
        // runs.
        if (!initialized) {
            networkSetView.setLoadType(2);
            networkSetView.setVisibility(View.VISIBLE);
        }

        getTerminalList(new TerminalManageApi.TerminalListCallback<VMTerminalManageListResult>() {
            @Override
            public void onApiResult(TerminalManageApi api, ApiResult<VMTerminalManageListResult> result) {
                Throwable e = new Throwable(result.getMsg());
                TerminalManageListActivity.this.onError(e);

            }

            @Override
            public void onSuccess(TerminalManageApi api, VMTerminalManageListResult result) {
                // Setting initialized stops onNetworkStateChanged from reloading.
                // setNoMoreData(isLast) re-enables pull-up after a reload unless this page was the
                // last, and an empty result keeps the placeholder visible with type 5.
                initialized = true;
                terminalAdapter.clear();
                terminalAdapter.addDataAndNotify(result.getList(), true);
                flTerminalManageList.getSmartLayout().finishRefresh();
                flTerminalManageList.getSmartLayout().setNoMoreData(result.isLast());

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
     * 获取终端网络数据
     *
     * @param callback 回调
     */
    public final void getTerminalList(TerminalManageApi.TerminalListCallback<VMTerminalManageListResult> callback) {
        // Builds the request from the current searchConditions and pageNumber, with a fixed page
        // size of 12 sent as the ps string.
        AMTerminalManageList aMLogisticsIDSearch = new AMTerminalManageList();
        aMLogisticsIDSearch.setConditions(SearchConverter.buildSearchParams(searchConditions));
        aMLogisticsIDSearch.setPn(String.valueOf(pageNumber));
        aMLogisticsIDSearch.setPs("12");
        new TerminalManageApi(this).getTerminalList(this, aMLogisticsIDSearch, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A scan result (request 1) opens the detail screen by the scanned number with source type
        // 2. It reuses request code 2, so that screen's result flows through the branch below.
        if (data != null && requestCode == 1 && resultCode == RESULT_OK) { // Result成功 扫码
            Intent intent = new Intent(this, TerminalManageDetaillActivity.class);
            intent.putExtra("IntentTitle", getString(R.string.title_equipment_install_details));
            intent.putExtra("IntentTerminalManageDetaillNumber", data.getStringExtra(CaptureActivity.SCAN_RESULT));
            intent.putExtra("IntentEquipmentInstallTypeFrom", 2);
            startActivityForResult(intent, 2);

        } else if (data != null && requestCode == 2) {
            // 删除、修改的回调
            int position = data.getIntExtra("IntentTerminalManagePosition", 0);
            // A returned model replaces the row at the returned position, which defaults to 0 if
            // absent. When no model comes back, initialized is cleared and the list reloads from
            // page 1.
            VMTerminalManageList pageModel = (VMTerminalManageList) data.getSerializableExtra("IntentResultRequisitionListCode");

            if (pageModel != null) {
                terminalAdapter.getData().set(position, pageModel);
                terminalAdapter.notifyDataSetChanged();
            } else {
                initialized = false;
                getData();
            }

        } else if (data != null && requestCode == 99) { // 搜索列表
            // Stores the new filters and shows the condition bar. It pads the list top by a fixed
            // dimension while the bar is visible (the reset branch sets the padding back to 0),
            // then scrolls to the top.
            searchConditions = (ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString");
            // 显示搜索条件列表
            topSearchConditionLL.setVisibility(View.VISIBLE);
            getSearchConditionAdapter().setConditions(searchConditions);
            searchConditionLL.refreshViews();

            flTerminalManageList.getRecyclerView().setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
            flTerminalManageList.getRecyclerView().scrollToPosition(0);
            // Clearing initialized makes getData show the placeholder again until the filtered
            // load succeeds.
            initialized = false;
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == scanItem) {
            // The scanner opens only when every requested permission is granted; a denial does
            // nothing.
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) { // 权限獲取成功
                                Intent intent = new Intent(TerminalManageListActivity.this, CaptureActivity.class);
                                // The type extra asks the scanner for BarcodeFormat.ALL.
                                intent.putExtra("type", ((Integer) BarcodeFormat.ALL.getValue()).intValue());
                                startActivityForResult(intent, 1);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {


                        }
                    });
        } else if (v == searchItem) {
            Intent intent = new Intent(this, FuncSearchHttpActivity.class);
            intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
            // Passes the current filters so the search screen starts from them; its result returns
            // with request 99.
            intent.putExtra("IntentSearchListString", searchConditions);
            intent.putExtra("IntentSearchCondition", "TerminalActivation");
            startActivityForResult(intent, 99);
        } else if (v == searchConditionResetTV) {
            // Clears the filter list in place, reloads unfiltered data, then hides the bar and
            // removes the padding added by the search branch.
            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }
            initialized = false;
            getData();
            topSearchConditionLL.setVisibility(View.GONE);
            flTerminalManageList.getRecyclerView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onItemClick2(VMSearch key, int i) {
        searchConditions.remove(key);
        searchConditionLL.refreshViews();
        if (searchConditions.size() <= 0) {
            onClick(searchConditionResetTV);
        } else {
            initialized = false;
            getData();
        }
    }

    /**
     * 设置颜色
     */
    public void setColor() {
        flTerminalManageList.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    public SearchConditionAdapter getSearchConditionAdapter() {
        // Created lazily on the first search result, and only once. It registers this activity for
        // chip clicks and is attached to searchConditionLL.
        if (searchConditionAdapter == null) {
            searchConditionAdapter = new SearchConditionAdapter(this);
            searchConditionAdapter.setListener(this);
            searchConditionAdapter.setEditable(true);
            searchConditionLL.setAdapter(searchConditionAdapter);
        }
        return searchConditionAdapter;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // 网络出错时回退页码
        if (pageNumber > 1) {
            pageNumber -= 1;
        }
    }

    /**
     * 删除终端记录
     *
     * @param stocktakingList 要删除的记录
     */
    public final void deleteRequisitionDetaill(final VMTerminalManageList stocktakingList) {

        // Deletes on the server first, and only the success callback is handled. On success, the
        // row is removed locally by matching the passed object, and an emptied list triggers a
        // reload from page 1.
        AMRequisitionDelete aMRequisitionDelete = new AMRequisitionDelete();
        aMRequisitionDelete.setId(stocktakingList.getId());
        new TerminalManageApi(this).deleteRequisition(this, aMRequisitionDelete, new TerminalManageApi.TerminalCallback<String>() {
            @Override
            public void onSuccess(TerminalManageApi api, String result) {
                terminalAdapter.getData().remove(stocktakingList);
                terminalAdapter.notifyDataSetChanged();
                if (terminalAdapter.getData().size() == 0) {
                    initialized = false;
                    getData();
                }
            }
        });
    }
}
