/*
 * Shows one equipment-install record as a pull-to-refresh detail list and runs the actions that
 * the record's server-supplied toolbar buttons offer. onCreate reads the record key and source
 * type from the intent and wires up the list, toolbar, adapter and refresh. Loading starts from
 * onNetworkStateChanged or from a pull, and loadByType picks a lookup by id or by number. Each
 * loaded result passes through showDetail, which stores equipmentInstallId; every toolbar action
 * sends that id, so actions rely on an earlier successful load, and each one reloads the record
 * when it succeeds.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.skateboard.zxinglib.CaptureActivity;

import app.tms.api.EquipmentInstallRepository;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.AutoDetailsAdapter;
import lgwl.tms.models.apimodel.equipmentInstall.AMActivationPlateNo;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallDetail;
import lgwl.tms.models.apimodel.equipmentInstall.AMInstallCompleted;
import lgwl.tms.models.apimodel.equipmentInstall.AMRegistrationBindTerminal;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallDetailResult;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

import app.dialog2.OptionsDialog;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import toast.ToastUtils2;

import scan.BarcodeFormat;

public class EquipmentInstallDetailsActivity extends NetFragmentActivity {

    @BindView(R.id.flRequisitionDetailView)
    public TopSmartRefreshRecyclerView flRequisitionDetailView;
    @BindView(R.id.waybillStateToolBar)
    public WaybillStateToolBar waybillStateToolBar;
    @BindView(R.id.llBg)
    public LinearLayout llBg;

    public AutoDetailsAdapter detailsAdapter;
    /**
     * Raw key from the intent: it is sent as the id when sourceType is 1 and as the number when it
     * is 2. If it is null or empty, a load only shows load type 4.
     */
    public String installId;
    /**
     * Server id taken from the last result passed to showDetail. It stays null until a load
     * succeeds, and it is the id that bind, activate, complete, submit and update send.
     */
    public String equipmentInstallId;

    /**
     * Set to the button that was tapped on each toolbar click, before the code dispatch.
     */
    public VMStateButton selectedButton;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each
     * value must stay distinct.
     */
    public final int requestScan = 2;
    public final int requestSubmit = 3;
    public final int requestRefresh = 4;
    public final int requestUpdate = 5;

    // 1: load by id, 2: load by number
    public int sourceType = 2;

    /**
     * Returning true opts into the network status view; networkSetView, used below for loading,
     * empty and offline states, is inherited.
     */
    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_requisition_details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the three annotated view fields; it must run before any step below reads
        // them.
        ButterKnife.bind(this);
        title = getString(R.string.title_details);
        // Points the inherited refreshLayout at the list's inner smart layout.
        refreshLayout = flRequisitionDetailView.getSmartLayout();
        installId = getIntent().getStringExtra("IntentEquipmentInstallID");
        // Defaults to 2, a lookup by number, when the caller gives no source type.
        sourceType = getIntent().getIntExtra("IntentEquipmentInstallTypeFrom", 2);
        initRecyclerView();
        setupToolBar();
        setupAdapter();
        setupRefresh();
    }

    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        flRequisitionDetailView.getRecyclerView().setLayoutManager(linearLayoutManager);
        flRequisitionDetailView.setColors(ThemeManager.getInstance().getPanelColor(),ThemeManager.getInstance().getMutedTextColor());
    }

    /**
     * A pull reloads with the same source type. The spinner is stopped by finishRefresh in
     * showDetail, which only runs after a successful load.
     */
    public final void setupRefresh() {
        flRequisitionDetailView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EquipmentInstallDetailsActivity.this.loadByType();
            }
        });
    }

    public void setupAdapter() {
        detailsAdapter = new AutoDetailsAdapter(this);
        flRequisitionDetailView.getRecyclerView().setAdapter(detailsAdapter);
    }

    /**
     * Dispatches on the exact, case-sensitive button code; a code matching none of the five
     * branches does nothing beyond setting selectedButton.
     */
    public final void setupToolBar() {
        waybillStateToolBar.setStateDidClickListener(new WaybillStateToolBar.WaybillStateListener() {
            @Override
            public void onStateClick(WaybillStateToolBar stateToolBar, VMStateButton stateButton) {
                selectedButton = stateButton;
                if (stateButton.getCode().contentEquals("ActivateAgain")) {
                    activatePlate();
                } else if (stateButton.getCode().contentEquals("BindTerminal")) {
                    // The camera permission is requested first; the scanner opens only when all
                    // requested permissions are granted, and a denial leaves the screen unchanged.
                    XXPermissions.with(EquipmentInstallDetailsActivity.this)
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        Intent intent = new Intent(EquipmentInstallDetailsActivity.this, CaptureActivity.class);
                                        // The format value is unboxed to an int and sent under the
                                        // "type" extra.
                                        intent.putExtra("type", ((Integer) BarcodeFormat.OnlyCode128.getValue()).intValue());
                                        startActivityForResult(intent, requestScan);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {

                                }
                            });

                } else if (stateButton.getCode().contentEquals("SubmitCompleted")) {
                    // The submit and update screens receive the server id from the last load, not
                    // the raw intent key.
                    Intent intent = new Intent(EquipmentInstallDetailsActivity.this, EquipmentInstallSubmitActivity.class);
                    intent.putExtra("IntentEquipmentInstallConfirmID", equipmentInstallId);
                    startActivityForResult(intent, requestSubmit);
                } else if (stateButton.getCode().contentEquals("Update")) {
                    Intent intent = new Intent(EquipmentInstallDetailsActivity.this, EquipmentInstallUpdateActivity.class);
                    intent.putExtra("IntentEquipmentInstallConfirmID", equipmentInstallId);
                    startActivityForResult(intent, requestUpdate);
                } else if (stateButton.getCode().contentEquals("ConfirmCompleted")) {
                    OptionsDialog optionsDialog = new OptionsDialog(EquipmentInstallDetailsActivity.this, ThemeManager.getInstance().getHighlightColor());
                    optionsDialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                    optionsDialog.setMessage(getString(R.string.dialog_home_equipment_install_complete_confirm));
                    // Only the right-hand option triggers completion; dismissing the dialog sends
                    // nothing.
                    optionsDialog.setRightListener(new OptionsDialog.OptionsListener() {
                        @Override
                        public void onOptionSelected(OptionsDialog dialog, int which) {
                            completeInstall();
                        }
                    });
                    optionsDialog.show();
                }
            }
        });
    }

    /**
     * Sets initialized so later network changes no longer trigger a load. The toolbar appears only
     * when buttons exist: with 2 buttons the list gets bottom padding equal to the bottom bar
     * height so the last rows stay reachable; with 0 buttons the toolbar is GONE and the padding
     * is 0. An empty detail list switches the status view to load type 5.
     */
    public final void showDetail(VMEquipmentInstallDetailResult detailResult) {
        initialized = true;
        equipmentInstallId = detailResult.getId();
        detailsAdapter.setImageGroups(detailResult.getAtts());
        detailsAdapter.setDetails(detailResult.getList());
        flRequisitionDetailView.getSmartLayout().finishRefresh();
        if (detailResult.getButtons().size() > 0) {
            waybillStateToolBar.setVisibility(View.VISIBLE);
            waybillStateToolBar.setStateButtons(detailResult.getButtons());
            llBg.setPadding(0, 0, 0, LayoutUtils.getInstance().getBottomBarHeight(this));
        } else {
            waybillStateToolBar.setVisibility(View.GONE);
            llBg.setPadding(0, 0, 0, 0);
        }
        if (detailResult.getList().size() > 0) {
            networkSetView.setVisibility(View.GONE);
        } else {
            networkSetView.setLoadType(5);
        }
    }

    /**
     * Sends the scanned code as the device number for the current record; on success the record is
     * reloaded so the new state and buttons show.
     */
    public void bindTerminal(String scanCode) {
        AMRegistrationBindTerminal am = new AMRegistrationBindTerminal();
        am.setId(equipmentInstallId);
        am.setDevNo(scanCode);
        EquipmentInstallRepository repository = new EquipmentInstallRepository(this);
        repository.bindTerminal(this, am, new EquipmentInstallRepository.EquipmentInstallCallback<String>() {
            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<String> response) {
                // The server message is wrapped in a Throwable so the inherited onError can report
                // it like any other failure.
                Throwable throwable = new Throwable(response.getMsg());
                EquipmentInstallDetailsActivity.this.onError(throwable);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository repository, String response) {
                loadByType();
            }
        });
    }

    /**
     * Asks the server to activate the plate for the current record; on success it reloads and then
     * shows an activation toast.
     */
    public void activatePlate() {
        AMActivationPlateNo am = new AMActivationPlateNo();
        am.setId(equipmentInstallId);
        EquipmentInstallRepository repository = new EquipmentInstallRepository(this);
        repository.activatePlate(this, am, new EquipmentInstallRepository.EquipmentInstallCallback<String>() {
            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<String> response) {
                Throwable throwable = new Throwable(response.getMsg());
                EquipmentInstallDetailsActivity.this.onError(throwable);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository repository, String response) {
                loadByType();
                ToastUtils2.show(EquipmentInstallDetailsActivity.this.getString(R.string.toast_equipment_install_activation));
            }
        });
    }

    /**
     * Runs only after the confirm dialog's right option. On success it reloads the record and
     * shows a success toast.
     */
    public void completeInstall() {
        AMInstallCompleted am = new AMInstallCompleted();
        am.setId(equipmentInstallId);
        EquipmentInstallRepository repository = new EquipmentInstallRepository(this);
        repository.completeInstall(this, am, new EquipmentInstallRepository.EquipmentInstallCallback<String>() {
            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<String> response) {
                Throwable throwable = new Throwable(response.getMsg());
                EquipmentInstallDetailsActivity.this.onError(throwable);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository repository, String response) {
                loadByType();
                ToastUtils2.show(EquipmentInstallDetailsActivity.this.getString(R.string.dialog_feed_back_success));
            }
        });
    }

    /**
     * Branches on the request code alone; resultCode is ignored, so every return from submit,
     * update or refresh reloads the record, whatever the child screen reports.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestScan) {
            // A scan that returns no data binds nothing.
            if (data != null) {
                String scanCode = data.getStringExtra(CaptureActivity.SCAN_RESULT);
                bindTerminal(scanCode);
            }
        } else if (requestCode == requestRefresh) {
            loadByType();
        } else if (requestCode == requestSubmit) {
            loadByType();
            if (data != null) {
                // Copies this screen's own position extra (0 when absent) into the submit result
                // and forwards it with result code 1; without data no result is set.
                data.putExtra("IntentEquipmentInstallPosition", getIntent().getIntExtra("IntentEquipmentInstallPosition", 0));
                setResult(1, data);
            }
        } else if (requestCode == requestUpdate) {
            loadByType();
        }
    }

    /**
     * Example: sourceType 2 calls loadByNumber and 1 calls loadById; any other value, such as 0
     * from a caller, shows load type 4 and sends no request.
     */
    public final void loadByType() {
        if (sourceType == 2) {
            loadByNumber();
        } else if (sourceType == 1) {
            loadById();
        } else {
            networkSetView.setLoadType(4);
        }
    }

    /**
     * Looks the record up by id. The result is posted with runOnUiThread because showDetail
     * changes views; if the callback already runs on the UI thread, the Runnable runs at once.
     */
    public final void loadById() {
        if (installId == null || installId.length() == 0) {
            networkSetView.setLoadType(4);
            return;
        }

        AMEquipmentInstallDetail am = new AMEquipmentInstallDetail();
        am.setId(installId);
        EquipmentInstallRepository repository = new EquipmentInstallRepository(this);
        repository.getInstallDetail(this, am, new EquipmentInstallRepository.EquipmentInstallCallback<VMEquipmentInstallDetailResult>() {
            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<VMEquipmentInstallDetailResult> response) {
                Throwable throwable = new Throwable(response.getMsg());
                EquipmentInstallDetailsActivity.this.onError(throwable);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository repository, VMEquipmentInstallDetailResult response) {
                EquipmentInstallDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDetail(response);
                    }
                });
            }
        });
    }

    /**
     * Same as loadById, except the key is set as the number and the request goes through
     * getEquipmentDetail.
     */
    public final void loadByNumber() {
        if (installId == null || installId.length() == 0) {
            networkSetView.setLoadType(4);
            return;
        }
        AMEquipmentInstallDetail am = new AMEquipmentInstallDetail();
        am.setNumber(installId);
        EquipmentInstallRepository repository = new EquipmentInstallRepository(this);
        repository.getEquipmentDetail(this, am, new EquipmentInstallRepository.EquipmentInstallCallback<VMEquipmentInstallDetailResult>() {
            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<VMEquipmentInstallDetailResult> response) {
                Throwable throwable = new Throwable(response.getMsg());
                EquipmentInstallDetailsActivity.this.onError(throwable);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository repository, VMEquipmentInstallDetailResult response) {
                EquipmentInstallDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDetail(response);
                    }
                });
            }
        });
    }

    /**
     * Before the first successful load, a "NETWORK_STATE_CONNECT" state shows load type 2 and
     * starts loading; any other state shows load type 1. Once showDetail has set initialized, the
     * method returns early, so a later reconnect leaves the shown record alone.
     */
    @Override
    public void onNetworkStateChanged(final String state) {
        super.onNetworkStateChanged(state);
        if (initialized) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2);
                    loadByType();
                } else {
                    networkSetView.setLoadType(1);
                }
            }
        });

        // The reload handler is set again on each call before the first load; a tap shows load
        // type 2 and retries with the current source type.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                loadByType();
            }
        });

    }
}
