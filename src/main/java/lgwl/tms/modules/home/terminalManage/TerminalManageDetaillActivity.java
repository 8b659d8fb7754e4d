/*
 * Shows the details of one terminal in a pull-to-refresh list and offers the action buttons the
 * server returns for it. loadDetails picks a lookup by id or by number from the launching extras
 * and fromType. Either answer reaches showDetails on the UI thread, which fills
 * AutoDetailsAdapter, shows or hides WaybillStateToolBar and updates the network status view.
 * Toolbar buttons start TerminalManageActivationActivity or, after a confirm dialog, send
 * IP-binding or plate-number activation requests. Loading is triggered by the network-state
 * callback until the first success, by pull-to-refresh and reload, and by any result that comes
 * back with data.
 */
package lgwl.tms.modules.home.terminalManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.dialog2.OptionsDialog;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.tms.api.TerminalManageApi;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.AutoDetailsAdapter;
import lgwl.tms.models.apimodel.terminalManage.AMActivationInfo;
import lgwl.tms.models.apimodel.terminalManage.AMTerminalManageDetaills;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageDetaillsResult;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class TerminalManageDetaillActivity extends NetFragmentActivity {
    @BindView(R.id.flRequisitionDetailView)
    public TopSmartRefreshRecyclerView flRequisitionDetailView;
    @BindView(R.id.waybillStateToolBar)
    public WaybillStateToolBar waybillStateToolBar;

    /**
     * requisitionId and requisitionNumber come from the intent; terminalId stays null until
     * showDetails stores the server's value, so the actions that send it depend on a loaded
     * result.
     */
    public String requisitionId, requisitionNumber, terminalId;
    /**
     * Selects how loadDetails looks the terminal up; 2 is also the value used when the intent has
     * no IntentEquipmentInstallTypeFrom extra.
     */
    public int fromType = 2;

    public VMStateButton selectedButton;
    public AutoDetailsAdapter detailsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_requisition_details;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(TerminalManageDetaillActivity.this);
        title = getString(R.string.title_details);
        // refreshLayout is pointed at the smart layout inside flRequisitionDetailView. No request
        // is sent from onCreate; data first arrives through onNetworkStateChanged or a
        // pull-to-refresh.
        refreshLayout = flRequisitionDetailView.getSmartLayout();

        requisitionId = getIntent().getStringExtra("IntentEquipmentInstallID");
        requisitionNumber = getIntent().getStringExtra("IntentTerminalManageDetaillNumber");
        fromType = getIntent().getIntExtra("IntentEquipmentInstallTypeFrom", 2);

        initRecyclerView();
        setupStateToolbar();
        initAdapter();
        setupRefresh();
    }

    /**
     * 初始化 RecyclerView
     */
    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        flRequisitionDetailView.getRecyclerView().setLayoutManager(layoutManager);
        flRequisitionDetailView.setColors(ThemeManager.getInstance().getPanelColor(), ThemeManager.getInstance().getMutedTextColor());
    }

    /**
     * 刷新设置
     */
    public final void setupRefresh() {
        flRequisitionDetailView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDetails();
            }
        });
    }

    /**
     * 各种满足条件时候的请求
     */
    public final void loadDetails() {
        // With fromType 2, an id wins over a number: id "A" with number "N" gives a lookup by id,
        // while a null id with number "N" gives a lookup by number. fromType 1 always goes by id,
        // and any other value sets load type 4 without a request.
        if (fromType == 2) {
            if (requisitionId != null) {
                requestDetailsById();
            } else {
                requestDetailsByNumber();
            }
        } else if (fromType == 1) {
            requestDetailsById();
        } else {
            networkSetView.setLoadType(4);
        }
    }

    /**
     * 根据ID获取终端详情
     */
    public final void requestDetailsById() {
        // A null or empty id sets load type 4 and sends nothing; requestDetailsByNumber has the
        // same guard for the number.
        if (requisitionId == null || requisitionId.length() == 0) {
            networkSetView.setLoadType(4);
            return;
        }

        AMTerminalManageDetaills amTerminalManageDetaills = new AMTerminalManageDetaills();
        amTerminalManageDetaills.setId(requisitionId);

        TerminalManageApi terminalManageApi = new TerminalManageApi(this);
        terminalManageApi.loadTerminalDetails(this, amTerminalManageDetaills, new TerminalManageApi.TerminalCallback<VMTerminalManageDetaillsResult>() {
            @Override
            public void onSuccess(TerminalManageApi api, VMTerminalManageDetaillsResult result) {
                // showDetails changes views, so it is posted to the UI thread instead of running
                // directly in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDetails(result);
                    }
                });
            }
        });
    }

    /**
     * 根据 编号 获取终端详情
     */
    public final void requestDetailsByNumber() {
        if (requisitionNumber == null || requisitionNumber.length() == 0) {
            networkSetView.setLoadType(4);
            return;
        }

        AMTerminalManageDetaills amTerminalManageDetaills = new AMTerminalManageDetaills();
        amTerminalManageDetaills.setNumber(requisitionNumber);

        TerminalManageApi terminalManageApi = new TerminalManageApi(this);
        // The number lookup calls getTerminalDetails with the number set, while the id lookup
        // calls loadTerminalDetails with the id set.
        terminalManageApi.getTerminalDetails(this, amTerminalManageDetaills, new TerminalManageApi.TerminalCallback<VMTerminalManageDetaillsResult>() {
            @Override
            public void onSuccess(TerminalManageApi api, VMTerminalManageDetaillsResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDetails(result);
                    }
                });
            }
        });
    }

    /**
     * 提交数据之后进行刷新
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result that carries data reloads the details, whatever its request or
        // result code. The same Intent is then passed up as result code 1, with the list position
        // this screen was opened with (0 if none).
        if (data != null) {
            loadDetails();
            data.putExtra("IntentTerminalManagePosition", getIntent().getIntExtra("IntentTerminalManagePosition", 0));
            setResult(1, data);
        }
    }

    /**
     * 显示终端详情
     *
     * @param result 终端详情
     */
    public final void showDetails(VMTerminalManageDetaillsResult result) {
        // Marking the screen initialized stops onNetworkStateChanged from reloading on later
        // network changes.
        initialized = true;

        terminalId = result.getTerminalId();

        // Storing the server's id means later reloads with fromType 2 go by id, even when the
        // screen was opened by number.
        requisitionId = result.getId();
        detailsAdapter.setImageGroups(result.getAtts());

        detailsAdapter.setDetails(result.getList());
        flRequisitionDetailView.getSmartLayout().finishRefresh();


//按钮的
        if (result.getButtons().size() > 0) {
            waybillStateToolBar.setVisibility(View.VISIBLE);
            waybillStateToolBar.setStateButtons(result.getButtons());
            // When buttons exist, the list gets bottom padding equal to the bottom bar height so
            // its last rows can scroll clear of the toolbar; without buttons the padding goes back
            // to 0.
            flRequisitionDetailView.getRecyclerView().setPadding(0, 0, 0, LayoutUtils.getInstance().getBottomBarHeight(this));
        } else {
            waybillStateToolBar.setVisibility(View.GONE);
            flRequisitionDetailView.getRecyclerView().setPadding(0, 0, 0, 0);
        }

//显示的item
        if (result.getList().size() > 0) {
            networkSetView.setVisibility(View.GONE);
        } else {
            networkSetView.setLoadType(5);
        }
    }

    /**
     * 初始化列表适配器
     */
    public void initAdapter() {
        detailsAdapter = new AutoDetailsAdapter(this);
        flRequisitionDetailView.getRecyclerView().setAdapter(detailsAdapter);
    }

    /**
     * WaybillStateToolBar 按钮点击设置
     */
    public final void setupStateToolbar() {
        waybillStateToolBar.setStateDidClickListener(new WaybillStateToolBar.WaybillStateListener() {
            @Override
            public void onStateClick(WaybillStateToolBar toolBar, VMStateButton button) {
                // Button codes are matched exactly. A code other than the three below is stored in
                // selectedButton and otherwise ignored.
                selectedButton = button;
                if (button.getCode().contentEquals("Activation")) {//终端激活
                    Intent intent = new Intent(TerminalManageDetaillActivity.this, TerminalManageActivationActivity.class);
                    // terminalId is the value stored by the last showDetails. Request code 1 is
                    // not checked in onActivityResult, which reacts only to whether data came
                    // back.
                    intent.putExtra("IntentTerminalManageActivationID", terminalId);
                    startActivityForResult(intent, 1);
                } else if (button.getCode().contentEquals("TeminalBindPlatformIP")) {//终端绑定平台IP
                    OptionsDialog optionsDialog = new OptionsDialog(TerminalManageDetaillActivity.this, ThemeManager.getInstance().getHighlightColor());
                    optionsDialog.setMessage(getString(R.string.dialog_binding_terminal_ip));
                    optionsDialog.setRightListener(new OptionsDialog.OptionsListener() {
                        @Override
                        public void onOptionSelected(OptionsDialog dialog, int buttonIndex) {
                            // The IP-binding request is sent only after the dialog's right button
                            // is chosen; the plate-number request below follows the same rule.
                            requestIpBinding();
                        }
                    });
                    optionsDialog.show();
                } else if (button.getCode().contentEquals("TeminalActivationPlateNo")) {//使用车牌号激活终端
                    OptionsDialog optionsDialog = new OptionsDialog(TerminalManageDetaillActivity.this, ThemeManager.getInstance().getHighlightColor());
                    optionsDialog.setMessage(getString(R.string.dialog_activation_plate_no));
                    optionsDialog.setRightListener(new OptionsDialog.OptionsListener() {
                        @Override
                        public void onOptionSelected(OptionsDialog dialog, int buttonIndex) {
                            requestActivationInfo();
                        }
                    });
                    optionsDialog.show();
                }
            }
        });
    }

    /**
     * 网络状态监听
     *
     * @param netState 状态
     */
    @Override
    public void onNetworkStateChanged(String netState) {
        super.onNetworkStateChanged(netState);
        // Once details have loaded, network changes are ignored. Before that, a connect state
        // shows load type 2 and requests the details, and any other state shows load type 1.
        if (initialized) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (netState.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2);
                    loadDetails();
                } else networkSetView.setLoadType(1);
            }
        });

        // The reload listener is set again on every call before the first load; a reload shows
        // load type 2 and repeats loadDetails.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int from) {
                networkSetView.setLoadType(2);
                loadDetails();
            }
        });
    }

