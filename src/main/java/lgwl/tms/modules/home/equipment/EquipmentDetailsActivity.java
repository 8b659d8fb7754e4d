/*
 * Shows the details of one piece of equipment as a pull-to-refresh list, with an optional bottom
 * toolbar of action buttons. onCreate reads the equipment ID and vehicle type from the launching
 * intent, then sets up the list, the adapter, the refresh listener and the toolbar. A pull, a
 * network connect before the first load, or a reload tap each call loadData. loadData fills the
 * list, the toolbar and the empty or loaded state on the UI thread, and keeps the result in
 * detailsResult for the replace screen. A result code 1 from that screen is passed up as this
 * activity's own result.
 */
package lgwl.tms.modules.home.equipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.equipment.EquipmentApi;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.AutoDetailsAdapter;
import lgwl.tms.models.apimodel.equipment.AMEquipmentDetails;
import lgwl.tms.models.apimodel.equipment.AMUntyingTerminal;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentDetailsResult;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

import app.dialog2.ConfirmDialog;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class EquipmentDetailsActivity extends NetFragmentActivity {

	@BindView(R.id.flEquipmentList) public TopSmartRefreshRecyclerView flEquipmentList;
	@BindView(R.id.waybillStateToolBar) public WaybillStateToolBar waybillStateToolBar;

	public AutoDetailsAdapter adapter;

	public EquipmentApi api;

	/**
	 * Set in the loadData callback and read by the binding button handler for the vehicle, plate
	 * and old terminal extras it forwards.
	 */
	public VMEquipmentDetailsResult detailsResult;
	public String equipmentId;

	/**
	 * Defaults to 0 when the extra is absent, and then neither title branch in onCreate runs. The
	 * value is sent to the API as VehShipType and forwarded to the replace screen.
	 */
	public int vehicleType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_func_equipment_details;
	}

	@Override
	public boolean isNetworkSetViewEnabled() {
		return true;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		// 2: ship, 1: car
		vehicleType = getIntent().getIntExtra("IntentJumpVehicleType", 0);
		if (vehicleType == 2) {
			this.title = getString(R.string.title_func_equipment_ship_details);
		} else if (vehicleType == 1) {
			this.title = getString(R.string.title_func_equipment_car_details);
		}
		// Hands the list's own smart layout to the inherited refreshLayout field.
		this.refreshLayout = flEquipmentList.getSmartLayout();

		this.api = new EquipmentApi(this);
		this.equipmentId = getIntent().getStringExtra("IntentEquipmentID");
		// These steps use the views bound by ButterKnife.bind, so they must come after it. The
		// layout manager is set before the adapter so the list can lay out its rows.
		this.initRecyclerView();
		this.initAdapter();
		this.initListener();
		this.setupWaybillToolBar();
	}

	public void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		flEquipmentList.getRecyclerView().setLayoutManager(linearLayoutManager);

		flEquipmentList.setColors(ThemeManager.getInstance().getPanelColor(), ThemeManager.getInstance().getMutedTextColor());
	}

	public void initAdapter() {
		adapter = new AutoDetailsAdapter(this);
		flEquipmentList.getRecyclerView().setAdapter(adapter);
	}

	public final void initListener() {
		flEquipmentList.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// A pull reloads the whole detail list. loadData ends the refresh animation in its
				// callback through finishRefresh.
				loadData();
			}
		});
	}

	public final void setupWaybillToolBar() {
		waybillStateToolBar.setStateDidClickListener(toolbarClickListener);
	}

	public final void loadData() {
		// A null or empty ID sends no request and puts the network view into load type 4.
		if (equipmentId == null || (equipmentId != null && equipmentId.length() == 0)) {
			networkSetView.setLoadType(4);
			return;
		}

		AMEquipmentDetails amEquipmentDetails = new AMEquipmentDetails();
		amEquipmentDetails.setId(this.equipmentId);
		amEquipmentDetails.setVehShipType(vehicleType);
		// The request carries both the ID and the vehicle type. The callback posts its work with
		// runOnUiThread because every step in it touches views.
		api.loadEquipmentDetails(this, amEquipmentDetails, new EquipmentApi.EquipmentCallback<VMEquipmentDetailsResult>() {
			@Override
			public void onResult(EquipmentApi api, VMEquipmentDetailsResult data) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Once this is true, onNetworkStateChanged returns at once, so later
						// network changes no longer reload or change the load state.
						initialized = true;
						detailsResult = data;

						adapter.setDetails(data.getList());

						flEquipmentList.getSmartLayout().finishRefresh();
						// A non-empty list hides the network view, while an empty list shows it in
						// load type 5. For example, a result with 0 rows still clears the refresh
						// but shows the empty state.
						if (data.getList().size() > 0) {
							networkSetView.setVisibility(View.GONE);
						} else {
							networkSetView.setLoadType(5);
						}

						// When there are buttons, the list gets bottom padding equal to the bottom
						// bar height so its last rows are not covered by the toolbar. When there
						// are none, the toolbar is hidden and the padding goes back to 0.
						if (data.getButtons().size() > 0) {
							waybillStateToolBar.setVisibility(View.VISIBLE);
							waybillStateToolBar.setStateButtons(data.getButtons());
							flEquipmentList.getRecyclerView().setPadding(0
									, 0
									, 0
									, LayoutUtils.getInstance().getBottomBarHeight(EquipmentDetailsActivity.this));
						} else {
							waybillStateToolBar.setVisibility(View.GONE);
							flEquipmentList.getRecyclerView().setPadding(0
									, 0
									, 0
									, 0);
						}
					}
				});
			}
		});
	}

	/**
	 * Sends only the equipment ID to untieTerminal, using a new EquipmentApi rather than the
	 * field. The reply string is not read, and the list is not reloaded afterwards.
	 */
	public void relieveRequest() {
		EquipmentApi api = new EquipmentApi(EquipmentDetailsActivity.this);
		AMUntyingTerminal amUntyingTerminal = new AMUntyingTerminal();
		amUntyingTerminal.setId(equipmentId);
		api.untieTerminal(EquipmentDetailsActivity.this, amUntyingTerminal, new EquipmentApi.EquipmentCallback<String>() {
			@Override
			public void onResult(EquipmentApi api, String data) {
				ConfirmDialog dialog = new ConfirmDialog(EquipmentDetailsActivity.this, ThemeManager.getInstance().getHighlightColor());
				dialog.setDialogTitle(getString(R.string.dialog_feed_back_success));
				// The success dialog is shown only while the activity is not finishing, because
				// the reply can arrive after the user has left the screen.
				if (!isFinishing()) {
					dialog.show();
				}
			}
		});
	}

	/**
	 * Acts only before the first successful load. A connect event shows load type 2 and loads; any
	 * other state shows load type 1. Each such call also installs a reload listener on the network
	 * view that shows load type 2 and loads again.
	 */
	@Override
	public void onNetworkStateChanged(final String state) {
		super.onNetworkStateChanged(state);
		if (initialized) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (state.equals("NETWORK_STATE_CONNECT")) {
					networkSetView.setLoadType(2);
					loadData();
				} else {
					networkSetView.setLoadType(1);
				}
			}
		});
		networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
			@Override
			public void onReload(int flag) {
				networkSetView.setLoadType(2);
				loadData();
			}
		});
	}

	/**
	 * Dispatches on the button code with an exact contentEquals match. The unbinding code calls
	 * relieveRequest. The binding code opens EquipmentReplaceActivity with request code 1 and
	 * passes it the equipment ID, the loaded vehicle and old-terminal fields, the terminal type
	 * name from this activity's own intent, the button name as its title, and the vehicle type.
	 */
	public WaybillStateToolBar.WaybillStateListener toolbarClickListener = new WaybillStateToolBar.WaybillStateListener() {
		@Override
		public void onStateClick(WaybillStateToolBar waybillStateToolBar, VMStateButton stateButton) {
			String code = stateButton.getCode();//VehicleRelieveTeminal、VehicleBindingTeminal
			if (code.contentEquals("VehicleRelieveTeminal")) {
				relieveRequest();
			} else if (code.contentEquals("VehicleBindingTeminal")) {
				Intent replaceVehicle = new Intent(EquipmentDetailsActivity.this, EquipmentReplaceActivity.class);
				replaceVehicle.putExtra("kIntentID", equipmentId);
				replaceVehicle.putExtra("kIntentVehicleId", detailsResult.getId());
				replaceVehicle.putExtra("kIntentPlateNo", detailsResult.getPlateNo());
				replaceVehicle.putExtra("kIntentOldTermId", detailsResult.getOldTermId());
				replaceVehicle.putExtra("kIntentOldTermNo", detailsResult.getOldTermNo());
				replaceVehicle.putExtra("IntentEquipmentTermTypeName", getIntent().getStringExtra("IntentEquipmentTermTypeName"));
				replaceVehicle.putExtra("IntentTitle", stateButton.getName());
				replaceVehicle.putExtra("IntentJumpVehicleType", vehicleType);
				startActivityForResult(replaceVehicle, 1);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 from the replace request is handled. The caller of this activity then
		// receives result 1 when this activity closes.
		if (requestCode == 1
				&& resultCode == 1) {
			EquipmentDetailsActivity.this.setResult(1);
		}
	}


}
