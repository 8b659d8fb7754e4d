/*
 * Shows the current positions of many vehicles as map markers, with a fuzzy plate search and, for
 * users without the carrier role, a company switch. Every position load goes through
 * loadVehiclePositions, whose callback redraws all markers in addVehicleMarkers and fits the
 * camera to them. Tapping a marker loads that plate's details and opens an info window. The search
 * box, the suggestion list, selectedSearch and selectedCompany together decide the request filter
 * and the company label, and resetSearch is the shared path to reload without a picked suggestion.
 */
package lgwl.tms.modules.path;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.CoordTransform;
import app.location.LocationProvider;
import app.map.MapInfoWindowAdapter;
import app.settings.ThemeManager;
import app.util2.AndroidUtils;
import app.util2.CompanyCache;
import app.util2.UserRoleUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.vagueSearch.VagueSearchAdapter;
import lgwl.tms.models.apimodel.path.AMVehiclePosition;
import lgwl.tms.models.apimodel.path.AMVehiclePositionDetails;
import lgwl.tms.models.apimodel.path.AMVehicleSearch;
import lgwl.tms.models.viewmodel.path.VMVehiclePosition;
import lgwl.tms.models.viewmodel.path.VMVehiclePositionDetails;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;
import lgwl.tms.modules.carriers.SwtichCarriersActivity;
import lgwl.tms.views.networksetView.NetworkSetView;

import app.path.VehiclePositionApi;

/**
 * 全部车辆当前位置
 */

public class AllCurrentLocationActivity extends NetFragmentActivity {

