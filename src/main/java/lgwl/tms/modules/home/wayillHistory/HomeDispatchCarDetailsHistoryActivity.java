/*
 * Shows the details of one car dispatch history record and lets the user start follow-up uploads
 * from it. onCreate reads the waybill id and type from the launching Intent, binds the list and
 * bottom toolbar, and wires the refresh and toolbar listeners; the first load waits until
 * onNetworkStateChanged reports a connection. loadDetails sends the id and the type's ordinal
 * through WaybillHistoryApi and, on the UI thread, fills the adapter, shows or hides the state
 * toolbar with matching list padding, and updates the network placeholder. Toolbar buttons open
 * the image reupload or sign screens with request code 1. A result code of 6 sets
 * reissueImagePending, so the next successful load returns the first attachment group's items to
 * the caller with result 1.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchDetailsAdapter;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillHistoryDetaill;
import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMTrucksHistoryDetailsResult;
import lgwl.tms.modules.home.HomeHeaderSignActivity;
import lgwl.tms.modules.reissueImage.ReissueImageActivity;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

/**
 * 车辆调度历史详情。
 */
public class HomeDispatchCarDetailsHistoryActivity extends NetFragmentActivity {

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
    //车次id
    public String trucksId;

    //运单类型
    public WaybillType waybillType;
    //重新上传图片标志
    public boolean reissueImagePending;

