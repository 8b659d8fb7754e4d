/*
 * Drives the home screen: it builds the header, the grouped menu list, the ranking strip and the
 * tips panel, and routes menu taps, barcode scans and vehicle binding either to the matching
 * screen or to a server call. Theme, font-size, night-mode and session listeners redraw or reload
 * views when those settings change, and pull-to-refresh reloads the menus and the ranking
 * together. A scan goes from the camera permission request through CaptureActivity into
 * onActivityResult and then handleScanNumber. Server error codes open a tips panel whose actions
 * can switch carrier, bind or change a vehicle, dial a number or open support. pendingPlateNo
 * carries a scanned number across a later bind so the scan is retried once the bind succeeds.
 */
package lgwl.tms.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.SearchPopupDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.skateboard.zxinglib.CaptureActivity;

import app.service.MenuService;

import app.tms.api.CarrierRepository;
import app.tms.api.HomeApi;
import app.tms.api.ScanApi;
import app.tms.api.VehicleApi;

import app.util2.CompanyCache;
import app.util2.NightModeManager;
import app.util2.SpeechHelper;
import app.util2.UserSession;

import app.store.KeyValueService;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.dialog2.ConfirmDialog;
import app.dialog2.MessageDialog;
import app.dialog2.OptionsDialog;

import statusbar.StatusBarHelper;

import toast.ToastUtils2;

import util.ScreenMetrics;
import app.util.ViewBackground;

import scan.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.net.enums.ResultCode;
import lgwl.library.net.model.ApiResult;
import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.NetToolBarFragment;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeMenuGroupListViewAdapter;
import lgwl.tms.adapter.home.HomeRankingAdapter;
import lgwl.tms.models.apimodel.carrier.AMSwitchCarriers;
import lgwl.tms.models.apimodel.home.AMCustomCondition;
import lgwl.tms.models.apimodel.home.AMOAPageUrl;
import lgwl.tms.models.apimodel.scan.AMScan;
import lgwl.tms.models.apimodel.work.AMBoundVehicle;
import lgwl.tms.models.apimodel.work.AMUnBoundVehicle;
import lgwl.tms.models.viewmodel.VMMenuGroup;
import lgwl.tms.models.viewmodel.customTips.VMCustomTips;
import lgwl.tms.models.viewmodel.customTips.VMCustomTipsInfo;
import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.home.VMOAPageUrl;
import lgwl.tms.models.viewmodel.home.ranking.VMRankingItem;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.models.viewmodel.scan.VMScan;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.modules.carriers.CarriersDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarChildDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarListActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipChildDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipListActivity;
import lgwl.tms.modules.home.equipment.EquipmentListActivity;
import lgwl.tms.modules.home.equipmentInstall.EquipmentInstallListActivity;
import lgwl.tms.modules.home.onLine.HomeOnLineListActivity;
import lgwl.tms.modules.home.punish.PunishActivity;
import lgwl.tms.modules.home.requisition.RequisitionListActivity;
import lgwl.tms.modules.home.search.HomeSearchActivity;
import lgwl.tms.modules.home.statisticsCar.HomeStatisticsCarActivity;
import lgwl.tms.modules.home.statisticsShip.HomeStatisticsShipActivity;
import lgwl.tms.modules.home.terminalManage.TerminalManageListActivity;
import lgwl.tms.modules.home.wayillHistory.HomeHistoryWaybillActivity;
import lgwl.tms.modules.monitor.MonitorListActivity;
import lgwl.tms.modules.my.AboutMeActivity;
import lgwl.tms.modules.my.ContactUsActivity;
import lgwl.tms.modules.my.GarneVexActivity;
import lgwl.tms.modules.path.AllCurrentLocationActivity;
import lgwl.tms.modules.web.WebInputFileActivity;
import lgwl.tms.modules.web.WebJSScriptActivity;
import lgwl.tms.utils.PagingScrollHelper;
import lgwl.tms.views.customTipsView.CustomTipsView;
import lgwl.tms.views.home.HomeCorporateCulture;
import lgwl.tms.views.home.HomeHeaderView;
import lgwl.tms.views.home.HomeMenuListView;
import lgwl.tms.views.home.HomeNavFuncView;
import lgwl.tms.views.home.HomeNavSearchView;
import lgwl.tms.views.networksetView.NoNetPromptSetView;

