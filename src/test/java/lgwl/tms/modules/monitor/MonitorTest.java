/*
 * Checks the video monitoring screens: after MediaSession logs in and fetches the video session,
 * ServerConfig's port must match the server state, and MonitorActivity, opened with a device id
 * and channel count, lays out play views two per row. Taps on a channel's prompt, screenshot and
 * zoom buttons are checked against the player's device and channel, the openedCount tally, a toast
 * and the full-screen ViewPager. Other tests reach the screen from MonitorListActivity, open every
 * channel at once, and check that back finishes the screen with no channel counted open.
 */
package lgwl.tms.modules.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.ServerConfig;
import lgwl.tms.R;
import lgwl.tms.modules.path.MediaSession;
import lgwl.tms.views.monitor.MonitorPlayView;
import stubs.ServerRule;
import lgwl.tms.TestSession;

/** Video monitoring of an online vehicle's channels. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    /**
     * The server's JSON state supplies the video port that the first test compares with
     * ServerConfig.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void monitorLaysOutOnePlayViewPerChannel() {
        MediaSession.login("M001", "654321");
        MediaSession.fetchVideoSession();
        // The port ServerConfig reports must equal the state's videoAppPort, so fetching the video
        // session stores it.
        assertEquals(server.server.state.getJSONObject("video").getString("videoAppPort"),
                ServerConfig.getInstance().getPort(org.robolectric.RuntimeEnvironment.getApplication()));

        // as the online vehicle's "video" menu opens it (plate, video device, camera count)
        MonitorActivity screen = TestSession.open(MonitorActivity.class,
                "IntentTitle", "沪B67890", "IntentTeamID", "VD0001", "IntentChannelCount", 4);
        // Four channels give four play views in two rows of two; each row is a LinearLayout inside
        // monitorLinearLayout.
        assertEquals(4, screen.monitorPlayViewList.size());
        assertEquals(2, screen.monitorLinearLayout.getChildCount());
        assertEquals(2, ((LinearLayout) screen.monitorLinearLayout.getChildAt(1)).getChildCount());

        // a channel's play asks the player for the device's channel; the stand-in camera opens no stream
        MonitorPlayView second = screen.monitorPlayViewList.get(1);
        TestSession.tap(second.monitorClickPrompt);
        // The player receives the team id as its device id and the view's list index as its
        // channel: index 1 gives channel 1.
        assertEquals("VD0001", second.player.deviceId);
        assertEquals(1, second.player.channel);
        assertFalse(second.player.isOpen());
        // openedCount counts play requests even though the player reports not open.
        assertEquals(1, screen.openedCount);

        // a screenshot without a frame fails with the code's message
        TestSession.tap(second.monitorScreenshot);
        assertEquals(screen.getString(R.string.dialog_video_save_fail), ShadowToast.getTextOfLatestToast());

        // zoom shows the channel full screen, and back to the grid
        TestSession.tap(second.monitorZoom);
        // Zoom shows the pager on the tapped channel, so its current item is 1, the same index.
        assertEquals(View.VISIBLE, screen.viewPager.getVisibility());
        assertEquals(1, screen.viewPager.getCurrentItem());
        TestSession.tap(second.monitorZoom);
        assertEquals(View.GONE, screen.viewPager.getVisibility());
        // The first row has its two children again after the second zoom, so the view went back
        // into the grid.
        assertEquals(2, ((LinearLayout) screen.monitorLinearLayout.getChildAt(0)).getChildCount());

        // back in the grid each channel lies whole in its row, and its play plays
        for (MonitorPlayView channel : screen.monitorPlayViewList) {
            // The count is read before each tap; every tap adds one, including on channel 1, which
            // was already played once above.
            int opened = screen.openedCount;
            TestSession.tap(channel.monitorClickPrompt);
            // The channel's shown rect must lie inside its row's, so no part of it is clipped in
            // the grid.
            assertTrue(TestSession.shownWhole((View) channel.getParent()).contains(TestSession.shownWhole(channel)));
            assertEquals("VD0001", channel.player.deviceId);
            assertEquals(channel.position, channel.player.channel);
            assertEquals(opened + 1, screen.openedCount);
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void videoMenuOpensFiveChannelsInThreeRows() {
        MediaSession.login("M001", "654321");
        MediaSession.fetchVideoSession();
        MonitorListActivity list = TestSession.open(MonitorListActivity.class);
        android.widget.ListView rows = list.findViewById(R.id.monitorListView);
        assertTrue(rows.getCount() > 0);
        // The first list row is clicked with a view built by its own adapter, as a finger tap
        // would deliver it.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        android.content.Intent toMonitor = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        // The recorded intent is not launched by Robolectric, so the monitor screen is built from
        // it by hand.
        MonitorActivity screen = org.robolectric.Robolectric.buildActivity(MonitorActivity.class, toMonitor).setup().get();
        assertEquals(5, screen.monitorPlayViewList.size());
        // Rows hold two channels each, so five channels need three rows (5 / 2 rounded up).
        assertEquals(3, screen.monitorLinearLayout.getChildCount());
        // the fifth channel shares its row with a blank half
        LinearLayout last = (LinearLayout) screen.monitorLinearLayout.getChildAt(2);
        assertEquals(2, last.getChildCount());
        // The fifth view (index 4) is the first child of the last row; the row's second child is
        // the blank half.
        assertEquals(screen.monitorPlayViewList.get(4), last.getChildAt(0));

        // 打开全部 opens every channel
        TestSession.tap(TestSession.find(screen.monitorAllOpenBtn, "打开全部"));
        assertTrue(screen.monitorAllOpenBtn.isOpened());
        // Opening all counts one open per channel, five here.
        assertEquals(5, screen.openedCount);
    }

    /** With 打开全部 on, back closes every channel: none is left counted open. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void backWithAllOpenClosesEveryChannel() {
        MediaSession.login("M001", "654321");
        MediaSession.fetchVideoSession();
        MonitorActivity screen = TestSession.open(MonitorActivity.class,
                "IntentTitle", "沪B67890", "IntentTeamID", "VD0001", "IntentChannelCount", 4);
        TestSession.tap(TestSession.find(screen.monitorAllOpenBtn, "打开全部"));
        assertEquals(4, screen.openedCount);
        // A key down and a key up make one back press.
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        // Back must take openedCount from four down to zero as the screen finishes.
        assertEquals(0, screen.openedCount);
    }
}
