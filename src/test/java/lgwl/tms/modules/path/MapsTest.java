/*
 * Drives the map screens under Robolectric against the server held by ServerRule. Each test first
 * logs in through MediaSession.login and opens a screen with TestSession.open plus intent extras.
 * It then uses ServerRule.waitFor until the server's answer has reached the views before
 * asserting. The expected vehicle count is read back from the server's own state, so the marker
 * check follows whatever vehicles that state holds. The playback tests reach the time-span picker
 * by catching the started intent and feeding its result back with receiveResult, because
 * Robolectric never starts the next activity itself.
 */
package lgwl.tms.modules.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import stubs.ServerRule;

/** Current location, all vehicles on the map, track playback. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /**
     * A new rule per test instance, as JUnit creates one instance per test; its state JSON is both
     * what the screens receive and what the tests inspect.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Scans the server's vehicles array and counts those whose carrierId matches; e.g. carrierIds
     * C1, C1, C2 give 2 for "C1". A vehicle with no carrierId counts as no match, because equals
     * is called on the argument, not on the field.
     */
    private int vehiclesOf(String carrierId) {
        int n = 0;
        for (Object v : server.server.state.getJSONArray("vehicles")) {
            n += carrierId.equals(((JSONObject) v).getString("carrierId")) ? 1 : 0;
        }
        return n;
    }

    /**
     * Clicks the title view held in the tag of the option at index, so the option's own click
     * handling runs; the cast fails if that child's tag isn't a PathSelectTimeAdapter.TimeHolder.
     */
    private static void tapOption(ViewGroup options, int index) {
        ((app.pathselect.PathSelectTimeAdapter.TimeHolder) options.getChildAt(index).getTag()).title.performClick();
    }

    @Test
    public void currentLocationShowsTheVehicleMarker() {
        // Every test starts from a fresh logged-in program, so no earlier test's session or cache
        // carries over.
        MediaSession.login("M001", "654321");
        CurrentLocationActivity screen = TestSession.open(CurrentLocationActivity.class,
                "IntentPositionTarget", 5, "IntentKey", "沪A12345");
        // The marker is set only once the location answer arrives, so asserting before the wait
        // would see null.
        ServerRule.waitFor(() -> screen.currentMarker != null);
        assertEquals(1, screen.aMap.getMapScreenMarkers().size());
        // the seed vehicle's base point, within its loop
        assertEquals(31.2, screen.currentMarker.getPosition().latitude, 0.03);
        assertEquals(121.4, screen.currentMarker.getPosition().longitude, 0.03);
        // the refresh countdown runs while the screen is open
        ShadowLooper.idleMainLooper();
        // Only the ending is pinned, so whatever countdown text precedes the refresh string can
        // change freely.
        assertTrue(screen.tvTimeTips.getText().toString().endsWith(screen.getString(R.string.current_address_time_refresh)));
    }

    @Test
    public void allVehiclesShowsMarkersAndSearchesPlates() {
        MediaSession.login("M001", "654321");
        AllCurrentLocationActivity screen = TestSession.open(AllCurrentLocationActivity.class);
        // Waits for any marker to appear; the total must then equal the number of C1 vehicles in
        // the server state.
        ServerRule.waitFor(() -> screen.aMap.getMapScreenMarkers().size() > 0);
        assertEquals(vehiclesOf("C1"), screen.aMap.getMapScreenMarkers().size());

        // a marker's tap opens its info window with the details
        Marker first = screen.aMap.getMapScreenMarkers().get(0);
        screen.aMap.clickMarker(first);
        ServerRule.waitFor(() -> first.isInfoWindowShown());
        // The message argument prints the collected texts, so a failure shows what the info window
        // held.
        assertTrue(TestSession.texts(screen.mMapView).toString(), TestSession.texts(screen.mMapView).size() > 0);

        // plate search: the suggestions, then the chosen plate alone on the map
        screen.searchET.requestFocus();
        screen.searchET.setText("沪B67890");
        // Typing a full plate fills the suggestion adapter from the server; the test waits for at
        // least one row before choosing row 0.
        ServerRule.waitFor(() -> screen.searchAdapter.getItemCount() > 0);
        // Calls the listener directly rather than tapping a row, then waits until only one marker
        // is left and checks that the suggestion list is hidden.
        screen.searchItemClickListener.onItemClick(0);
        ServerRule.waitFor(() -> screen.aMap.getMapScreenMarkers().size() == 1);
        assertEquals(View.GONE, screen.rvVagueSearch.getVisibility());
    }

    @Test
    public void pathPlaybackDrawsTheRouteOfThePickedSpan() {
        MediaSession.login("M001", "654321");
        PathPlaybackActivity screen = TestSession.open(PathPlaybackActivity.class,
                "IntentPositionTargetType", 5, "IntentPositionKey", "沪A12345");
        // no span picked yet: play has nothing to play
        ShadowLooper.idleMainLooper();
        // With no span picked, no points have been loaded even after the main looper drains.
        assertEquals(0, screen.points.size());

        // The more item starts PathSelectTimeActivity; the test catches that intent and builds the
        // picker from it by hand.
        screen.navMoreItem.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        PathSelectTimeActivity select = Robolectric.buildActivity(PathSelectTimeActivity.class, pick).setup().get();
        ViewGroup options = select.findViewById(R.id.lblTimeSelect);
        // the custom span without a start is refused
        tapOption(options, options.getChildCount() - 1);
        select.findViewById(R.id.tvSubmit).performClick();
        assertTrue(TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(select.getString(R.string.dialog_historical_track_no_statr_time)));
        ShadowDialog.getLatestDialog().dismiss();
        // one day back from now
        tapOption(options, 0);
        select.findViewById(R.id.tvSubmit).performClick();
        // The picker answers with result code 1, which is handed back to the playback screen
        // together with the picker's result intent.
        assertEquals(1, shadowOf(select).getResultCode());
        shadowOf(screen).receiveResult(pick, 1, shadowOf(select).getResultIntent());

        ServerRule.waitFor(() -> screen.points.size() > 0);
        // Advances the main looper by one second so the route has been drawn before the polylines
        // are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        List<com.amap.api.maps.model.Polyline> lines = ((com.amap.api.maps.MapView) screen.findViewById(R.id.mapView)).getMap().getPolylines();
        assertTrue(lines.size() > 0);
        // The first polyline has one vertex for each loaded point.
        assertEquals(screen.points.size(), lines.get(0).getPoints().size());

        // play puts the vehicle on the route; reset takes it off again
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) screen.findViewById(R.id.mapView)).getMap();
        // Counts the markers already drawn, so the play marker is the one at index drawn, the next
        // one added.
        int drawn = map.getMapScreenMarkers().size();
        screen.pathFuncView.playFuncView.performClick();
        assertEquals(drawn + 1, map.getMapScreenMarkers().size());
        // The added marker starts on the route's first point.
        assertEquals(screen.points.get(0), map.getMapScreenMarkers().get(drawn).getPosition());
        screen.pathFuncView.resetFuncView.performClick();
        assertEquals(drawn, map.getMapScreenMarkers().size());
    }

    /** On a phone's screen a waybill's ⋯ opens its track playback, whose speed menu sets 2X. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theMoreMenuOpensTheTrackPlaybackWhoseSpeedMenuSetsTwoTimes() {
        MediaSession.login("D001", "123456");
        HomeDispatchCarDetailsActivity waybill = TestSession.open(HomeDispatchCarDetailsActivity.class, "IntentWayillID", "T018");
        // The waybill number showing means the details have loaded, so the more menu is opened
        // only after that.
        ServerRule.waitFor(() -> TestSession.texts(waybill).contains("PC20261017"));
        TestSession.tap(waybill.moreNavItem);
        TestSession.tap(TestSession.find(popup().getContentView(), waybill.getString(R.string.pop_windon_path_back)));
        PathPlaybackActivity playback = (PathPlaybackActivity) TestSession.follow(waybill);
        TestSession.tap(playback.tvPlaySpeed);
        TestSession.tap(TestSession.find(popup().getContentView(), "2X"));
        assertEquals("2X", playback.tvPlaySpeed.getText().toString());
    }

    /** On a phone, 提交 tapped on the track's time screen before any span is chosen does nothing: the screen stays open. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void submittingTheTimeScreenWithNoSpanChosenKeepsItOpen() {
        MediaSession.login("M001", "654321");
        PathPlaybackActivity playback = TestSession.open(PathPlaybackActivity.class,
                "IntentPositionTargetType", 5, "IntentPositionKey", "沪A12345");
        TestSession.tap(playback.navMoreItem);
        PathSelectTimeActivity select = (PathSelectTimeActivity) TestSession.follow(playback);
        TestSession.tap(select.findViewById(R.id.tvSubmit));
        assertFalse(select.isFinishing());
        // Checking both that the screen is still open and that there is no result intent means a
        // silent finish with no data would also fail.
        assertEquals(null, shadowOf(select).getResultIntent());
    }

    /** On a phone, play runs a track whose points head west along one latitude to its end: the play icon comes back. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void playbackOfAWestwardStretchAlongOneLatitudeFinishes() {
        MediaSession.login("M001", "654321");
        // Replaces the history endpoint with two points on the same latitude, the second 0.002
        // degrees further west, and no markers, so playback has a single short westward leg to
        // run.
        server.server.endpoint("MapService/GetHistoryPath", c -> JSONObject.parseObject("{startTime:'2026-12-14 08:00:00',"
                + "endTime:'2026-12-14 08:05:00',markers:[],points:[{lat:'60.000000',lng:'30.002000'},{lat:'60.000000',lng:'30.000000'}]}"));
        PathPlaybackActivity playback = TestSession.open(PathPlaybackActivity.class,
                "IntentPositionTargetType", 5, "IntentPositionKey", "沪A12345");
        ServerRule.waitFor(() -> playback.points.size() == 2);
        TestSession.tap(playback.pathFuncView.playFuncView);
        // Playback counts as finished when the play icon comes back, read from the resource id the
        // drawable was created from.
        ServerRule.waitFor(() -> shadowOf(playback.pathFuncView.playFuncView.getDrawable()).getCreatedFromResId() == R.mipmap.ic_path_play);
    }

    /**
     * The latest PopupWindow Robolectric recorded for the application, so callers must use it
     * right after the tap that opens the menu they mean.
     */
    private static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