    /**
     * Loads the details for waybillId. With a null or empty id no request is sent and the
     * placeholder gets load type 4. Only onSuccess is overridden here, so initialized,
     * waybillNumber and trucksId change only after a successful reply.
     */
    public final void loadDetails() {
        if (waybillId == null || waybillId.length() == 0) {
            networkSetView.setLoadType(4);
        }
        else {
            //参数。
            AMWaybillHistoryDetaill arg = new AMWaybillHistoryDetaill();
            arg.setId(waybillId);
            // The server receives the enum ordinal, for example WaybillTypeNone.ordinal() when the
            // Intent carried no type, so the order of WaybillType's constants affects what is
            // sent.
            arg.setType(waybillType.ordinal());
            netRequest.getTruckHistoryDetail(this,  arg, new WaybillHistoryApi.WaybillHistoryCallback<VMTrucksHistoryDetailsResult>() {
                @Override
                public void onSuccess(WaybillHistoryApi request, VMTrucksHistoryDetailsResult result) {
                    // The reply is applied inside runOnUiThread, so views are touched on the UI
                    // thread whichever thread delivers the callback.
                    HomeDispatchCarDetailsHistoryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Once this is set, onNetworkStateChanged returns early and no longer
                            // triggers loads.
                            initialized = true;
                            waybillNumber = result.getWaybillNumber();
                            // trucksId is kept for the UploadImg2TrucksBusiness button, which
                            // passes it on as IntentWaybillMainID.
                            trucksId = result.getTrucksId();
                            adapter.setItemsWithImages(result.getList(), result.getAtts());
                            // When there are buttons, the list gets bottom padding equal to the
                            // bar height so its last rows can scroll clear of the toolbar. When
                            // there are none, the bar is removed and the padding is reset to 0.
                            if (result.getButtons().size() > 0) {
                                waybillStateToolBar.setVisibility(View.VISIBLE);
                                waybillStateToolBar.setStateButtons(result.getButtons());
                                dispatchDetaillListView.getRecyclerView().setPadding(0, 0, 0, LayoutUtils.getInstance().getBottomBarHeight(HomeDispatchCarDetailsHistoryActivity.this));
                            }
                            else {
                                waybillStateToolBar.setVisibility(View.GONE);
                                dispatchDetaillListView.getRecyclerView().setPadding(0, 0, 0, 0);
                            }
                            // Ends the pull-to-refresh state whether or not a pull started this
                            // load.
                            dispatchDetaillListView.getSmartLayout().finishRefresh();
                            // Only the list size decides between hiding the placeholder and
                            // showing load type 5; attachments alone do not count.
                            if (result.getList().size() > 0) {
                                networkSetView.setVisibility(View.GONE);
                            } else {//无数据
                                networkSetView.setLoadType(5);
                            }
                            //重新上传图片后外部刷新
                            if (reissueImagePending) {
                                reissueImagePending = false;
                                Intent intent = getIntent();
                                intent.putExtra("IntentReissueImageUrl", ((VMImageGrounp) result.getAtts().get(0)).getItems());
                                // The launching Intent, now carrying IntentReissueImageUrl, is
                                // returned to the caller with result code 1.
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
        // Both toolbar launches use request code 1. Only result code 6 from them triggers a reload
        // and the report back to the caller.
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
        // The int extra indexes WaybillType.values() and defaults to WaybillTypeNone. A value
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.waybillType = WaybillType.values()[intent.getIntExtra("IntentWaybillType", WaybillType.WaybillTypeNone.ordinal())];
        networkSetView.setShowNetSetOffLinePhotoVisibility(true);

        // netRequest is created once here and reused by every later loadDetails call.
        this.netRequest = new WaybillHistoryApi(this);
        // These helpers dereference the bound views, so they must run after ButterKnife.bind.
        setupLayoutManager();
        setupToolBarListener();
        initAdapter();
        setupRefreshListener();
    }

    public void initAdapter() {
        // The adapter is always built for WaybillTypeCar, whatever waybillType the Intent carried.
        adapter = new HomeDispatchDetailsAdapter(this, WaybillType.WaybillTypeCar);
        dispatchDetaillListView.getRecyclerView().setAdapter(adapter);
    }

    public void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        dispatchDetaillListView.getRecyclerView().setLayoutManager(layoutManager);
        dispatchDetaillListView.setColors(ThemeManager.getInstance().getPanelColor(), ThemeManager.getInstance().getMutedTextColor());
    }

    public final void setupRefreshListener(){
        dispatchDetaillListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull calls loadDetails directly, regardless of the initialized flag.
                loadDetails();
            }
        });
    }

    public final void setupToolBarListener(){
        waybillStateToolBar.setStateDidClickListener(new WaybillStateToolBar.WaybillStateListener() {
            @Override
            public void onStateClick(WaybillStateToolBar sender, VMStateButton item) {
                // Either image code opens ReissueImageActivity with the car waybill type, and the
                // button's name becomes the title.
                if (item.getCode().contentEquals("UploadImg2Trucks") || item.getCode().contentEquals("UploadImg2Shipping")) {
                    Intent intent = new Intent(HomeDispatchCarDetailsHistoryActivity.this, ReissueImageActivity.class);
                    intent.putExtra("IntentNumber", waybillId);
                    intent.putExtra("IntentWaybillNumber", waybillNumber);
                    intent.putExtra("IntentReissueImageWaybillType", WaybillType.WaybillTypeCar.ordinal());
                    intent.putExtra("IntentTitle", item.getName());
                    HomeDispatchCarDetailsHistoryActivity.this.startActivityForResult(intent, 1);
                }
                else if (item.getCode().contentEquals("UploadImg2TrucksBusiness")) {
                    List<VMWaybillInfoNumber> numbers = new ArrayList<>();
                    VMWaybillInfoNumber number = new VMWaybillInfoNumber();
                    number.setId(waybillId);
                    numbers.add(number);
                    Intent intent = new Intent(HomeDispatchCarDetailsHistoryActivity.this, HomeHeaderSignActivity.class);
                    intent.putExtra("IntentSignNumber", (Serializable) numbers);
                    intent.putExtra("IntentSignWaybillType", WaybillType.WaybillTypeCar.ordinal());
                    intent.putExtra("IntentWaybillMainID", trucksId);
                    List<VMStateButton> buttons = new ArrayList<>();
                    // This changes the VMStateButton object handed in by the toolbar listener
                    // before it is sent on.
                    item.setType(1);
                    buttons.add(item);
                    intent.putExtra("IntentSignWaybillStates", (Serializable) buttons);
                    intent.putExtra("IntentSignSelectStatesIndex", 0);
                    HomeDispatchCarDetailsHistoryActivity.this.startActivityForResult(intent, 1);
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

        // The reload listener is set again on each network event that comes before the first load.
        // A reload sets type 2 and calls loadDetails.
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
