/*
 * Shows a paged list of equipment install records with pull-to-refresh, load-more, removable
 * search conditions and three toolbar buttons (add, scan, search) whose visibility comes from a
 * server reply. refreshList drives a reload: loadFirstPage resets pageNo to 1 and replaces the
 * rows, then loadNavButtons fetches the button set. The first of those two replies only sets
 * navLoaded, and every later reply decides whether the empty-state view shows. loadMore advances
 * pageNo and appends rows, stepping back on failure. Child screens report back through
 * onActivityResult by request code (1 scan, 2 details, 10 add, 99 search), and each result either
 * patches one row or reloads the list.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.skateboard.zxinglib.CaptureActivity;
import scan.BarcodeFormat;

import app.tms.api.EquipmentInstallRepository;

import app.settings.ThemeManager;

import app.util2.SearchConverter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import lgwl.library.net.model.ApiResult;
import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.EquipmentInstallListAdapter;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallList;
import lgwl.tms.models.apimodel.nav.AMNavItems;
import lgwl.tms.models.viewmodel.VMNavButton;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallListResult;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.search.FuncSearchHttpActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.nav.NavButtonService;

import app.search.SearchConditionAdapter;

/**
 * 设备安装 - 首页
 */
public class EquipmentInstallListActivity extends NetFragmentActivity implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {

    @BindView(R.id.flEquipmentInstallList)
    public TBSmartRefreshRecyclerView flEquipmentInstallList;

    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;

    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;

    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;

    /**
     * Created lazily by getSearchConditionAdapter and bound to searchConditionLL there.
     */
    public SearchConditionAdapter searchConditionAdapter;
    /**
     * Created in initRecyclerView, which onCreate runs before the refresh and load-more listeners
     * are installed, so the paging code always finds it set.
     */
    public EquipmentInstallListAdapter adapter;
    /**
     * The three toolbar items start hidden in initNavToolbar, and loadNavButtons shows only the
     * ones the server lists; onClick matches them by identity.
     */
    public WLNavToolbarItem searchNavItem;
    public WLNavToolbarItem scanNavItem;
    public WLNavToolbarItem addNavItem;
    /**
     * Stays null until the search screen returns conditions with request code 99; it is sent with
     * every list request and shown in the condition strip.
     */
    public ArrayList<VMSearch> searchConditions;

    /**
     * Shared by the first-page and nav-button replies: the first reply to arrive sets it, and from
     * then on each reply updates the empty-state view. Nothing here resets it to false.
     */
    public boolean navLoaded;


    /**
     * 当加载失败时, reset page to previous page.
     */
    public long pageNo;
    /**
     * loadNavButtons compares pageNo against this value, so button loading only happens while the
     * list is on its first page.
     */
    public final int startPage = 1;