    @BindView(R.id.mapView)
    public MapView mMapView;
    @BindView(R.id.rvVagueSearch)
    public RecyclerView rvVagueSearch;
    @BindView(R.id.searchET)
    public EditText searchET;
    @BindView(R.id.tvCurrentCompany)
    public TextView tvCurrentCompany;
    public AMap aMap = null;
    /**
     * Created in initMap; every position, detail and suggestion request goes through it.
     */
    public VehiclePositionApi vehiclePresenter;
    // 地图标注
    public Marker selectedMarker;
    /**
     * Replaced in displayVehicleInfo for each tapped vehicle, so the info window renders that
     * vehicle's details.
     */
    public MapInfoWindowAdapter infoWindowAdapter;
    // 搜索项
    public VagueSearchAdapter searchAdapter;
    /**
     * Suggestion the user picked; while set, requests carry no company ID and the label shows the
     * me_switch_company_all string. resetSearch clears it.
     */
    public VMVagueSearch selectedSearch;
    /**
     * Company returned by the picker screen; for non-carrier users it replaces the cached company
     * ID in requests while no suggestion is picked.
     */
    public VMVagueSearch selectedCompany;
    public WLNavToolbarItem switchNavItem;
    // 地图缩放
    public boolean cameraPending;
    /**
     * Collects every converted coordinate from the latest addVehicleMarkers call;
     * mapLoadedListener builds the camera bounds from it.
     */
    public LatLngBounds.Builder boundsBuilder;
    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Suggestions are fetched only while the list is visible, so text set in code after
            // hiding the list starts no search. Emptying the box, including setText(null) in
            // closeActivity, reloads through resetSearch.
            if (searchET.getText() != null && searchET.getText().length() > 0 && (rvVagueSearch.getVisibility() == View.VISIBLE)) {
                searchVehicles(searchET.getText().toString());
            } else if (searchET.getText().length() == 0) {
                // 搜索未内容清空时
                resetSearch();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public View.OnFocusChangeListener searchFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // Gaining focus opens the suggestion list, and any open info window is hidden and its
            // marker forgotten.
            if (b) {
                rvVagueSearch.setVisibility(View.VISIBLE);
                if (selectedMarker != null) {
                    selectedMarker.hideInfoWindow();
                    selectedMarker = null;
                }
            }
        }
    };
    public AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // addVehicleMarkers attached this Bundle under the key "marker". Returning true marks
            // the click handled, so the info window opens only once details arrive in
            // displayVehicleInfo.
            Bundle bundle = (Bundle) marker.getObject();
            VMVehiclePosition location = (VMVehiclePosition) bundle.get("marker");
            loadVehicleDetails(location.getPlateNo(), marker);
            return true;
        }
    };

    public VagueSearchAdapter.ItemClickListener searchItemClickListener = new VagueSearchAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int index) {
            selectedSearch = searchAdapter.getItems().get(index);
            // Reset so onNetworkStateChanged keeps reacting until this new request's response sets
            // it again.
            initialized = false;
            networkSetView.setLoadType(2);
            loadVehiclePositions(selectedSearch.getName());
            searchAdapter.setItems(null);
            // The list is hidden before setText below, so the text watcher does not search for the
            // chosen name.
            rvVagueSearch.setVisibility(View.GONE);
            AndroidUtils.hideKeyboard(AllCurrentLocationActivity.this);
            searchET.setText(selectedSearch.getName());
            searchET.clearFocus();
        }
    };
    public AMap.OnMapLoadedListener mapLoadedListener = new AMap.OnMapLoadedListener() {
        @Override
        public void onMapLoaded() {
            // Runs both from the map's load event and from addVehicleMarkers; only the second and
            // later calls move the camera. Example: map loads first, flag goes false to true with
            // no move, then markers arrive and the camera fits. Markers first: their call only
            // sets the flag, and the load event fits the camera.
            if (cameraPending) {
                CameraUpdate mCameraUpdate = CameraUpdateFactory
                        .newLatLngBounds(boundsBuilder.build(), 10);
                aMap.moveCamera(mCameraUpdate);
            }
            cameraPending = true;
        }
    };
    public View.OnClickListener closeInfoWindowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedMarker != null) {
                selectedMarker.hideInfoWindow();
                selectedMarker = null;
            }
        }
    };
    public View.OnClickListener garneVexListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Request code 1 is matched in onActivityResult; the extra asks the picker for
            // selection only.
            Intent intent = new Intent(AllCurrentLocationActivity.this, SwtichCarriersActivity.class);
            intent.putExtra("IntentRequestCodeOnlySelect", true);
            startActivityForResult(intent, 1);
        }
    };

    @Override
    public void closeActivity() {
        // While the suggestion list is open, closing only dismisses the search; setText(null) also
        // reloads positions through the text watcher.
        if (rvVagueSearch.getVisibility() == View.VISIBLE) {
            // 搜索项
            searchAdapter.setItems(null);
            AndroidUtils.hideKeyboard(this);
            searchET.setText(null);
            searchET.clearFocus();
            rvVagueSearch.setVisibility(View.GONE);
        } else {
            super.closeActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_current_location;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        AndroidUtils.hideKeyboard(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the picker counts; the chosen company then drives the reload in
        // resetSearch.
        if (requestCode == 1 && resultCode == 1) {
            selectedCompany = (VMVagueSearch) data.getSerializableExtra("IntentResultCodeSearchContent");
            networkSetView.setLoadType(2);
            resetSearch();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initMap and initSearchViews read mMapView and the other
        // fields.
        ButterKnife.bind(this);
        initMap();
        initSearchViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view needs the activity lifecycle forwarded to it.
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Called only with a non-empty list from the position callback. Old markers are cleared and
     * the bounds restarted, so the camera fits just the current vehicles.
     */
    public final void addVehicleMarkers(List<VMVehiclePosition> list) {
        aMap.clear();
        boundsBuilder = new LatLngBounds.Builder();
        for (VMVehiclePosition location : list) {
            // A non-numeric latitude or longitude string makes Double.parseDouble throw; the
            // converted point feeds both the marker and the bounds.
            LatLng coord = CoordTransform.toAmapCoord(this, new LatLng(Double.parseDouble(location.getLatitude()),
                    Double.parseDouble(location.getLongitude())));

            // The point 13% across and halfway down the icon sits on the coordinate.
            MarkerOptions markerOption = new MarkerOptions()
                    .anchor(0.13f, 0.5f)
                    .position(coord)
                    .icon(LocationProvider.createVehicleMarker(AllCurrentLocationActivity.this, location));
            Marker marker = aMap.addMarker(markerOption);
            // 设置
            Bundle bundle = new Bundle();
            // Stored so markerClickListener can recover the vehicle's plate number.
            bundle.putSerializable("marker", location);
            marker.setObject(bundle);
            boundsBuilder.include(coord);
        }
        // Calling the handler directly fits the camera if the map already loaded; otherwise it
        // just sets cameraPending for the real load event.
        mapLoadedListener.onMapLoaded();
    }

    /**
     * Looks up one plate's details and opens the info window on the tapped marker when they
     * return.
     */
    public void loadVehicleDetails(String no, Marker marker) {
        AMVehiclePositionDetails api = new AMVehiclePositionDetails();
        api.setPlateNo(no);

        vehiclePresenter.getVehiclePositionDetails(this, api, new VehiclePositionApi.PositionCallback<VMVehiclePositionDetails>() {

            @Override
            public void onResult(VehiclePositionApi presenter, final VMVehiclePositionDetails details) {
                displayVehicleInfo(details, marker);
            }
        });
    }

    /**
     * The company label and company filter are recomputed inside loadVehiclePositions.
     */
    public void resetSearch() {
        // 重置选择
        selectedSearch = null;
        // 请求数据
        loadVehiclePositions(null);
    }

    /**
     * Requests positions filtered by plate keyword; null means no plate filter.
     */
    public void loadVehiclePositions(String keyword) {
        AMVehiclePosition api = new AMVehiclePosition();
        api.setPlateNo(keyword);

        // Carrier users get no company filter and no label update. Others get one only without a
        // picked suggestion: selectedCompany's ID if set, else the cached company ID.
        if (!UserRoleUtils.hasCarrierRole(AllCurrentLocationActivity.this)) {
            // 非承运端才处理单位
            if (selectedSearch == null) {
                if (selectedCompany == null) {
                    api.setCompanyID(CompanyCache.getInstance().getCompanyId());
                } else {
                    api.setCompanyID(selectedCompany.getId());
                }
            }
            updateCompanyLabel();
        }

        // Computed before the asynchronous call so the callback can tell a searched request from a
        // full load.
        final boolean hasKeyword = (keyword != null) && (keyword.length() > 0);

        vehiclePresenter.getVehiclePositions(this, api, false, new VehiclePositionApi.PositionCallback<List<VMVehiclePosition>>() {
            @Override
            public void onResult(VehiclePositionApi presenter, List<VMVehiclePosition> positions) {
                initialized = true;
                // With no vehicles the existing markers stay on the map; a plate search reopens
                // the suggestion list so the user can pick again.
                if ((positions != null) && (positions.size() > 0)) {
                    // 有数据, 渲染视图
                    networkSetView.setVisibility(View.GONE);
                    addVehicleMarkers(positions);
                } else {
                    // 无数据
                    if (hasKeyword) {
                        // 若带车牌搜索则显示搜索框
                        rvVagueSearch.setVisibility(View.VISIBLE);
                    }
                    networkSetView.setVisibility(View.VISIBLE);
                    networkSetView.setLoadType(5);
                }
            }
        });
    }

    /**
     * Fills the suggestion list for the typed text; the adapter update is posted to the UI thread
     * with runOnUiThread.
     */
    public void searchVehicles(String keyword) {
        AMVehicleSearch api = new AMVehicleSearch();
        api.setKey(keyword);
        vehiclePresenter.searchVehicles(this, api, new VehiclePositionApi.PositionCallback<List<VMVagueSearch>> () {

            @Override
            public void onResult(VehiclePositionApi presenter, final List<VMVagueSearch> results) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchAdapter.setItems(results);
                    }
                });
            }
        });
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);

        // After the first positions response, network changes no longer trigger loads; before it,
        // a connect event starts the load and any other state shows load type 1.
        if (initialized) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2);
                    resetSearch();
                } else {
                    networkSetView.setLoadType(1);
                }
            }
        });

        // The reload button repeats the same load as a connect event.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int viewType) {
                networkSetView.setLoadType(2);
                resetSearch();
            }
        });
    }

    public void moveCameraTo(LatLng coord) {
        aMap.moveCamera(CameraUpdateFactory.newLatLng(coord));
    }

    /**
     * Zoom is limited to levels 0 through 21.
     */
    public final void initMap() {
        // 初始化服务
        vehiclePresenter = new VehiclePositionApi(this);
        aMap = mMapView.getMap();
        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setOnMapLoadedListener(mapLoadedListener);
        aMap.setMaxZoomLevel(21f);
        aMap.setMinZoomLevel(0f);
    }

    public final void initSearchViews(Bundle savedInstanceState) {
        searchET.addTextChangedListener(searchTextWatcher);
        searchET.setOnFocusChangeListener(searchFocusListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(AllCurrentLocationActivity.this);

        searchAdapter = new VagueSearchAdapter(AllCurrentLocationActivity.this);
        searchAdapter.setItemClickListener(searchItemClickListener);
        // 列表事件
        rvVagueSearch.setAdapter(searchAdapter);
        rvVagueSearch.setLayoutManager(layoutManager);
        rvVagueSearch.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());

        // Carrier users see no company label and get no switch button; others get both.
        if (UserRoleUtils.hasCarrierRole(AllCurrentLocationActivity.this)) {
            // 承运端隐藏该文本
            tvCurrentCompany.setVisibility(View.GONE);
        } else {
            tvCurrentCompany.setVisibility(View.VISIBLE);
            updateCompanyLabel();
            initSwitchNavItem();
        }

        // Forwards creation to the map view after the search views are ready.
        mMapView.onCreate(savedInstanceState);
    }

    public final void initSwitchNavItem() {
        switchNavItem = new WLNavToolbarItem(this, R.mipmap.nav_item_switch);
        // toolbar comes from the base activity; its right item opens the company picker.
        toolbar.setRightNavToolbarItem(switchNavItem);
        switchNavItem.setOnClickListener(garneVexListener);
    }

    /**
     * Sets a fresh info window adapter for these details before showing the window, and remembers
     * the marker so the focus and close listeners can hide it. The camera is centered on the
     * vehicle at the current zoom.
     */
    public final void displayVehicleInfo(VMVehiclePositionDetails details, Marker marker) {
        infoWindowAdapter = new MapInfoWindowAdapter(this, details);
        infoWindowAdapter.setCloseListener(closeInfoWindowListener);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        marker.showInfoWindow();
        selectedMarker = marker;

        // 移动到点击的车
        moveCameraTo(marker.getPosition());
    }

    /**
     * Picked suggestion wins over everything and shows the me_switch_company_all string; otherwise
     * the picked company's name, falling back to the cached company name.
     */
    public final void updateCompanyLabel() {
        if (selectedSearch == null) {
            if (selectedCompany != null) {
                tvCurrentCompany.setText(selectedCompany.getName());
            } else {
                tvCurrentCompany.setText(CompanyCache.getInstance().getCompanyName());
            }
        } else {
            tvCurrentCompany.setText(R.string.me_switch_company_all);
        }
    }
}
