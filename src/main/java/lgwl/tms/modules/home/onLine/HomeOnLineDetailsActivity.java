/*
 * Shows the detail rows of one online terminal record, fetched by the ID passed in the intent, and
 * offers location, playback, video and terminal actions on it. onCreate reads the intent and wires
 * the list, state toolbar, adapter, pull to refresh and more button. loadDetails runs on a pull to
 * refresh, on a connect state before the first successful load, and from the reload button. Its
 * callback stores the response in detailsResult and sets the inherited initialized flag. The popup
 * menu, the toolbar actions and openMonitor then read the plate number and other fields from that
 * stored result.
 */
package lgwl.tms.modules.home.onLine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.service.LoginService;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.dialog2.OptionsDialog;
import app.config.ServerConfig;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.AutoDetailsAdapter;
import lgwl.tms.models.apimodel.onLine.AMOnLineActivationInfo;
import lgwl.tms.models.apimodel.onLine.AMOnLineDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.onLine.VMOnLineDetailsResult;
import lgwl.tms.models.viewmodel.login.VMVideoInfo;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;
import lgwl.tms.modules.monitor.MonitorActivity;
import lgwl.tms.modules.path.CurrentLocationActivity;
import lgwl.tms.modules.path.PathPlaybackActivity;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

import app.online.OnLineApi;

import app.popup.view.ActionPopupWindow;

public class HomeOnLineDetailsActivity extends NetFragmentActivity implements View.OnClickListener, ActionPopupWindow.OnPopItemClickListener {

    @BindView(R.id.flOnListListView)
    public TopSmartRefreshRecyclerView flOnListListView;
    @BindView(R.id.waybillStateToolBar)
    public WaybillStateToolBar waybillStateToolBar;

    public AutoDetailsAdapter adapter;
    /**
     * Read from IntentJumpVehicleType with default 0; 2 and 1 pick different title strings and
     * position targets, and any other value keeps the inherited title and makes the location and
     * playback items do nothing.
     */
    public int vehicleType;
    public String onLineId;
    /**
     * Null until the first successful loadDetails callback, which also sets initialized; replaced
     * by each later refresh.
     */
    public VMOnLineDetailsResult detailsResult;
    /**
     * Shared by every loadDetails call; the two toolbar actions build their own OnLineApi instead.
     */
    public OnLineApi request;

    public WLNavToolbarItem moreItem;

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_on_line_details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Example: an intent with IntentJumpVehicleType 2 takes the first branch, 1 the second,
        // and 0 or a missing extra leaves the title untouched.
        vehicleType = getIntent().getIntExtra("IntentJumpVehicleType", 0);
        if (vehicleType == 2) {
            this.title = getString(R.string.title_func_on_line_ship_details);
        }
        else {
            if (vehicleType == 1) {
                this.title = getString(R.string.title_func_on_line_car_details);
            }
        }

        // Points the inherited refreshLayout field at the list's own smart layout.
        this.refreshLayout = this.flOnListListView.getSmartLayout();
        this.request = new OnLineApi(this);

        // May be null or empty; loadDetails checks for that before sending a request.
        this.onLineId = this.getIntent().getStringExtra("IntentOnLineID");