    @Override
    public void showNetError() {
        super.showNetError();
        // Steps back one page so the next load-more asks for the same page again; for example, a
        // failure at page 3 leaves pageNo at 2, and page 1 is never lowered.
        if (pageNo > 1) pageNo--;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_func_equipment_install_list;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the scanner: the scanned text is used as the record id for the details
        // screen, with type-from 2, and that screen reports back under request code 2.
        if (data != null && requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, EquipmentInstallDetailsActivity.class);
            intent.putExtra("IntentTitle", this.getString(R.string.title_equipment_install_details));
            intent.putExtra("IntentEquipmentInstallID", data.getStringExtra(CaptureActivity.SCAN_RESULT));
            intent.putExtra("IntentEquipmentInstallTypeFrom", 2);
            startActivityForResult(intent, 2);
        } else if (data != null && requestCode == 2) {   // 详情界面
            // The position defaults to 0 when the details screen sent none, so a result from a
            // scan-opened details screen with a returned row replaces the first row.
            int position = data.getIntExtra("IntentEquipmentInstallPosition", 0);
            VMEquipmentInstallList installCode = (VMEquipmentInstallList) data.getSerializableExtra("IntentResultEquipmentInstallCode");
            if (installCode != null) {
                // Patching the row in place keeps the scroll position and the loaded pages; with
                // no returned row the whole list reloads from page 1.
                adapter.getItems().set(position, installCode);
                adapter.notifyDataSetChanged();
            } else {
                refreshList();
            }

        } else if (data != null && requestCode == 99) {
            searchConditions = (ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString");
            topSearchConditionLL.setVisibility(View.VISIBLE);
            getSearchConditionAdapter().setConditions(searchConditions);
            searchConditionLL.refreshViews();
            // The top padding, taken from a dimension resource, keeps the first row clear of the
            // condition strip that has just been made visible above the list.
            flEquipmentInstallList.getRecyclerView().setPadding(0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
            flEquipmentInstallList.getRecyclerView().scrollToPosition(0);
            refreshList();
        } else if (requestCode == 10 && resultCode == 1) {
            refreshList();
        }

    }


    @Override
    public void onClick(View v) {
        if (v == scanNavItem) { // 扫一扫


            // The scanner opens only when every requested permission is granted; a denial is
            // ignored and nothing opens.
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA")

                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(EquipmentInstallListActivity.this, CaptureActivity.class);
                                // Asks the capture screen to accept all barcode formats through
                                // the integer value of BarcodeFormat.ALL.
                                intent.putExtra("type", ((Integer) BarcodeFormat.ALL.getValue()).intValue());
                                startActivityForResult(intent, 1);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                        }

                    });


        } else if (v == searchNavItem) { // 搜索

            Intent intent = new Intent(EquipmentInstallListActivity.this, FuncSearchHttpActivity.class);
            intent.putExtra("IntentTitle", this.getString(R.string.home_func_search_title));
            // The current conditions are passed along so the search screen can start from them;
            // the condition key chooses which search form the server supplies.
            intent.putExtra("IntentSearchListString", searchConditions);
            intent.putExtra("IntentSearchCondition", "TerminalCompleteInstall");
            startActivityForResult(intent, 99);

        } else if (v == searchConditionResetTV) {   // 取消搜索

            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }
            refreshList();

            topSearchConditionLL.setVisibility(View.GONE);
            flEquipmentInstallList.getRecyclerView().setPadding(0, 0, 0, 0);
        } else if (v == addNavItem) {
            Intent intent = new Intent(EquipmentInstallListActivity.this, EquipmentInstallAddActivity.class);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every init method below reaches the bound views.
        ButterKnife.bind(this);
        initRecyclerView();
        initSmartLayout();
        initNavToolbar();
        applyTheme();
    }

    @Override
    public void onItemClick2(VMSearch search, int position) {
        // 本地删除此搜索条件.
        searchConditions.remove(search);
        // 在容器中删除此搜索条件.
        searchConditionLL.refreshViews();
        // 如果最后一个搜索条件被删除了, 直接重置搜索.
        if (searchConditions.size() <= 0) {
            // Routing through the reset click also hides the strip and drops the list padding,
            // which a plain refresh would leave in place.
            onClick(searchConditionResetTV);
        } else {
            // 使用搜索条件刷新列表.
            refreshList();
        }
    }

    /**
     * Builds the adapter on first use and attaches it to searchConditionLL once; later calls
     * return the same instance.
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
     * Sends the current conditions, the page number as a string and a fixed page size of 12; for
     * pageNo 3 the request carries pn "3" and ps "12". The callback decides whether rows replace
     * or extend the list.
     */
    public final void requestList(EquipmentInstallRepository.EquipmentInstallCallback<VMEquipmentInstallListResult> callback) {

        AMEquipmentInstallList amEquipmentInstallList = new AMEquipmentInstallList();

        amEquipmentInstallList.setConditions(SearchConverter.buildSearchParams(searchConditions));
        amEquipmentInstallList.setPn(String.valueOf(pageNo));
        amEquipmentInstallList.setPs("12");

        new EquipmentInstallRepository(this)
                .listInstalls(this, amEquipmentInstallList, callback);
    }

    /**
     * 加载下一页.
     */
    public final void loadMore() {

        // A non-null last item means rows are already shown, so the next page is requested;
        // otherwise load-more is marked finished, and the request still goes out with the current
        // page number.
        if (adapter.getLastItem() != null) {
            pageNo++;
        } else {
            flEquipmentInstallList.getSmartLayout().finishLoadMoreWithNoMoreData();
        }

        requestList(new EquipmentInstallRepository.EquipmentInstallCallback<VMEquipmentInstallListResult>() {
            @Override
            public void onError(EquipmentInstallRepository sender, ApiResult<VMEquipmentInstallListResult> result) {
                // Undoes the increment so a retry asks for the same page; for example, 2 goes to 3
                // before the request and back to 2 on error.
                pageNo--;
                Throwable throwable = new Throwable(result.getMsg());
                EquipmentInstallListActivity.this.onError(throwable);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository sender, VMEquipmentInstallListResult result) {
                adapter.addItems(result.getList());
                // An empty page or a last-page flag stops further load-more triggers; otherwise
                // the footer simply closes and waits for the next scroll.
                if (result.getList().size() == 0 || result.isLast()) {
                    flEquipmentInstallList.getSmartLayout().finishLoadMoreWithNoMoreData();
                } else {
                    flEquipmentInstallList.getSmartLayout().finishLoadMore();
                }
            }
        });
    }


    public final void loadNavButtons() {

        // Runs only while on the first page. refreshList calls loadFirstPage first, which sets
        // pageNo to 1 synchronously, so this check passes on every refresh.
        if (pageNo != startPage) return;

        NavButtonService service = new NavButtonService(this);

        AMNavItems amNavItems = new AMNavItems();
        amNavItems.setPageCode("RegistrationList");

        service.loadNavButtons(this, amNavItems, new NavButtonService.NavButtonsCallback<List<VMNavButton>>() {
            @Override
            public void onNavButtonsLoaded(NavButtonService sender, List<VMNavButton> data) {
                // An empty reply shows no buttons but still takes part in the navLoaded handshake.
                if (data == null) data = new ArrayList<>();

                for (VMNavButton vmNavButton : data) {
                    // Each known code reveals one toolbar item, and codes that match none of them
                    // are ignored.
                    if (vmNavButton.getCode().equals("ScanRegistration")) {
                        scanNavItem.setVisibility(View.VISIBLE);
                    } else if (vmNavButton.getCode().equals("SearchRegistration")) {
                        searchNavItem.setVisibility(View.VISIBLE);
                    } else if (vmNavButton.getCode().equals("AddRegistration")) {
                        addNavItem.setVisibility(View.VISIBLE);
                        // Keeps the server code on the add item.
                        addNavItem.tag = vmNavButton.getCode();
                    }
                }
                // Here the row count is read from the adapter, because this reply carries no rows
                // of its own.
                if (navLoaded) {
                    if (adapter.getItems().size() > 0) {
                        networkSetView.setVisibility(View.GONE);
                    } else {
                        networkSetView.setLoadType(5);
                        networkSetView.setVisibility(View.VISIBLE);
                    }
                } else {
                    navLoaded = true;
                }
            }
        });
    }

    public final void refreshList() {
        // The order matters: loadFirstPage resets pageNo before loadNavButtons checks it.
        loadFirstPage();
        loadNavButtons();
    }


    /**
     * 当下拉刷新或者搜索条件变化时调用(只要是从第一页开始请求)
     * (调用了 refreshList 方法)
     */
    public final void loadFirstPage() {

        // Replies arrive asynchronously, so pageNo is already 1 before any result comes back.
        pageNo = startPage;

        requestList(new EquipmentInstallRepository.EquipmentInstallCallback<VMEquipmentInstallListResult>() {
            @Override
            public void onError(EquipmentInstallRepository sender, ApiResult<VMEquipmentInstallListResult> result) {
                Throwable throwable = new Throwable(result.getMsg());
                EquipmentInstallListActivity.this.onError(throwable);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository sender, VMEquipmentInstallListResult result) {
                // Once set, onNetworkStateChanged stops reacting to network changes.
                initialized = true;
                adapter.setItems(result.getList());

                flEquipmentInstallList.getSmartLayout().finishRefresh();
                // Load-more is disabled right away when the first page is also the last page.
                flEquipmentInstallList.getSmartLayout().setNoMoreData(result.isLast());

                if (navLoaded) {
                    if (result.getList().size() > 0) {
                        networkSetView.setVisibility(View.GONE);
                    } else {
                        networkSetView.setLoadType(5);
                        networkSetView.setVisibility(View.VISIBLE);
                    }
                } else {
                    navLoaded = true;
                }
            }
        });
    }

    public void applyTheme() {
        flEquipmentInstallList.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    public void initNavToolbar() {
        searchNavItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        searchNavItem.setVisibility(View.GONE);

        scanNavItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_scan);
        scanNavItem.setVisibility(View.GONE);

        addNavItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_add);
        addNavItem.setVisibility(View.GONE);

        List<WLNavToolbarItem> toolbarItems = new ArrayList<>();
        toolbarItems.add(addNavItem);
        toolbarItems.add(scanNavItem);
        toolbarItems.add(searchNavItem);
        toolbar.setRightNavToolbarItems(toolbarItems);

        searchNavItem.setOnClickListener(this);
        scanNavItem.setOnClickListener(this);
        addNavItem.setOnClickListener(this);

        searchConditionResetTV.setOnClickListener(this);

    }


    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        // After the first successful page load, network changes no longer reload the list.
        if (initialized) return;
        if (state.equals("NETWORK_STATE_CONNECT")) {
            // A connect event moves the network view to load type 2 and reloads; any other state
            // sets load type 1.
            networkSetView.setLoadType(2);
            refreshList();
        } else {
            networkSetView.setLoadType(1);
        }
        // A new reload listener is installed on every call before the first successful load, and
        // it always sets load type 2 and refreshes the list.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                refreshList();
            }
        });
    }

    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        flEquipmentInstallList.getRecyclerView().setLayoutManager(linearLayoutManager);
        flEquipmentInstallList.setColors(ThemeManager.getInstance().getToolbarColor(), ThemeManager.getInstance().getTextColor());

        /** 初始化adapter. */
        adapter = new EquipmentInstallListAdapter(this);
        // Passes the row id and its position. Type-from 1 marks an open from the list, against 2
        // from the scanner.
        adapter.setItemClickListener(new EquipmentInstallListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(EquipmentInstallListAdapter adapterParam, int position) {
                // 启动设备安装详情界面.
                Intent intent = new Intent(EquipmentInstallListActivity.this, EquipmentInstallDetailsActivity.class);
                // The id comes from the row at the clicked position, and the position is passed
                // along so the result on request code 2 can replace that same row.
                intent.putExtra("IntentEquipmentInstallID", adapterParam.getItems().get(position).getId());
                intent.putExtra("IntentEquipmentInstallTypeFrom", 1);
                intent.putExtra("IntentEquipmentInstallPosition", position);
                startActivityForResult(intent, 2);
            }
        });
        flEquipmentInstallList.getRecyclerView().setAdapter(adapter);
    }


    public final void initSmartLayout() {
        flEquipmentInstallList.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh also reloads the toolbar buttons, because it goes through
                // refreshList and not loadFirstPage alone.
                refreshList();
            }
        });
        flEquipmentInstallList.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }


}
