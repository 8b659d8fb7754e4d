/*
 * Shows one target's current location on a map and refreshes it every 60 seconds. onCreate reads
 * the target type and key from the intent, and initPresenter uses the type to pick the marker
 * icon. The first request starts from onNetworkStateChanged on connect or from the reload button.
 * Each successful response places or moves the marker and starts, once, a one-second timer that
 * counts down and requests again at zero; the refresh button requests at once and restarts the
 * countdown.
 */
package lgwl.tms.modules.path;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.location.CoordTransform;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util2.LocationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.Timer;
import java.util.TimerTask;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.path.AMCurrentLocation;
import lgwl.tms.models.viewmodel.path.VMCurrentLocation;
import lgwl.tms.views.networksetView.NetworkSetView;

import app.path.VehiclePositionApi;

import app.util.ViewBackground;

public class CurrentLocationActivity extends NetFragmentActivity implements View.OnClickListener{

    @BindView(R.id.mapView)
    public MapView mMapView;
    @BindView(R.id.llCurrentLocationRefreshView)
    public LinearLayout llCurrentLocationRefreshView;// 下面工具条
    @BindView(R.id.tvTimeTips)
    public TextView tvTimeTips;
    @BindView(R.id.tvRefreshAction)
    public TextView tvRefreshAction;
    public AMap aMap = null;
    public VehiclePositionApi locationPresenter;
    /**
     * Seconds until the next automatic request; each timer tick lowers it, and every request from
     * the timer or the button sets it back to 60.
     */
    public int refreshCountdown = 60;
    /**
     * Created once by startRefreshTimer and cancelled in onDestroy.
     */
    public Timer refreshTimer;
    /**
     * Null until the first location arrives; later responses move this marker instead of adding
     * another.
     */
    public Marker currentMarker;

    /**
     * Both values go unchanged into every AMCurrentLocation request.
     */
    public String locationKey;
    public int positionTarget;

    @Override
    public void onClick(View v) {
        // The label is updated immediately rather than on the next timer tick.
        if (v.getId() == R.id.tvRefreshAction) {
            requestLocation();
            refreshCountdown = 60;
            tvTimeTips.setText(refreshCountdown + getString(R.string.current_address_time_refresh));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_location;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title = getString(R.string.pop_windon_current_address);

        // Defaults to 0 without the extra; read before initPresenter, which hands it to
        // LocationUtils.setMarkerIcon.
        positionTarget = getIntent().getIntExtra("IntentPositionTarget", 0);
        locationKey = getIntent().getStringExtra("IntentKey");

        // 初始化地图数据
        initPresenter();
        // 初始化试图
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops the timer so its ticks no longer post requests after the activity is gone.
        if (refreshTimer != null) refreshTimer.cancel();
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs its own state saved along with the activity's.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The rotate angle comes from getVelocity and is set only when the marker is first created;
     * later calls change just its position. The camera recenters at the current zoom.
     */
    public final void updateMarker(VMCurrentLocation location) {
        LatLng coord = CoordTransform.toAmapCoord(CurrentLocationActivity.this, new LatLng(Double.parseDouble(location.getLat()),
                Double.parseDouble(location.getLng())));
        if (currentMarker == null) {
            MarkerOptions options = new MarkerOptions().position(coord)
                    .icon(LocationUtils.markerIcon)
                    .zIndex(9).draggable(true);
            currentMarker = aMap.addMarker(options);
            currentMarker.setRotateAngle(Float.parseFloat(location.getVelocity()));
        } else {
            currentMarker.setPosition(coord);
        }

        aMap.moveCamera(CameraUpdateFactory.newLatLng(coord));
    }

    public final void initViews(Bundle savedInstanceState) {
        //底部bar高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llCurrentLocationRefreshView.getLayoutParams();
        // The bottom toolbar takes the shared bottom bar height.
        layoutParams.height = LayoutUtils.getInstance().getBottomBarHeight(CurrentLocationActivity.this);
        //底部字号
        tvTimeTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(
                getResources().getDimension(R.dimen.font_common_title_text_size)));

        // 按钮
        ViewBackground.setStrokedBackground(tvRefreshAction, LayoutUtils.getDefaultDp(), 1, ThemeManager.getInstance().getToolbarColor());
        tvRefreshAction.setText(getString(R.string.current_address_refresh));
        tvRefreshAction.setOnClickListener(this);

        // Forwards creation to the map view once its surrounding views are set up.
        mMapView.onCreate(savedInstanceState);
    }

    public void requestLocation() {
        AMCurrentLocation location = new AMCurrentLocation();
        location.setPositionTarget(positionTarget);
        location.setKey(locationKey);

        // The third argument is true only until the first response sets initialized; automatic and
        // manual refreshes after that pass false.
        boolean hideLoading = initialized;
        locationPresenter.getCurrentLocation(this, location, !hideLoading, new VehiclePositionApi.PositionCallback<VMCurrentLocation>() {
            @Override
            public void onResult(VehiclePositionApi presenter, VMCurrentLocation location) {
                initialized = true;
                if (location != null) {
                    networkSetView.setVisibility(View.GONE);
                    updateMarker(location);
                    // Only the first success creates a timer, because startRefreshTimer returns
                    // early once one exists.
                    startRefreshTimer();
                } else {
                    networkSetView.setLoadType(5);
                }
            }
        });
    }

    /**
     * The task runs on the timer's thread, so its work is posted to the UI thread. Example: the
     * first tick at 0 ms turns 60 into 59; the 60th tick, 59 seconds later, reaches 0, requests,
     * and shows 60 again.
     */
    public void startRefreshTimer() {
        if (refreshTimer != null) {
            return;
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshCountdown--;
                        if (refreshCountdown == 0) {
                            requestLocation();
                            refreshCountdown = 60;
                        }
                        tvTimeTips.setText(refreshCountdown + getString(R.string.current_address_time_refresh));
                    }
                });
            }
        }, 0, 1000);
    }

    public final void initPresenter() {
        // 初始化服务
        locationPresenter = new VehiclePositionApi(this);
        aMap = mMapView.getMap();
        // Must run after positionTarget is read in onCreate.
        LocationUtils.setMarkerIcon(positionTarget);
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);

        // Only before the first location response do network changes drive loading; a connect
        // requests the location, anything else shows load type 1.
        if (initialized) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.equals("NETWORK_STATE_CONNECT")) {
                    // 已联网
                    networkSetView.setLoadType(2);
                    requestLocation();
                } else {
                    networkSetView.setLoadType(1);
                }
            }
        });

        // The reload button repeats the same request as a connect event.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int viewType) {
                networkSetView.setLoadType(2);
                requestLocation();
            }
        });
    }

}