/*************************************************************************************************/
/***********************************************网络请求**********************************************/
/*************************************************************************************************/

    /**
     * 车牌号激活的请求接口
     */
    public final void requestActivationInfo() {
        AMActivationInfo amActivationInfo = new AMActivationInfo();
        // Both action requests send only the terminal id and show the server's string reply as a
        // toast.
        amActivationInfo.setTermID(terminalId);

        TerminalManageApi terminalManageApi = new TerminalManageApi(this);
        terminalManageApi.sendActivationInfo(this, amActivationInfo, new TerminalManageApi.TerminalCallback<String>() {
            @Override
            public void onSuccess(TerminalManageApi api, String result) {
                showToast(result);
            }
        });
    }

    /**
     * 请求绑定Ip的接口
     */
    public final void requestIpBinding() {
        AMActivationInfo amActivationInfo = new AMActivationInfo();
        amActivationInfo.setTermID(terminalId);

        TerminalManageApi terminalManageApi = new TerminalManageApi(this);
        // IP binding goes through sendActivationCode, while plate-number activation uses
        // sendActivationInfo.
        terminalManageApi.sendActivationCode(this, amActivationInfo, new TerminalManageApi.TerminalCallback<String>() {
            @Override
            public void onSuccess(TerminalManageApi api, String result) {
                showToast(result);
            }
        });
    }
}