        // initList sets the layout manager and colours before initAdapter attaches the adapter,
        // and initMoreButton places its item on the inherited toolbar.
        this.initList();
        this.initStateToolBar();
        this.initAdapter();
        this.initRefresh();
        this.initMoreButton();
    }

    public final void initMoreButton() {
        this.moreItem = new WLNavToolbarItem(this, R.mipmap.nav_item_more);
        this.toolbar.setRightNavToolbarItem(this.moreItem);
        this.moreItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this.moreItem) {
            // The popup opens only after a successful load, so detailsResult is already set when
            // an item handler reads it.
            if (this.initialized) {
                List<VMPopWindow> list = new ArrayList<>();
                // The third argument is the tag that onItemClick switches on: 0 current location,
                // 1 path playback, 2 video, and the video item is added only when the loaded
                // result reports video.
                list.add(new VMPopWindow(0, getString(R.string.pop_windon_current_address), 0));
                list.add(new VMPopWindow(0, getString(R.string.pop_windon_path_back), 1));
                if (this.detailsResult != null && this.detailsResult.isVideo()) {
                    list.add(new VMPopWindow(0, getString(R.string.pop_windon_video), 2));
                }
                ActionPopupWindow dialog = new ActionPopupWindow(this);
                dialog.setOnItemClickListener(this);
                dialog.setItems(list);
                dialog.show(this.moreItem);
            }
        }
    }

    public void initAdapter() {
        this.adapter = new AutoDetailsAdapter(this);
        this.flOnListListView.getRecyclerView().setAdapter(this.adapter);
    }

    public void initList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        this.flOnListListView.getRecyclerView().setLayoutManager(mLayoutManager);
        this.flOnListListView.setColors(ThemeManager.getInstance().getPanelColor(),
                ThemeManager.getInstance().getMutedTextColor());
    }

    public final void initRefresh() {
        this.flOnListListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HomeOnLineDetailsActivity.this.loadDetails();
            }
        });
    }

    public final void initStateToolBar() {
        this.waybillStateToolBar.setStateDidClickListener(new WaybillStateToolBar.WaybillStateListener() {
            @Override
            public void onStateClick(WaybillStateToolBar toolBar, VMStateButton button) {
                // Codes are matched exactly; any other button code does nothing. Each action first
                // asks for confirmation, and only the dialog's right option sends the request.
                if (button.getCode().contentEquals("OnLineTeminalBindPlatformIP")) {
                    OptionsDialog dialog = new OptionsDialog(HomeOnLineDetailsActivity.this,
                            ThemeManager.getInstance().getHighlightColor());
                    dialog.setMessage(getString(R.string.dialog_binding_terminal_ip));
                    dialog.setRightListener(new OptionsDialog.OptionsListener() {
                        @Override
                        public void onOptionSelected(OptionsDialog dialog, int which) {
                            bindTerminalIp();
                        }
                    });
                    dialog.show();
                }
                else {
                    if (button.getCode().contentEquals("OnLineTeminalActivationPlateNo")) {
                        OptionsDialog dialog = new OptionsDialog(HomeOnLineDetailsActivity.this,
                                ThemeManager.getInstance().getHighlightColor());
                        dialog.setMessage(getString(R.string.dialog_activation_plate_no));
                        dialog.setRightListener(new OptionsDialog.OptionsListener() {
                            @Override
                            public void onOptionSelected(OptionsDialog dialog, int which) {
                                activatePlateNo();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Sends the plate number of the loaded details, so detailsResult must already be set by
     * loadDetails. The response string is shown as a toast unchanged. A new OnLineApi is built
     * here instead of reusing this.request.
     */
    public final void bindTerminalIp() {
        AMOnLineActivationInfo am = new AMOnLineActivationInfo();
        am.setPlateNo(detailsResult.getPlateNo());
        new OnLineApi(this).activateOnLine(this, am,
                new OnLineApi.OnLineCallback<String>() {
                    @Override
                    public void onSuccess(OnLineApi onLineRequest, String response) {
                        HomeOnLineDetailsActivity.this.showToast(response);
                    }
                });
    }

    /**
     * Works like bindTerminalIp but calls submitOnLineActivation, and likewise needs detailsResult
     * loaded and toasts the response string.
     */
    public final void activatePlateNo() {
        AMOnLineActivationInfo am = new AMOnLineActivationInfo();
        am.setPlateNo(detailsResult.getPlateNo());
        new OnLineApi(this).submitOnLineActivation(this, am,
                new OnLineApi.OnLineCallback<String>() {
                    @Override
                    public void onSuccess(OnLineApi onLineRequest, String response) {
                        HomeOnLineDetailsActivity.this.showToast(response);
                    }
                });
    }

    @Override
    public void onNetworkStateChanged(String s) {
        super.onNetworkStateChanged(s);
        // Once a load has succeeded, network changes get only the base class handling.
        if (this.initialized) {
            return ;
        }
        // Posted to the UI thread because both branches change networkSetView and may start a
        // load.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A connect state sets load type 2 and loads at once; any other state sets load
                // type 1 and waits for a reload or reconnect.
                if (s.equals("NETWORK_STATE_CONNECT")) {
                    HomeOnLineDetailsActivity.this.networkSetView.setLoadType(2);
                    HomeOnLineDetailsActivity.this.loadDetails();
                } else {
                    HomeOnLineDetailsActivity.this.networkSetView.setLoadType(1);
                }
            }
        });
        // Set again on every state change before the first load; a reload sets load type 2 and
        // retries loadDetails.
        this.networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int i) {
                HomeOnLineDetailsActivity.this.networkSetView.setLoadType(2);
                HomeOnLineDetailsActivity.this.loadDetails();
            }
        });
    }

    public final void loadDetails() {
        // With no ID there is nothing to request, so load type 4 is shown and no call is made.
        if (this.onLineId == null || this.onLineId.length() == 0) {
            this.networkSetView.setLoadType(4);
            return ;
        }
        AMOnLineDetails am = new AMOnLineDetails();
        am.setId(this.onLineId);
        this.request.getOnLineDetails(this, am,
                new OnLineApi.OnLineCallback<VMOnLineDetailsResult>() {
                    @Override
                    public void onSuccess(OnLineApi onLineRequest, final VMOnLineDetailsResult response) {
                        HomeOnLineDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread because the adapter, toolbar and padding
                                // are changed here; the flag and result are stored first so the
                                // popup and toolbar actions see them.
                                initialized = true;
                                detailsResult = response;
                                adapter.setDetails(response.getList());
                                // Ends the pull-to-refresh animation when the request was started
                                // by a pull.
                                flOnListListView.getSmartLayout().finishRefresh();
                                // With buttons, the toolbar is shown and the list gets bottom
                                // padding equal to the bottom bar height to leave room for it;
                                // with none, both are reset so an earlier refresh's state does not
                                // linger.
                                if (response.getButtons().size() > 0) {
                                    waybillStateToolBar.setVisibility(View.VISIBLE);
                                    waybillStateToolBar.setStateButtons(response.getButtons());
                                    flOnListListView.getRecyclerView().setPadding(0, 0, 0,
                                            LayoutUtils.getInstance().getBottomBarHeight(HomeOnLineDetailsActivity.this));
                                } else {
                                    waybillStateToolBar.setVisibility(View.GONE);
                                    flOnListListView.getRecyclerView().setPadding(0, 0, 0, 0);
                                }
                                // An empty row list keeps networkSetView visible with load type 5
                                // instead of hiding it.
                                if (response.getList().size() > 0) {
                                    networkSetView.setVisibility(View.GONE);
                                } else {
                                    networkSetView.setLoadType(5);
                                }
                            }
                        });
                    }
                });
    }

    /********************
     * Popover
     *******************/

    @Override
    public void onItemClick(ActionPopupWindow dialogView, VMPopWindow popWindow) {
        if (popWindow.getWl_tag() == 0) {
            Intent intent = new Intent(this, CurrentLocationActivity.class);
            // Example: vehicleType 2 sends target 6 and vehicleType 1 sends 5; vehicleType 0
            // returns without starting the screen.
            if (vehicleType == 2) {
                intent.putExtra("IntentPositionTarget", 6);
            }
            else if (vehicleType == 1) {
                intent.putExtra("IntentPositionTarget", 5);
            }
            else { return ; }
            // Current location is keyed by the record ID, while path playback below is keyed by
            // the plate number.
            intent.putExtra("IntentKey", this.onLineId);
            this.startActivity(intent);
        }
        else if (popWindow.getWl_tag() == 1) {
            Intent intent = new Intent(this, PathPlaybackActivity.class);
            if (vehicleType == 2) {
                intent.putExtra("IntentPositionTargetType", 6);
            }
            else if (vehicleType == 1) {
                intent.putExtra("IntentPositionTargetType", 5);
            }
            else { return ; }
            intent.putExtra("IntentPositionKey", this.detailsResult.getPlateNo());
            this.startActivity(intent);
        }
        else if (popWindow.getWl_tag() == 2) {
            // When ServerConfig has no video server yet, the video info is requested first and
            // the monitor opens from that request's callback.
            if (ServerConfig.getInstance().getServiceUrl(this) != null) {
                openMonitor();
            } else {
                loadVideoInfo();
            }
        }
    }

    /**
     * The returned video info is not read here; the callback only opens the monitor once the
     * request answers.
     */
    public final void loadVideoInfo() {
        new LoginService(this).fetchVideoInfo(this, new LoginService.Callback<VMVideoInfo>() {
            @Override
            public void onResult(LoginService requester, VMVideoInfo result) {
                openMonitor();
            }
        });
    }

    /**
     * Needs detailsResult set; passes the plate number as the screen title, plus the video device
     * ID and the camera count as the channel count.
     */
    public final void openMonitor() {
        Intent intent = new Intent(HomeOnLineDetailsActivity.this, MonitorActivity.class);
        intent.putExtra("IntentTitle", HomeOnLineDetailsActivity.this.detailsResult.getPlateNo());
        intent.putExtra("IntentTeamID", HomeOnLineDetailsActivity.this.detailsResult.getVideoDeviceId());
        intent.putExtra("IntentChannelCount", HomeOnLineDetailsActivity.this.detailsResult.getCameraNumber());
        HomeOnLineDetailsActivity.this.startActivity(intent);
    }
}
