/*
 * Shows the details of one truck dispatch waybill as a refreshable list, with a more-actions popup
 * and a bottom toolbar of state buttons. onCreate reads the waybill id from the intent and wires
 * up the toolbar item, list, adapter and refresh listener. The data itself is loaded by
 * onStateUpdated, which pull-to-refresh, network reconnects and the reload button all call.
 * Results are applied on the UI thread and set initialized, after which network changes are
 * ignored. Fields such as waybillId, initialized, networkSetView and waybillStateToolBar come from
 * the parent classes.
 */
package lgwl.tms.modules.home.dispatchCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.tms.api.DispatchCarApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchDetailsAdapter;
import lgwl.tms.models.apimodel.dispatchCar.AMTrucksDetails;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarDetailsResult;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;
import lgwl.tms.modules.path.CurrentLocationActivity;
import lgwl.tms.modules.path.PathPlaybackActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

import app.popup.view.ActionPopupWindow;

import app.model.waybill.WaybillType;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class HomeDispatchCarDetailsActivity extends HomeDispatchCarDetailsExtActivity implements View.OnClickListener, ActionPopupWindow.OnPopItemClickListener {

    /**
     * Replaced with a new instance on every call to onStateUpdated.
     */
    public DispatchCarApi detailsRequest;

    public WLNavToolbarItem moreNavItem;

    @BindView(R.id.dispatchDetaillListView)
    public TopSmartRefreshRecyclerView dispatchCarDetaillListView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_func_dispatch_details;
    }

    public void initAdapter() {
        this.dispatchDetailsAdapter = new HomeDispatchDetailsAdapter(this, WaybillType.WaybillTypeCar);
        this.dispatchDetailsAdapter.setItemClickListener(new HomeDispatchDetailsAdapter.ItemClickListener() {

            public void onItemClick(HomeDispatchDetailsAdapter adapter, int position) {
                // Only rows whose getHead().getL().getS() equals 103 react to taps. They open the
                // child details screen with the row id and IntentMainJump set to true; other rows
                // do nothing.
                if (adapter.getItems().get(position).getHead().getL().getS() == 103) {
                    Intent intent = new Intent(HomeDispatchCarDetailsActivity.this, HomeDispatchCarChildDetailsActivity.class);
                    intent.putExtra("IntentChildWayillID", adapter.getItems().get(position).getId());
                    intent.putExtra("IntentMainJump", true);
                    startActivity(intent);
                }
            }
        });
        // The adapter is attached after initRecyclerView has set the layout manager, as onCreate
        // orders them.
        this.dispatchCarDetaillListView.getRecyclerView().setAdapter(this.dispatchDetailsAdapter);
    }

    public final void initNavToolbarItem() {
        this.moreNavItem = new WLNavToolbarItem(this, R.mipmap.nav_item_more);
        this.toolbar.setRightNavToolbarItem(this.moreNavItem);
        this.moreNavItem.setOnClickListener(this);
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.dispatchCarDetaillListView.getRecyclerView().setLayoutManager(layoutManager);
        this.dispatchCarDetaillListView.setColors(ThemeManager.getInstance().getPanelColor(), ThemeManager.getInstance().getMutedTextColor());
    }

    public final void initRefreshListener() {
        this.dispatchCarDetaillListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {

            public void onRefresh(RefreshLayout refreshLayout) {
                onStateUpdated();
            }
        });
    }

    /**
     * pop点击弹框后结果的回调接口
     */
    @Override
    public void onItemClick(ActionPopupWindow popWindowDialog, VMPopWindow item) {
        // wl_tag is the third argument given to each VMPopWindow in onClick, so the values 0, 1
        // and 2 here must match that list. Each target screen receives waybillId, but under its
        // own extra keys.
        if (item.getWl_tag() == 0) {//当前地址
            Intent intent = new Intent(this, CurrentLocationActivity.class);
            intent.putExtra("IntentPositionTarget", 1);
            intent.putExtra("IntentKey", waybillId);
            startActivity(intent);
        } else if (item.getWl_tag() == 1) {//轨迹回放
            Intent intent = new Intent(this, PathPlaybackActivity.class);
            intent.putExtra("IntentPositionTargetType", 1);
            intent.putExtra("IntentPositionKey", waybillId);
            startActivity(intent);
        } else if (item.getWl_tag() == 2) {//历史记录
            Intent intent = new Intent(this, HomeDispatchCarOnlyHistoryActivity.class);
            intent.putExtra("IntentWaybillID", waybillId);
            intent.putExtra("IntentWaybillType", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onStateUpdated() {
        // Without a waybill id no request is made, and networkSetView is set to load type 4.
        if (this.waybillId == null || this.waybillId.length() == 0) {
            this.networkSetView.setLoadType(4);
        } else {
            this.detailsRequest = new DispatchCarApi(this);
            AMTrucksDetails apiModel = new AMTrucksDetails();
            apiModel.setId(this.waybillId);
            this.detailsRequest.loadDetails(this, apiModel, new DispatchCarApi.DispatchCarCallback<VMHomeDispatchCarDetailsResult>() {
                public void onResult(DispatchCarApi api, final VMHomeDispatchCarDetailsResult result) {
                    // All view changes are posted through runOnUiThread so they run on the main
                    // thread, whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            initialized = true;
                            dispatchDetailsAdapter.setItems(result.getList());
                            waybillNumber = result.getTrucksNumber();
                            if (result.getList().size() > 0) {
                                // The first row's marker state is reported through
                                // sendUpdateResult; an empty list reports nothing.
                                sendUpdateResult(result.getList().get(0).getMarkerState());
                            }
                            // When state buttons exist, the toolbar is shown and the list gets a
                            // bottom padding of the bottom bar height, reserving room for the
                            // toolbar. With no buttons, the toolbar is hidden and the padding goes
                            // back to zero.
                            if (result.getButtons().size() > 0) {
                                waybillStateToolBar.setVisibility(View.VISIBLE);
                                waybillStateToolBar.setStateButtons(result.getButtons());
                                HomeDispatchCarDetailsActivity.this.dispatchCarDetaillListView.getRecyclerView().setPadding(0, 0, 0, LayoutUtils.getInstance().getBottomBarHeight(HomeDispatchCarDetailsActivity.this));
                            } else {
                                waybillStateToolBar.setVisibility(View.GONE);
                                HomeDispatchCarDetailsActivity.this.dispatchCarDetaillListView.getRecyclerView().setPadding(0, 0, 0, 0);
                            }
                            dispatchCarDetaillListView.getSmartLayout().finishRefresh();
                            // An empty list switches networkSetView to load type 5 without
                            // changing its visibility.
                            if (result.getList().size() > 0) {
                                networkSetView.setVisibility(View.GONE);
                            } else {
                                networkSetView.setLoadType(5);
                            }
                        }
                    });
                }
            });
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dispatchCarDetaillListView is read below, so views must be bound by the time
        // super.onCreate returns.
        this.title = this.getString(R.string.title_details);
        this.waybillType = WaybillType.WaybillTypeCar;
        this.listState = 1;
        this.refreshLayout = this.dispatchCarDetaillListView.getSmartLayout();

        // Read under the key IntentWayillID; if that key is absent the id is null, and
        // onStateUpdated shows load type 4.
        this.waybillId = this.getIntent().getStringExtra("IntentWayillID");

        this.networkSetView.setShowNetSetOffLinePhotoVisibility(true);

        this.initNavToolbarItem();

        this.initRecyclerView();

        this.initAdapter();

        this.initRefreshListener();
    }

    @Override
    public void onNetworkStateChanged(final String t) {
        super.onNetworkStateChanged(t);
        //如果已经加载过了，就不处理了
        if (this.initialized) {
            return;
        }
        // Before the first successful load, a connect event shows load type 2 and loads; any other
        // event shows load type 1. Both run on the main thread.
        runOnUiThread(new Runnable() {
            public void run() {
                if (t.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2);
                    onStateUpdated();
                } else {
                    networkSetView.setLoadType(1);
                }
            }
        });

        this.networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {

            // The reload button shows load type 2 again and retries, ignoring the load type it is
            // given.
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                onStateUpdated();
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v == moreNavItem) {
            // The three entries carry tags 0, 1 and 2, which onItemClick maps to the current
            // location, path playback and history screens.
            List<VMPopWindow> popWindowData = new ArrayList<>();
            popWindowData.add(new VMPopWindow(0, this.getString(R.string.pop_windon_current_address), 0));
            popWindowData.add(new VMPopWindow(0, this.getString(R.string.pop_windon_path_back), 1));
            popWindowData.add(new VMPopWindow(0, this.getString(R.string.pop_windon_waybill_history), 2));

            // The popup is anchored on moreNavItem and reports the chosen entry back to this
            // activity.
            ActionPopupWindow popWindowDialog = new ActionPopupWindow(this);
            popWindowDialog.setOnItemClickListener(this);
            popWindowDialog.setItems(popWindowData);
            popWindowDialog.show(moreNavItem);
        }
    }

}
