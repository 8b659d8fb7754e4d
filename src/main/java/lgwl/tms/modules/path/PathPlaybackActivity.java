/*
 * Shows the historical track of one tracked target on a map and plays it back as an animation.
 * onCreate reads the target type and key from the intent, wires the shared PathAnimator to the map
 * view and sets up the toolbar, playback controls, time label and speed button. The first load
 * starts from onNetworkStateChanged once the network is connected. loadPlayback asks
 * PathPlaybackApi for the track, converts its points and hands them to the animator, either
 * directly or through the delayed map-ready task; the toolbar item opens PathSelectTimeActivity,
 * whose chosen range triggers a new load.
 */
package lgwl.tms.modules.path;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import app.location.CoordTransform;
import app.location.PathAnimator;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util2.DateUtils;
import app.util2.LocationUtils;
import app.util2.PhotoCacheUtils;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.path.AMPathPlayback;
import lgwl.tms.models.viewmodel.path.VMPathPlayback;
import lgwl.tms.models.viewmodel.path.VMPathPoint;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.path.PathFuncView;

import app.path.PathPlaybackApi;

import app.popup.view.ActionPopupWindow;

import toast.ToastUtils2;

import app.util.ViewBackground;

public class PathPlaybackActivity extends NetFragmentActivity
        implements View.OnClickListener, ActionPopupWindow.OnPopItemClickListener {
    @BindView(R.id.flBG) public FrameLayout flBG;
    @BindView(R.id.pathFuncView) public PathFuncView pathFuncView;
    @BindView(R.id.tvTime) public TextView tvTime;
    @BindView(R.id.tvPlaySpeed) public TextView tvPlaySpeed;
    public WLNavToolbarItem navMoreItem;
    /**
     * Shared animator from PathAnimator.getInstance(); initMap must run before anything that
     * touches it, including initPlaySpeedView and onDestroy.
     */
    public PathAnimator mapController = null;
    /**
     * Set by the delayed task in initMap; it decides whether loadPlayback draws the path itself or
     * leaves that to the task.
     */
    public boolean mapReady;
    public PathPlaybackApi presenter;
    public VMPathPlayback playback;
    /**
     * Converted track points, without any that land on latitude 0 and longitude 0; rebuilt on each
     * load that returns points and handed to the animator on play.
     */
    public List<LatLng> points = new ArrayList<>();
    // Time range chosen on the time selection screen
    public String queryStartTime;
    public String queryEndTime;
    // Time range of the first track returned by the server
    public String dataStartTime;
    public String dataEndTime;
    /**
     * Read from the intent with a default of 1; for types 5 and 6 the time selection screen is
     * opened without the loaded range.
     */
    public int positionTargetType;
    public String positionKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the init methods below, which read the bound fields.
        ButterKnife.bind(this);

        title = getString(R.string.title_historical_track);

        positionTargetType = getIntent().getIntExtra("IntentPositionTargetType", 1);
        positionKey = getIntent().getStringExtra("IntentPositionKey");
        // The marker icon is chosen from the target type before the map is set up.
        LocationUtils.setMarkerIcon(positionTargetType);

        presenter = new PathPlaybackApi(this);

        // initMap must come before initPlaySpeedView, which writes mapController.speed.
        initMap(savedInstanceState);
        initPathFuncView();
        initNavToolbar();
        initTimeView();
        initPlaySpeedView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared animator together with the activity.
        mapController.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_path_playback;
    }

    @Override
    public void onClick(View v) {
        if (v == navMoreItem) {
            // Request code 0 and result code 1 are what onActivityResult checks before reloading;
            // the extra keys must be spelled exactly as they are read there.
            final Intent intent = new Intent(this, PathSelectTimeActivity.class);
            if (positionTargetType != 5 && positionTargetType != 6) {
                intent.putExtra("IntentStatrTime", dataStartTime);
                intent.putExtra("IntentEndTime", dataEndTime);
            }
            startActivityForResult(intent, 0);
        } else if (v == tvPlaySpeed) {
            List<VMPopWindow> vmPopWindows = new ArrayList<>();
            // The third argument is the tag read back as the play speed in onItemClick, so
            // it must stay within the 1 to 3 cases of getPlaySpeedText.
            vmPopWindows.add(new VMPopWindow(0, getString(R.string.pop_windon_play_speed_1x), 1));
            vmPopWindows.add(new VMPopWindow(0, getString(R.string.pop_windon_play_speed_2x), 2));
            vmPopWindows.add(new VMPopWindow(0, getString(R.string.pop_windon_play_speed_3x), 3));

            ActionPopupWindow dialog = new ActionPopupWindow(this);
            dialog.setOnItemClickListener(this);
            dialog.setItems(vmPopWindows);
            dialog.showAtTop(tvPlaySpeed, flBG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return without an intent leaves the current track and query range unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 0) {
            if (resultCode == 1) {
                queryStartTime = data.getStringExtra("IntentStatrTime");
                queryEndTime = data.getStringExtra("IntentEndTime");
                // The chosen range replaces only the query range; dataStartTime and dataEndTime
                // keep the first loaded range.
                loadPlayback();
            }
        }
    }

    @Override
    public void onItemClick(ActionPopupWindow dialog, VMPopWindow wItem) {
        // The item's tag becomes the animator speed, 1 to 3 as added in onClick.
        mapController.speed = wItem.getWl_tag();
        tvPlaySpeed.setText(getPlaySpeedText(mapController.speed));
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);

        // Once a track has loaded, network changes no longer trigger loads; before that, a connect
        // event starts the first load.
        if (initialized) {
            return;
        }

        // networkSetView is only changed inside this UI-thread task.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2);
                    loadPlayback();
                } else {
                    networkSetView.setLoadType(1);
                }
            }
        });

        // The reload listener is set again on each call before the first load; a reload sets the
        // same load type as a connect and loads again.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                loadPlayback();
            }
        });
    }

    public final String getPlaySpeedText(int speed) {
        // Speeds outside 1 to 3 match no case and return the initial empty text.
        String playText = "";
        switch (speed) {
            case 1:
                playText = getString(R.string.pop_windon_play_speed_1x);
                break;
            case 2:
                playText = getString(R.string.pop_windon_play_speed_2x);
                break;
            case 3:
                playText = getString(R.string.pop_windon_play_speed_3x);
                break;
        }
        return playText;
    }

    public final void loadPlayback() {
        // Until a range is chosen, queryStartTime and queryEndTime are null, so the first request
        // carries no time range.
        AMPathPlayback apiModel = new AMPathPlayback();
        apiModel.setPositionTarget(positionTargetType);
        apiModel.setKey(positionKey);
        apiModel.setStartTime(queryStartTime);
        apiModel.setEndTime(queryEndTime);

        presenter.getPathPlayback(this, apiModel, new PathPlaybackApi.PlaybackCallback<VMPathPlayback>() {
            @Override
            public void onResult(PathPlaybackApi sender, VMPathPlayback data) {
                Log.e("", "");

                // A result with points updates state and the map; an empty one only changes the
                // network view and resets the query range.
                if (data.getPoints().size() > 0) {

                    networkSetView.setVisibility(View.GONE);

                    // Remember the range of the first loaded track only
                    if (!initialized) {
                        dataStartTime = data.getStartTime();
                        dataEndTime = data.getEndTime();
                    }

                    // Set after the check above, so the first range is captured exactly once; it
                    // also stops onNetworkStateChanged from loading again.
                    initialized = true;

                    points.clear();
                    for (VMPathPoint item : data.getPoints()) {
                        // Each point goes through PathAnimator.toLatLng and then
                        // CoordTransform.toAmapCoord; a point that converts to (0, 0) is skipped,
                        // so 10 points with 2 at the origin leave 8.
                        LatLng latlng = CoordTransform.toAmapCoord(PathPlaybackActivity.this, PathAnimator.toLatLng(item));
                        if (!PhotoCacheUtils.bothZero(latlng.latitude, latlng.longitude)) {
                            points.add(latlng);
                        }
                    }

                    playback = data;
                    tvTime.setText(DateUtils.describeDateTime(data.getStartTime()) + " - " + DateUtils.describeDateTime(data.getEndTime()));

                    // If the map is not ready yet, the delayed task in initMap draws these points
                    // when it fires; otherwise the draw is posted to the UI thread here.
                    if (mapReady) {
                        PathPlaybackActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mapController.drawPath(PathPlaybackActivity.this, points, data.getMarkers());
                            }
                        });
                    }

                } else {
                    networkSetView.setLoadType(5);

                    // Clearing the range makes the next load, such as a retry, request with no
                    // range, like the first load.
                    queryStartTime = null;
                    queryEndTime = null;
                }
            }
        });
    }

    public final void initMap(Bundle savedInstanceState) {

        MapView mapView = findViewById(R.id.mapView);

        mapController = PathAnimator.getInstance();
        mapController.bindMapView(mapView);
        mapController.setMode(positionTargetType);

        // The map view gets the saved state before the delayed task is queued.
        mapView.onCreate(savedInstanceState);

        // Draw the loaded path only after a short delay once the map is set up
        mapController.handler.postDelayed(new Runnable() {
                                               @Override
                                               public void run() {
                                                   // mapReady is set before the check, so any result
                                                   // arriving after this point draws by itself.
                                                   mapReady = true;

                                                   // A track that arrived within the 666 ms delay is
                                                   // drawn here with the markers of the stored
                                                   // playback.
                                                   if ((points != null && points.size() > 0)) {
                                                       mapController.drawPath(PathPlaybackActivity.this, points, playback.getMarkers());
                                                   }
                                               }
                                           }, 666L);

        // When an animation finishes, the control returns to the play state.
        mapController.setListener(new PathAnimator.AnimationCallback() {
            @Override
            public void onFinish(PathAnimator sender) {
                pathFuncView.setPathFuncType(PathFuncView.PathFuncType.play);
            }
        });
    }

    public final void initNavToolbar() {
        navMoreItem = new WLNavToolbarItem(this, R.mipmap.nav_item_more);
        toolbar.setRightNavToolbarItem(navMoreItem);
        navMoreItem.setOnClickListener(this);
    }

    public final void initPathFuncView() {
        ViewBackground.setRoundedBackground(pathFuncView, Color.parseColor("#C4000000"), 20.0F);
        pathFuncView.setPathFuncListener(new PathFuncView.PathFuncListener() {
            @Override
            public boolean onFuncAction(PathFuncView pathFuncView, PathFuncView.PathFuncType pathFuncType) {
                // Returns false to refuse play while no points are loaded, and true in every other
                // case.
                if (pathFuncType == PathFuncView.PathFuncType.play) {
                    if (points.size() == 0) {
                        ToastUtils2.show(getString(R.string.toast_path_paly_no_paly));
                        return false;
                    }
                    // Points are handed over on each play, so the animator gets the points of the
                    // latest load.
                    mapController.setPoints(points);
                    mapController.start2();
                } else if (pathFuncType == PathFuncView.PathFuncType.stop) {
                    mapController.pause();
                } else if (pathFuncType == PathFuncView.PathFuncType.reset) {
                    // Reset stops the animation and puts the control back to play, as onFinish
                    // does.
                    mapController.stop();

                    pathFuncView.setPathFuncType(PathFuncView.PathFuncType.play);
                }

                return true;
            }
        });
    }

    public void initTimeView() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvTime.getLayoutParams();
        // The time label takes the height of the top bar.
        params.height = LayoutUtils.getInstance().getTopBarHeight(this);
        tvTime.setTextColor(ThemeManager.getInstance().getWhite());
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    public final void initPlaySpeedView() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvPlaySpeed.getLayoutParams();
        // A 40 dp square with a 40 dp corner radius.
        params.width = LayoutUtils.dpToPx(this, 40.0F);
        params.height = LayoutUtils.dpToPx(this, 40.0F);
        ViewBackground.setRoundedBackground(tvPlaySpeed, Color.parseColor("#C4000000"), LayoutUtils.dpToPx(this, 40.0F));
        // Speed and label both start at 1, matching the first popup item.
        mapController.speed = 1;
        tvPlaySpeed.setText(getPlaySpeedText(1));
        tvPlaySpeed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvPlaySpeed.setOnClickListener(this);
        tvPlaySpeed.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

}
