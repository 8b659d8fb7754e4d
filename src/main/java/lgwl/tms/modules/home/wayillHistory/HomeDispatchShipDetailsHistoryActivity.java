/*
 * Shows the details of one ship dispatch history record and lets the user start an image reupload
 * from it. onCreate reads the waybill id and the raw int type from the Intent, binds the views and
 * wires the listeners; the first load waits until onNetworkStateChanged reports a connection.
 * loadDetails builds a new WaybillHistoryApi for each request and, on the UI thread, fills the
 * adapter, shows or hides the state toolbar with matching padding, and updates the placeholder. A
 * reupload that returns 6 sets reissueImagePending, so the next successful load returns the first
 * attachment group's items with result 1.
 */
package lgwl.tms.modules.home.wayillHistory;

import app.model.waybill.WaybillType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.tms.api.WaybillHistoryApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchDetailsAdapter;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillHistoryDetaill;
import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMShipHistoryDetailsResult;
import lgwl.tms.modules.reissueImage.ReissueImageActivity;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

/**
 * 船舶调度历史详情。
 */
public class HomeDispatchShipDetailsHistoryActivity extends NetFragmentActivity {

    /**
     * 列表控件。
     */
    @BindView(R.id.dispatchDetaillListView)
    public TopSmartRefreshRecyclerView dispatchDetaillListView;

    /**
     * 适配器。
     */
    public HomeDispatchDetailsAdapter adapter;

    /**
     * 底部容器。
     */
    @BindView(R.id.waybillStateToolBar)
    public WaybillStateToolBar waybillStateToolBar;

    /**
     * 网络请求。
     */
    public WaybillHistoryApi netRequest;

    /**
     * 运单id。
     */
    public String waybillId;

    //运单编号
    public String waybillNumber;

    //运单类型
    public int waybillType;
    //重新上传图片标志
    public boolean reissueImagePending;