//首页
public class HomeFragment extends NetToolBarFragment implements
        FontSizeManager.FontSizeListener,
        ThemeManager.ThemeListener,
        HomeHeaderView.MenuClickListener,
        NightModeManager.OnNightModeChangeListener,
        lgwl.tms.UserSession.SessionListener {
    /**
     * The annotated view fields below are filled by the ButterKnife binding in initViews from the
     * layout ids named in each annotation, so code that runs earlier must not touch them.
     */
    @BindView(R.id.homeHeaderView)
    HomeHeaderView mHomeHeaderView;
    @BindView(R.id.homeFuncListView)
    HomeMenuListView mHomeMenuListView;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.homeNetWorkview)
    NoNetPromptSetView homeNetWorkview;
    @BindView(R.id.homeNavFuncView)
    HomeNavFuncView mHomeNavFuncView;
    @BindView(R.id.nsvHome)
    NestedScrollView nsvHome;
    @BindView(R.id.flCustomTipsView)
    CustomTipsView flCustomTipsView;
    @BindView(R.id.homeNavSearchView)
    HomeNavSearchView mHomeNavSearchView;
    @BindView(R.id.imgHeaderBG)
    ImageView imgHeaderBG;
    @BindView(R.id.rvRanking)
    RecyclerView rvRanking;
    @BindView(R.id.hccCorporateCulture)
    HomeCorporateCulture hccCorporateCulture;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;

    /**
     * Kept in a field so both permission callbacks can dismiss the explanation dialog that the
     * interceptor showed, whether the camera request is granted or denied.
     */
    private MessageDialog permissionDialog;
    /**
     * Source of both the header menus and the grouped menus, created in onCreate;
     * refreshHeaderMenus and loadMenuGroups read from it each time they run.
     */
    private MenuService menuStore;
    /**
     * Grouped menu data; menuClickListener indexes into it by group and child position, so it must
     * match what menuAdapter shows, and every reload is followed by clearing and refilling the
     * adapter.
     */
    private List<VMMenuGroup> menuGroups;

    private HomeMenuGroupListViewAdapter menuAdapter;
    private HomeRankingAdapter rankingAdapter;
    /**
     * Auto-scroll helper for the ranking strip, kept so that the previous one can be stopped
     * before a new one is attached, or when the ranking comes back empty.
     */
    private PagingScrollHelper rankingPager;

    /**
     * Header height in pixels, read in onCreate; it is the start offset of the refresh spinner, so
     * the spinner appears below the header instead of behind it.
     */
    int headerHeight;
    boolean headerVisible;
    /**
     * Starts true and is cleared by the first onNetworkStateChanged call; setHeaderVisible(true)
     * sets it back to true and replays the stored network state, which clears it again.
     */
    boolean initialLoad = true;

    VehicleApi vehicleBindApi;
    ScanApi scanApi;

    /**
     * Holds navModeTop while the scroll position is above the nav fade start and navModeScrolled
     * once past it; set by scrollListener and read through getNavMode.
     */
    private int navMode;
    private final int navModeTop = 1;
    private final int navModeScrolled = 2;

    /**
     * Passes the new size to the header, then makes the menu adapter rebind its rows so they pick
     * up the new text size.
     */
    @Override
    public void onSizeChanged(FontSizeManager fontSizeManager, int size) {
        mHomeHeaderView.onSizeChanged(fontSizeManager,size);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Routes header shortcut taps by type: 2 opens the sign screen with the stored menus, 1 starts
     * a camera scan once permission is granted, 4 opens carrier details, and 3 starts the bind or
     * unbind flow; any other value does nothing. The collapsed nav bar also calls this method, so
     * both share one behaviour.
     */
    @Override
    public void onMenuSelected(HomeHeaderView homeHeaderView, int type) {
        if (type == 2) {
            //header
            String menuString = KeyValueService.getKeyValue(getActivity(), "11");
            ArrayList<VMMenu> listMenu = (ArrayList<VMMenu>) new com.google.gson.Gson().fromJson(menuString, new com.google.gson.reflect.TypeToken<ArrayList<VMMenu>>() {
            }.getType());
            if (listMenu != null && listMenu.size()>0) {
                Intent intent = new Intent(getActivity(), HomeHeaderSignActivity.class);
                intent.putExtra("IntentMenu", listMenu);
                startActivity(intent);
            } else {
                ToastUtils2.showToast(getActivity().getString(R.string.toast_un_jurisdiction));
            }
        } else if (type == 1) {
            //扫码
            XXPermissions.with(getActivity())
                    .interceptor(new OnPermissionInterceptor() {
                        /** 申请权限时回调提示界面 */
                        @Override
                        public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {
                            // Shows a top-aligned explanation dialog, then hands off to the
                            // library's default launchPermissionRequest, which starts the real
                            // system request; without that call the dialog would appear but no
                            // request would be made.
                            permissionDialog = new MessageDialog(getActivity(),
                                    ThemeManager.getInstance().getHighlightColor());
                            permissionDialog.setWindowGravity(Gravity.TOP);
                            permissionDialog.setContent(
                                    getString(R.string.dialog_title_permission_apply));
                            permissionDialog.setDialogTitle(
                                    getString(R.string.dialog_permission_camera));
                            permissionDialog.show();
                            OnPermissionInterceptor.super.launchPermissionRequest(
                                    activity, allPermissions, callback);
                        }
                    })
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // The scanner opens only when every requested permission was granted;
                            // a partial grant just closes the explanation dialog.
                            if (allGranted){
                                //权限已开启，跳转到扫描界面
                                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                // Limits the scanner to Code 128 barcodes; request code 0x001 is
                                // what onActivityResult checks to pick up this result.
                                intent.putExtra("type", ((Integer) BarcodeFormat.OnlyCode128.getValue()).intValue());
                                startActivityForResult(intent, 0x001);
                            }

                            if (permissionDialog != null) {
                                permissionDialog.dismiss();
                            }
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (permissionDialog != null) {
                                permissionDialog.dismiss();
                            }
                        }
                    });
        } else if(type == 4) {
            //承运商详情
            Intent intent = new Intent(getActivity(), CarriersDetailsActivity.class);
            startActivity(intent);
        } else if(type == 3) {
            //绑定车辆
            this.showBindVehicleDialog(null);
        }

    }

    /**
     * Stops the refresh spinner as well, so a failed pull-to-refresh does not leave it spinning.
     */
    @Override
    public void showNetError() {
        super.showNetError();
        srlRefresh.setRefreshing(false);
    }
    /**
     * The collapsed nav bar mirrors the header: a search tap reuses clickListener as if the search
     * bar were tapped, and icon taps reuse onMenuSelected with the header as the source.
     */
    HomeNavFuncView.HomeNavFuncListener navFuncListener = new HomeNavFuncView.HomeNavFuncListener() {
        @Override
        public void onSearchClick(HomeNavFuncView homeNavFuncView) {
            clickListener.onClick(mHomeNavSearchView);
        }

        @Override
        public void onMenuIconClick(HomeNavFuncView view, int type) {
            HomeFragment.this.onMenuSelected(mHomeHeaderView, type);
        }
    };

    NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            System.out.println(scrollY);

            // Both thresholds are pixel dimensions. Alpha rises linearly between them; for
            // example, with a start of 100 px, an end of 300 px and scrollY 200, alpha = (200 -
            // 100) / (300 - 100) = 0.5.
            float navStart = getResources().getDimension(R.dimen.nav_bar_scroll_start_height);
            float navEnd = getResources().getDimension(R.dimen.nav_bar_scroll_end_height);
            float navAlpha;

            if (scrollY < navStart) {
                navAlpha = 0F;
            } else if (scrollY < navEnd) {
                navAlpha = (scrollY - navStart)/(navEnd - navStart);
            } else {
                navAlpha = 1F;
            }

            // Uses the same start threshold as the fade: dark status-bar text over the header
            // image while alpha is 0, and light text once the toolbar begins to appear.
            if (scrollY < navStart) {
                StatusBarHelper.setDarkText(getActivity());
                navMode = navModeTop;
            } else {
                StatusBarHelper.setLightText(getActivity());
                navMode = navModeScrolled;

            }
            // The toolbar may not exist yet when a scroll event arrives, so the fade is skipped in
            // that case.
            if (toolbar != null) {
                toolbar.setAlpha(navAlpha);
            }

        }
    };

    /**
     * 搜索及网络设置的点击事件
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        // Shared by the search bar, by the nav bar search icon through navFuncListener, and by the
        // offline prompt; a view with any other id is ignored.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.homeNavSearchView: {
                    Intent search = new Intent(getActivity(), HomeSearchActivity.class);
                    startActivity(search);
                } break;
                // The offline prompt opens the system settings screen so the user can turn on a
                // connection.
                case R.id.homeNetWorkview:{
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            }

        }
    };

    /**
     * Re-colours the views that read theme colours only once during setup, then runs
     * onThemeChanged so the menu list rebinds with the new colours.
     */
    @Override
    public void onNightModeChanged(NightModeManager nightModeManager, boolean isNightMode) {
        tvService.setTextColor(ThemeManager.getInstance().getTextColor());
        setToolbarColor(ThemeManager.getInstance().getPanelColor());
        mHomeHeaderView.onNightModeChanged(nightModeManager, isNightMode);

        nsvHome.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());
        mHomeMenuListView.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());
        mHomeNavFuncView.onNightModeChanged(nightModeManager, isNightMode);
        this.onThemeChanged(ThemeManager.getInstance(), ThemeManager.getInstance().getHighlightColor());
    }

    @Override
    public void onThemeChanged(ThemeManager themeManager, int color) {
        // The adapter is created in initViews, so a theme change that arrives before the views
        // exist is skipped here.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    /**
     * Order matters: setupMenuList and setupRanking create the adapters before refreshHeaderMenus
     * and loadRanking fill them, and setupRefresh uses the headerHeight read in onCreate.
     */
    @Override
    public void initViews(View view) {
        ButterKnife.bind(view);
        // An empty title keeps the toolbar text blank; the toolbar itself only fades in as the
        // page scrolls.
        title = "";
        this.setupScrollView();
        this.setupMenuList();
        homeNetWorkview.setOnClickListener(clickListener);
        mHomeHeaderView.setHomeHeaderViewInterface(this);
        mHomeNavFuncView.setViewInterface(navFuncListener);
        mHomeNavSearchView.setOnClickListener(clickListener);

        this.setupNavSearch();
        this.setupRanking();
        this.setupServiceText();
        this.setupCorporateCulture();
        this.setupRefresh();

        this.refreshHeaderMenus();
        this.loadRanking();

        this.setupCustomTipsListener();
    }

    /**
     * Pushes the floating search bar down by the status-bar height plus padding so it sits below
     * the status bar, then gives it a rounded background in the window colour.
     */
    private void setupNavSearch() {
        RelativeLayout.LayoutParams searchLps = (RelativeLayout.LayoutParams)mHomeNavSearchView.getLayoutParams();
        searchLps.topMargin =  ScreenMetrics.getStatusBarHeight(this.getContext())
                + (int)(getResources().getDimension(R.dimen.view_max_pidding));
        mHomeNavSearchView.setLayoutParams(searchLps);
        ViewBackground.setRoundedBackground(mHomeNavSearchView,
                ThemeManager.getInstance().getWindowBackground(),
                LayoutUtils.dpToPx(this.getContext(), getResources().getDimension(R.dimen.nav_bar_search_height)));
    }

    /**
     * Creates the APIs and loads the menu groups before any view exists, so setupMenuList can hand
     * menuGroups straight to the adapter, and headerHeight is ready for setupRefresh and
     * setHeaderVisible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerHeight = (int)(getResources().getDimension(R.dimen.home_header_height));
        setToolbarColor(ThemeManager.getInstance().getPanelColor());
        menuStore = new MenuService();
        vehicleBindApi = new VehicleApi(this);
        scanApi = new ScanApi(this);
        this.loadMenuGroups();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The spinner starts at the bottom of the header and travels 100 px further. A pull reloads
     * the menus and the ranking together; the spinner is stopped in requestHomeMenu's result,
     * showNetError or onError.
     */
    private void setupRefresh() {
        srlRefresh.setProgressViewOffset(true, headerHeight, headerHeight + 100);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHomeMenu();
                loadRanking();
            }
        });
    }

    /**
     * The corporate-culture card takes the ranking strip's place when the ranking is empty, and
     * its button opens AboutMeActivity.
     */
    private void setupCorporateCulture() {
        hccCorporateCulture.setOnGoToSeeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutMeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Applies the theme text colour and the large title size to the service label;
     * onNightModeChanged later re-applies only the colour.
     */
    public void setupServiceText() {
        tvService.setTextColor(ThemeManager.getInstance().getTextColor());
        tvService.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_common_title_large_text_size));
    }

    /**
     * Asks the server to switch to the carrier the scan reported. SwitchCarriersCallback then
     * updates the session and opens the scanned waybill, so the user does not need to scan again.
     */
    private void switchCarriers(VMScan scan) {
        CarrierRepository repos = new CarrierRepository(this);
        AMSwitchCarriers model = new AMSwitchCarriers();
        model.setId(scan.getCarrierId());

        repos.switchCarriers(
                this.getActivity(),
                model,
                new SwitchCarriersCallback(this, scan)
        );
    }

    /**
     * Sends an empty AMUnBoundVehicle. On success the plate is cleared and the session is marked
     * off work before the header menus refresh, so the header shows the unbound state.
     */
    private void requestUnbindVehicle() {
        vehicleBindApi.unbindVehicle(getActivity(), new AMUnBoundVehicle(),
                new VehicleApi.VehicleCallback<String>() {
                    @Override
                    public void onSuccess(VehicleApi source, String message) {
                        UserSession.getInstance().setPlateNo(getActivity(), null);
                        UserSession.getInstance().setAtWork(getActivity(), false);
                        mHomeHeaderView.refreshMenus();
                        ConfirmDialog updateDialog = new ConfirmDialog(getActivity(), ThemeManager.getInstance().getHighlightColor());
                        updateDialog.setDialogTitle(getString(R.string.dialog_bound_vehicle_state_success));
                        updateDialog.show();
                        UserSession.getInstance().setAtWork(getActivity(), false);
                    }

                    @Override
                    public void onResponse(VehicleApi source, ApiResult<String> result) {
                        // Any result that reaches onResponse is reported through onError with the
                        // server message, which also stops the refresh spinner.
                        Throwable throwable = new Throwable(result.getMsg());
                        onError(throwable);
                    }
                });
    }

    /**
     * Scanned number kept after a PlateNoNotMath result. When a later bind succeeds, bindVehicle
     * scans it again and clears it, and any bind failure clears it. While it is set, a successful
     * bind skips the success dialog.
     */
    String pendingPlateNo;

    /**
     * Sends the scanned number to the server; on success the waybill details open by type. Four
     * known codes (carrier mismatch, plate mismatch, waybill occupied, vehicle already bound) show
     * the tips panel with the server data, whose actions continue the flow; any other code becomes
     * an error.
     */
    public void handleScanNumber(final String number) {
        AMScan model = new AMScan();
        model.setNumber(number);
        scanApi.scanCode(getActivity(), model, new ScanApi.ScanCallback<VMScan>() {
            @Override
            public void onApiResult(ScanApi api, ApiResult<VMScan> result) {
                if (result.getCode().equals(ResultCode.CarrierNotMatch.getCode())) {
                    flCustomTipsView.setVisibility(View.VISIBLE);
                    flCustomTipsView.setCustomTipsInfo(result.getData());
                } else if (result.getCode().equals(ResultCode.PlateNoNotMath.getCode())) {
                    flCustomTipsView.setVisibility(View.VISIBLE);
                    flCustomTipsView.setCustomTipsInfo(result.getData());
                    pendingPlateNo = number;
                } else if (result.getCode().equals(ResultCode.WaybillOccupied.getCode())) {
                    flCustomTipsView.setVisibility(View.VISIBLE);
                    flCustomTipsView.setCustomTipsInfo(result.getData());
                } else if (result.getCode().equals(ResultCode.VehicleHasBeenBound.getCode())) {
                    flCustomTipsView.setVisibility(View.VISIBLE);
                    flCustomTipsView.setCustomTipsInfo(result.getData());
                } else {
                    Throwable throwable = new Throwable(result.getMsg());
                    onError(throwable);
                }
            }

            @Override
            public void onSuccess(ScanApi source, VMScan value) {
                openWaybillDetails(value.getWaybillType(), value.getId());
            }
        });
    }

    /**
     * Binds the chosen plate and, on success, stores the plate, vehicle id and at-work flag in the
     * session before refreshing the header menus. Example: a scan hits a plate mismatch and the
     * user binds from the tips panel; once the bind succeeds, handleScanNumber(pendingPlateNo)
     * runs again and the waybill opens.
     */
    private void bindVehicle(String plateNo) {
        AMBoundVehicle model = new AMBoundVehicle();
        model.setPlateNo(plateNo);
        vehicleBindApi.bindVehicle(getActivity(), model,
                new VehicleApi.VehicleCallback<VMCustomTipsInfo>() {
                    @Override
                    public void onSuccess(VehicleApi source, VMCustomTipsInfo info) {
                        UserSession.getInstance().setPlateNo(getActivity(), info.getPlateNo());
                        UserSession.getInstance().setVehicleId(getActivity(), info.getVehicleId());
                        UserSession.getInstance().setAtWork(getActivity(), true);
                        mHomeHeaderView.refreshMenus();
                        if (pendingPlateNo == null) {
                            ConfirmDialog updateDialog = new ConfirmDialog(getActivity(), ThemeManager.getInstance().getHighlightColor());
                            updateDialog.setDialogTitle(getString(R.string.dialog_bound_vehicle_state_success));
                            updateDialog.show();
                            UserSession.getInstance().setAtWork(getActivity(), true);
                        } else {
                            handleScanNumber(pendingPlateNo);
                            // Cleared after the retry starts so that the next ordinary bind shows
                            // the success dialog again.
                            pendingPlateNo = null;
                        }
                    }

                    @Override
                    public void onResponse(VehicleApi source, ApiResult<VMCustomTipsInfo> result) {
                        // A failed bind abandons any pending scan; an already-bound vehicle shows
                        // the tips panel, and every other failure goes to onError.
                        pendingPlateNo = null;
                        if (result.getCode().equals(ResultCode.VehicleHasBeenBound.getCode())) {
                            flCustomTipsView.setVisibility(View.VISIBLE);
                            flCustomTipsView.setCustomTipsInfo(result.getData());
                        } else {
                            Throwable throwable = new Throwable(result.getMsg());
                            onError(throwable);
                        }
                    }
                });
    }

    /**
     * Types 1 and 3 open the car and ship detail screens with IntentWayillID, and types 2 and 4
     * open their child-detail screens with IntentChildWayillID; any other type does nothing.
     * SwitchCarriersCallback also calls this method after a carrier switch.
     */
    public final void openWaybillDetails(int type, String id) {
        if (type == 1) {
            Intent intent = new Intent(getActivity(), HomeDispatchCarDetailsActivity.class);
            intent.putExtra("IntentWayillID", id);
            this.startActivity(intent);
        } else if (type == 2) {
            Intent intent = new Intent(getActivity(), HomeDispatchCarChildDetailsActivity.class);
            intent.putExtra("IntentChildWayillID", id);
            this.startActivity(intent);
        } else if (type == 3) {
            Intent intent = new Intent(getActivity(), HomeDispatchShipDetailsActivity.class);
            intent.putExtra("IntentWayillID", id);
            this.startActivity(intent);
        } else if (type == 4) {
            Intent intent = new Intent(getActivity(), HomeDispatchShipChildDetailsActivity.class);
            intent.putExtra("IntentChildWayillID", id);
            this.startActivity(intent);
        }
    }

    /**
     * With no header menus (null or empty), the header is hidden and the alternate background is
     * used; otherwise the header and the collapsed nav bar both receive the same list.
     */
    public void refreshHeaderMenus() {
        List<VMMenu> headerMenus = menuStore.getMenus(this.getActivity());
        if (headerMenus == null || headerMenus.size() == 0) {
            this.setHeaderVisible(false);
            imgHeaderBG.setBackgroundResource(R.mipmap.bghc_v1);
        } else {
            imgHeaderBG.setBackgroundResource(R.mipmap.bghc);
            this.setHeaderVisible(true);
            mHomeHeaderView.setMenus(headerMenus);
            mHomeNavFuncView.setMenus(headerMenus);
        }
    }

    /**
     * The scroll listener drives the toolbar fade, the status-bar text colour and navMode.
     */
    public void setupScrollView() {
        nsvHome.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());
        nsvHome.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Showing the header resets the spinner offset below it. If the first network state has
     * already been handled, initialLoad is set back to true and the stored networkState is
     * replayed.
     */
    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
        if (visible) {
            mHomeHeaderView.setVisibility(View.VISIBLE);
            srlRefresh.setProgressViewOffset(true, headerHeight, headerHeight + 100);
            if (initialLoad == false) {
                initialLoad = true;
                this.onNetworkStateChanged(networkState);
            }
        } else {
            mHomeHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * menuGroups here is the list loaded in onCreate; group item taps go to menuClickListener.
     */
    public void setupMenuList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mHomeMenuListView.setLayoutManager(manager);

        menuAdapter = new HomeMenuGroupListViewAdapter(getActivity());
        menuAdapter.addDataAndNotify(menuGroups, true);
        menuAdapter.setGroupClickListener(menuClickListener);
        mHomeMenuListView.setAdapter(menuAdapter);
    }

    /**
     * Single-row horizontal strip. A tap opens the ranking details web page, with the item's prize
     * type passed through HomeApi.buildPageUrl, the toolbar shown and full screen off.
     */
    private void setupRanking(){
        LinearLayoutManager ranking = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvRanking.setLayoutManager(ranking);
        rankingAdapter = new HomeRankingAdapter(getContext());
        rvRanking.setAdapter(rankingAdapter);
        rankingAdapter.setListener(new EntityRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EntityRecyclerAdapter adapter, View view, int position) {
                VMRankingItem item = rankingAdapter.getItem(position);
                String rankingUrl = "http://ranking.example/rankingDeteilsList";
                String typeStr = item.getPrizeType();
                String url = HomeApi.buildPageUrl(getActivity(), rankingUrl, typeStr);
                Intent intent = new Intent(getActivity(), WebInputFileActivity.class);
                intent.putExtra("IntentWebHTML", url);
                intent.putExtra("IntentToolbarHidden", false);
                intent.putExtra("IntentIsFullScreen", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for the first page of up to 1000 current ranking entries in one request.
     */
    private void loadRanking() {
        HomeApi api = new HomeApi(this);
        AMCustomCondition condition = new AMCustomCondition();
        condition.setPageIndex(1);
        condition.setPageSize(1000);
        condition.setIsCurrent("1");
        api.loadRanking(getActivity(), condition, new HomeApi.HomeCallback<List<VMRankingItem>>() {
            @Override
            public void onResult(HomeApi source, List<VMRankingItem> list) {
                // A non-empty list replaces the strip's content and hides the culture card; an
                // empty list does the reverse and stops any running auto-scroll.
                if (list.size() > 0) {
                    hccCorporateCulture.setVisibility(View.GONE);
                    rvRanking.setVisibility(View.VISIBLE);
                    rankingAdapter.clear();
                    rankingAdapter.addDataAndNotify(list, true);
                    // Auto paging starts only with two or more entries; the old pager is stopped
                    // first so its auto-scroll does not keep running alongside the new one.
                    if (list.size() > 1) {
                        //多于一条时自动翻页
                        if (rankingPager != null) {
                            rankingPager.stopAutoScroll();
                        }
                        rankingPager = new PagingScrollHelper();
                        rankingPager.attachToRecyclerView(rvRanking);
                        // Starts at page list.size() * 10 without animation; for example, 3
                        // entries start at page 30.
                        rankingPager.scrollToPage(list.size() * 10, false);
                        rankingPager.startAutoScroll();
                    }
                } else {
                    hccCorporateCulture.setVisibility(View.VISIBLE);
                    rvRanking.setVisibility(View.GONE);
                    if (rankingPager != null) {
                        rankingPager.stopAutoScroll();
                    }
                }
            }
        });
    }

    private void requestHomeMenu() {
        // The VMHomeMenuData passed in is not read; after the request completes, the groups and
        // header menus are read again from menuStore and the adapter is refilled.
        new HomeApi(this).loadHomeMenu(getActivity(), new HomeApi.HomeCallback<VMHomeMenuData>() {
            @Override
            public void onResult(HomeApi source, VMHomeMenuData value) {
                srlRefresh.setRefreshing(false);
                loadMenuGroups();
                menuAdapter.clear();
                menuAdapter.addDataAndNotify(menuGroups, true);
                refreshHeaderMenus();
            }
        });
    }

    /**
     * Opens native screens by menu code, most with the menu name as the title. The car, ship and
     * history waybill lists need child menus and otherwise show the no-permission toast.
     * TrucksTotal speaks the menu name instead of opening a screen, Video opens only on Lollipop
     * or later, and unknown codes do nothing.
     */
    private void openMenuActivity(VMMenu menu) {
        switch (menu.getMenuCode()) {
            case "Punish"://违规处理
            {
                Intent intent = new Intent(getActivity(), PunishActivity.class);
                intent.putExtra("IntentTitle", menu.getMenuName());
                startActivity(intent);
            }
            break;
            case "TrucksTotal"://车辆总数(语音播放)
            {
                SpeechHelper speechHelper = SpeechHelper.getInstance(getActivity());
                speechHelper.speak(menu.getMenuName());
            }
            break;
            case "CarSgle"://派车单
                if (menu.getChildMenus() !=null && menu.getChildMenus().size() > 0) {
                    Intent intent = new Intent(getActivity(), HomeDispatchCarListActivity.class);
                    intent.putExtra("IntentTitle", menu.getMenuName());
                    intent.putExtra("IntentCodeMenus", menu.getChildMenus());
                    startActivity(intent);
                } else {
                    ToastUtils2.showToast(getActivity().getString(R.string.toast_un_jurisdiction));
                }

                break;
            case "BoatSgle"://派船单
                if (menu.getChildMenus() !=null && menu.getChildMenus().size() > 0) {
                    Intent intent = new Intent(getActivity(), HomeDispatchShipListActivity.class);
                    intent.putExtra("IntentTitle", menu.getMenuName());
                    intent.putExtra("IntentCodeMenus", menu.getChildMenus());
                    startActivity(intent);
                } else {
                    ToastUtils2.showToast(getActivity().getString(R.string.toast_un_jurisdiction));
                }

                break;
            case "UseCarStat"://车辆使用情况
            {
                Intent intent = new Intent(getActivity(), HomeStatisticsCarActivity.class);
                intent.putExtra("IntentTitle", menu.getMenuName());
                startActivity(intent);
            }
            break;
            case "UseBoatStat"://船只使用情况
            {
                Intent intent = new Intent(getActivity(), HomeStatisticsShipActivity.class);
                intent.putExtra("IntentTitle", menu.getMenuName());
                startActivity(intent);
            }
            break;
            case "CheckSgleHistory"://历史运单
	            if (menu.getChildMenus() !=null && menu.getChildMenus().size() > 0) {
		            Intent intent = new Intent(getActivity(), HomeHistoryWaybillActivity.class);
		            intent.putExtra("IntentTitle", menu.getMenuName());
		            intent.putExtra("IntentCodeMenus", menu.getChildMenus());
		            startActivity(intent);
	            } else {
		            ToastUtils2.showToast(getActivity().getString(R.string.toast_un_jurisdiction));
	            }

            break;
            case "CarOnline"://车辆在线查询
            {
                Intent intent = new Intent(getActivity(), HomeOnLineListActivity.class);
                // HomeOnLineListActivity serves both vehicles and boats; IntentJumpVehicleType 1
                // here and 2 in BoatOnline tells them apart.
                intent.putExtra("IntentJumpVehicleType", 1);
                intent.putExtra("IntentTitle", menu.getMenuName());
                intent.putExtra("IntentCodeMenus", menu.getChildMenus());
                startActivity(intent);
            }
            break;
            case "BoatOnline"://船只在线查询
            {
                Intent intent = new Intent(getActivity(), HomeOnLineListActivity.class);
                intent.putExtra("IntentJumpVehicleType", 2);
                intent.putExtra("IntentTitle", menu.getMenuName());
                intent.putExtra("IntentCodeMenus", menu.getChildMenus());
                startActivity(intent);
            }
            break;
            case "RequisitionList"://申领单
            {
                Intent intent = new Intent(getActivity(), RequisitionListActivity.class);
                intent.putExtra("IntentTitle", menu.getMenuName());
                startActivity(intent);
            }
            break;
            case "TerminalCompleteInstall"://安装终端
            {
                Intent intent = new Intent(getActivity(), EquipmentInstallListActivity.class);
                intent.putExtra("IntentTitle", menu.getMenuName());
                startActivity(intent);
            }
            break;
            case "AllCarOnline"://所有车辆在线
            {
                startActivity(new Intent(getActivity(),AllCurrentLocationActivity.class));
            }
            break;
            case "Video":// 视频监控
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intentVideo = new Intent(getActivity(), MonitorListActivity.class);
                    startActivity(intentVideo);
                }

                break;
            case "TerminalActivation"://设备激活
            {
                Intent intent = new Intent(getActivity(), TerminalManageListActivity.class);
                intent.putExtra("IntentTitle", menu.getMenuName());
                startActivity(intent);
            }
            break;
            case "VehicleTerminalReplace"://车辆换终端
            {
                Intent intent = new Intent(getActivity(), EquipmentListActivity.class);
                intent.putExtra("IntentTitle", menu.getMenuName());
                // EquipmentListActivity likewise takes type 1 for vehicles and 2 for ships.
                intent.putExtra("IntentJumpVehicleType", 1);
                intent.putExtra("IntentCodeMenus", menu.getChildMenus());
                startActivity(intent);
            }
            break;
            case "ShipTerminalReplace"://船舶换终端
            {
                Intent intent = new Intent(getActivity(), EquipmentListActivity.class);
                intent.putExtra("IntentTitle", menu.getMenuName());
                intent.putExtra("IntentJumpVehicleType", 2);
                intent.putExtra("IntentCodeMenus", menu.getChildMenus());
                startActivity(intent);
            }
            break;
            default:
                break;
        }

    }
    /**
     * Builds the page URL from the menu's URL and code through HomeApi.buildPageUrl, then opens it
     * in the plain web screen.
     */
    private void openMenuWeb(VMMenu menu) {
        String url = HomeApi.buildPageUrl(this.getActivity(), menu.getMenuUrl(), menu.getMenuCode());
        openWebPage(menu, url);
    }

    /**
     * The toolbar is hidden when the menu does not ask for navigation, and full screen follows the
     * menu flag.
     */
    private void openWebPage(VMMenu menu, String url) {
        Intent intent = new Intent(getActivity(), WebInputFileActivity.class);
        intent.putExtra("IntentWebHTML", url);
        intent.putExtra("IntentToolbarHidden", !menu.isShowNav());
        intent.putExtra("IntentIsFullScreen", menu.isFullScreen());
        startActivity(intent);
    }

    /**
     * Unlike openWebPage, this also passes the child menus to the JS-enabled web screen.
     */
    private void openJsWebPage(VMMenu menu) {
        Intent intent = new Intent(getActivity(), WebJSScriptActivity.class);
        intent.putExtra("IntentWebHTML", HomeApi.buildPageUrl(
                this.getActivity(), menu.getMenuUrl(), menu.getMenuCode()));
        intent.putExtra("IntentToolbarHidden", !menu.isShowNav());
        intent.putExtra("IntentCodeMenus", menu.getChildMenus());
        intent.putExtra("IntentIsFullScreen", menu.isFullScreen());
        startActivity(intent);
    }

    HomeMenuGroupListViewAdapter.GroupClickListener menuClickListener = new HomeMenuGroupListViewAdapter.GroupClickListener() {
        @Override
        public void onGroupItemClick(int groupIndex, int childIndex) {
            // Group and child indexes come from the adapter, which shows menuGroups, so the two
            // must stay in sync.
            VMMenu item = menuGroups.get(groupIndex).getChlidMenus().get(childIndex);
            // Menus that need a company are blocked when no company id is cached or it is "-1";
            // the dialog's right button opens GarneVexActivity, and return stops the menu from
            // opening.
            if(item.isNeedCompany()) {
                if(CompanyCache.getInstance().getCompanyId() == null ||
                        CompanyCache.getInstance().getCompanyId().contentEquals("-1")) {
                    OptionsDialog dialog = new OptionsDialog(getActivity(),
                            ThemeManager.getInstance().getHighlightColor());
                    dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                    dialog.setMessage(getString(R.string.dialog_cancel_need_company));
                    dialog.setRightText(getString(R.string.dialog_button_go_setting));
                    dialog.setRightListener(new OptionsDialog.OptionsListener() {
                        @Override
                        public void onOptionSelected(OptionsDialog dialog, int which) {
                            Intent intent = new Intent(getActivity(), GarneVexActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                    return;
                }
            }
            dispatchMenu(item);
        }

        @Override
        public void onItemClick(EntityRecyclerAdapter adapter, View view, int position) {}
    };

    /**
     * Type 1 opens native screens and type 2 opens web pages; other types are ignored. Security,
     * TroubleInvestigation and codes starting with "Flie" use openMenuWeb, codes starting with
     * "Ecology" first fetch their URL from the server, and all other web menus open in the JS web
     * screen.
     */
    private void dispatchMenu(VMMenu menu) {
        if (menu.getMenuType() == 1) {
            openMenuActivity(menu);
        } else if (menu.getMenuType() == 2) {
            if (menu.getMenuCode().contentEquals("Security")
                    || menu.getMenuCode().contentEquals("TroubleInvestigation")
                    || (menu.getMenuCode().indexOf("Flie") == 0)) {
                //以下web页面仅选一个，不需要传递首页的参数
                openMenuWeb(menu);
            } else if (menu.getMenuCode().indexOf("Ecology") == 0) {
                openOaPage(menu);
            } else {
                openJsWebPage(menu);
            }
        }
    }

    /**
     * The server returns the page URL, which is opened as-is without buildPageUrl; menu is final
     * so the callback can still read its display flags.
     */
    private void openOaPage( final VMMenu menu) {
        AMOAPageUrl model = new AMOAPageUrl();
        model.setMenuCode(menu.getMenuCode());

        HomeApi api = new HomeApi(this);
        api.loadOaPageUrl(getActivity(), model,new HomeApi.HomeCallback<VMOAPageUrl>() {
            @Override
            public void onResult(HomeApi source, VMOAPageUrl value) {
                openWebPage(menu, value.getPageUrl());
            }
        });
    }

    /**
     * Replaces only the reference; callers then clear and refill menuAdapter, as requestHomeMenu
     * and onSessionChanged do.
     */
    public void loadMenuGroups() {
        menuGroups = menuStore.getMenuGroups(this.getActivity());
    }

    @Override
    public void onError(Throwable throwable) {
        // Also stops the refresh spinner so that a failed reload does not leave it spinning.
        super.onError(throwable);
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onNetworkStateChanged(String stateCode) {
        // Stored so that setHeaderVisible can replay the latest state; the offline prompt is
        // hidden when connected and shown otherwise.
        networkState = stateCode;
        if (stateCode.equals("NETWORK_STATE_CONNECT")) {
            homeNetWorkview.setVisibility(View.GONE);
            // When connected and the first state has already been handled, nothing more is done.
            if (!initialLoad) return;
        }
        else {
            homeNetWorkview.setVisibility(View.VISIBLE);
        }
        if (initialLoad) {
            initialLoad = false;
        } else {
            mHomeMenuListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 0);
        }
    }

    @Override
    public void onSessionChanged(lgwl.tms.UserSession session) {
        // A session change can change the permitted menus, so the groups are read again and the
        // adapter is refilled.
        menuAdapter.clear();
        this.loadMenuGroups();
        menuAdapter.addDataAndNotify(menuGroups, true);
    }

    /**
     * Returns the nav-bar state last set by scrollListener.
     */
    public int getNavMode() {
        return navMode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result carries no data and returns before the request code is
        // checked.
        if (data == null) { return; }
        if (requestCode == 0x001 && resultCode == Activity.RESULT_OK) {
            String number = data.getStringExtra(CaptureActivity.SCAN_RESULT);
            // scanApi.getUrlType sorts the result: 1 goes to handleScanNumber, 2 is ignored, and
            // anything else is shown as raw text in a dialog.
            int urlState = scanApi.getUrlType(number);

            if (urlState == 2) {
                //类型2不处理
            } else if (urlState == 1) {
                this.handleScanNumber(number);
            } else {
                ConfirmDialog updateDialog = new ConfirmDialog(getActivity(), ThemeManager.getInstance().getHighlightColor());
                updateDialog.setDialogTitle(number);
                updateDialog.show();
            }
        }
    }

    public void setupCustomTipsListener() {
        // Handles the action buttons on the tips panel by tip code; a code that matches none of
        // the branches does nothing.
        flCustomTipsView.setListener(new CustomTipsView.TipClickListener() {
            @Override
            public void onTipClick(VMCustomTips tip,VMCustomTipsInfo info) {
                // ACTION_CALL dials directly without the dialer's confirmation, which is why
                // CALL_PHONE must be granted first; the tip content is used as the number URI.
                if (tip.getCode().contentEquals("&phone")) {
                    XXPermissions.with(getActivity()).permission("android.permission.CALL_PHONE").request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all == true) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse(tip.getContent()+""));
                                startActivity(callIntent);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                        }
                    });
                    //检查拨号权限是否开启
                } else if (tip.getCode().contentEquals("&service")) {
                    //联系客服
                    Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                    startActivity(intent);
                } else if (tip.getCode().contentEquals("&switchCarriers")) {
                    // The switch-carrier and bind-vehicle tips cast info to VMScan, so they rely
                    // on the panel having been filled from a scan result.
                    switchCarriers((VMScan)info);
                } else if (tip.getCode().contentEquals("&bindVehicle")) {
                    showBindVehicleDialog((VMScan)info);
                } else if (tip.getCode().contentEquals("&switchVehicle")) {
                    // Opens the plate search for switching vehicles, prefilled with the plate from
                    // the tip info when it has one; confirming binds through searchListener.
                    VMSearch model = new VMSearch(
                            getString(R.string.home_bound_switch_vehicle),
                            "kSearchConditionHomePlate");
                    VMCustomTipsInfo scan = info;
                    if (scan.getPlateNo() != null) {
                        model.defaultSearchCondition = scan.getPlateNo();
                    }
                    SearchPopupDialog dialog = new SearchPopupDialog(getActivity());
                    dialog.bindSearch(model);
                    dialog.setListener(searchListener);
                    dialog.show();
                }
            }
        });
    }

    /**
     * When already at work, a confirm dialog offers to unbind. Otherwise a plate search dialog
     * opens, prefilled with the scan's plate when one is given.
     */
    public void showBindVehicleDialog(VMScan additions) {
        if (UserSession.getInstance().isAtWork()) {
            OptionsDialog dialog = new OptionsDialog(getActivity(),
                    ThemeManager.getInstance().getHighlightColor());
            dialog.setMessage(getString(R.string.dialog_un_bound_vehicle));
            dialog.setRightListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dialog, int which) {
                    requestUnbindVehicle();
                }
            });
            dialog.show();
        } else {
            VMSearch model = new VMSearch(
                    getString(R.string.home_bound_vehicle_plate),
                    "kSearchConditionHomePlate");
            if (additions != null) {
                model.defaultSearchCondition = additions.getPlateNo();
            }
            SearchPopupDialog dialog = new SearchPopupDialog(getActivity());
            dialog.bindSearch(model);
            dialog.setListener(searchListener);
            dialog.show();
        }
    }

    /**
     * Shared by both plate search dialogs; the confirmed searchCondition is the plate passed to
     * bindVehicle.
     */
    SearchPopupDialog.SearchPopupListener searchListener = new SearchPopupDialog.SearchPopupListener() {
        @Override
        public void onSearchConfirm(SearchPopupDialog searchPopupDialog) {
            VMSearch model = searchPopupDialog.getSearchModel();
            bindVehicle(model.searchCondition);
        }
    };
}