    /**
     * 加载详情。
     */
    public final void loadDetails() {
        // With a null or empty waybillId, only the placeholder is set to load type 4. Otherwise a
        // new WaybillHistoryApi is stored in netRequest on every call, so netRequest stays null
        // until the first load.
        if (waybillId == null || waybillId.length() == 0) {
            networkSetView.setLoadType(4);
        } else {
            //参数。
            netRequest = new WaybillHistoryApi(this);
            AMWaybillHistoryDetaill arg = new AMWaybillHistoryDetaill();
            arg.setId(waybillId);
            // The int from the Intent is sent as is, and is 0 when the extra is missing.
            arg.setType(waybillType);
            netRequest.getShipHistoryDetail(this, arg, new WaybillHistoryApi.WaybillHistoryCallback<VMShipHistoryDetailsResult>() {
                @Override
                public void onSuccess(WaybillHistoryApi request, VMShipHistoryDetailsResult result) {
                    // The reply is applied inside runOnUiThread, so views change on the UI thread.
                    HomeDispatchShipDetailsHistoryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Once this is set, onNetworkStateChanged stops starting loads.
                            initialized = true;
                            waybillNumber = result.getWaybillNumber();
                            adapter.setItemsWithImages(result.getList(), result.getAtts());
                            // When there are buttons, the list gets bottom padding of the bar's
                            // height so its last rows can scroll above the toolbar. When there are
                            // none, the bar is removed and the padding is reset to 0.
                            if (result.getButtons().size() > 0) {
                                waybillStateToolBar.setVisibility(View.VISIBLE);
                                waybillStateToolBar.setStateButtons(result.getButtons());
                                dispatchDetaillListView.getRecyclerView().setPadding(0, 0, 0, LayoutUtils.getInstance().getBottomBarHeight(HomeDispatchShipDetailsHistoryActivity.this));
                            } else {
                                waybillStateToolBar.setVisibility(View.GONE);
                                dispatchDetaillListView.getRecyclerView().setPadding(0, 0, 0, 0);
                            }
                            // Ends the pull-to-refresh state for every successful reply.
                            dispatchDetaillListView.getSmartLayout().finishRefresh();
                            // The list size alone decides between hiding the placeholder and
                            // showing load type 5.
                            if (result.getList().size() > 0) {
                                networkSetView.setVisibility(View.GONE);
                            }
                            else {//无数据
                                networkSetView.setLoadType(5);
                            }
                            //重新上传图片后外部刷新
                            if (reissueImagePending) {
                                reissueImagePending = false;
                                Intent intent = getIntent();
                                intent.putExtra("IntentReissueImageUrl", ((VMImageGrounp) result.getAtts().get(0)).getItems());
                                setResult(1, intent);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 for request code 1, the reupload launch, triggers the reload and the
        // report back to the caller.
        if (requestCode == 1 && resultCode == 6) {
            reissueImagePending = true;
            loadDetails();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_dispatch_details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化元素。
        ButterKnife.bind(this);
        // The title is the history string followed by the details string.
        this.title = getString(R.string.pop_windon_waybill_history) + getString(R.string.title_details);
        this.refreshLayout = dispatchDetaillListView.getSmartLayout();
        Intent intent = getIntent();
        this.waybillId = intent.getStringExtra("IntentWaybillID");
        // The type defaults to 0 when the Intent has no IntentWaybillType extra.
        this.waybillType = intent.getIntExtra("IntentWaybillType", 0);
        networkSetView.setShowNetSetOffLinePhotoVisibility(true);

        // These helpers use the bound views, so they must run after ButterKnife.bind.
        setupLayoutManager();
        setupToolBarListener();
        initAdapter();
        setupRefreshListener();
    }

    public void initAdapter() {
        // The adapter always uses WaybillTypeShip, whatever type the Intent carried.
        adapter = new HomeDispatchDetailsAdapter(this, WaybillType.WaybillTypeShip);
        dispatchDetaillListView.getRecyclerView().setAdapter(adapter);
    }

    public void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dispatchDetaillListView.getRecyclerView().setLayoutManager(layoutManager);
        dispatchDetaillListView.setColors(ThemeManager.getInstance().getPanelColor(), ThemeManager.getInstance().getMutedTextColor());
    }

    public final void setupRefreshListener() {
        dispatchDetaillListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull calls loadDetails directly, regardless of the initialized flag.
                loadDetails();
            }
        });
    }

    public final void setupToolBarListener() {
        waybillStateToolBar.setStateDidClickListener(new WaybillStateToolBar.WaybillStateListener() {
            @Override
            public void onStateClick(WaybillStateToolBar sender, VMStateButton item) {
                // Either image code opens ReissueImageActivity with the ship waybill type and the
                // button's name as title. Other codes do nothing.
                if (item.getCode().contentEquals("UploadImg2Trucks") || item.getCode().contentEquals("UploadImg2Shipping")) {
                    Intent intent = new Intent(HomeDispatchShipDetailsHistoryActivity.this, ReissueImageActivity.class);
                    intent.putExtra("IntentNumber", waybillId);
                    intent.putExtra("IntentWaybillNumber", waybillNumber);
                    intent.putExtra("IntentReissueImageWaybillType", WaybillType.WaybillTypeShip.ordinal());
                    intent.putExtra("IntentTitle", item.getName());
                    HomeDispatchShipDetailsHistoryActivity.this.startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void onNetworkStateChanged(String networkState) {
        super.onNetworkStateChanged(networkState);
        // After the first successful load, network events are ignored. Before it, a connect event
        // sets load type 2 and loads, and any other state sets type 1.
        if (initialized) return;
        //初始连接。
        if (networkState.equals("NETWORK_STATE_CONNECT")) {
            networkSetView.setLoadType(2);
            loadDetails();
        }
        else {
            networkSetView.setLoadType(1);
        }

        // The reload listener is set again on every network event that comes before the first
        // load. A reload sets type 2 and calls loadDetails.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                //重新加载。
                networkSetView.setLoadType(2);
                loadDetails();
            }
        });
    }

}
