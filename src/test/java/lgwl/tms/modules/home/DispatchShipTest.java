/*
 * Robolectric tests drive the ship dispatch screens against the server behind the ServerRule
 * field. Each test signs in as M001, opens a screen, and waits for loaded text or adapter counts
 * with ServerRule.waitFor, because loading runs asynchronously. Clicks only record the next
 * Intent. The test checks that Intent's target class and id extra, then builds the next screen
 * from it with TestSession.start, so a wrong screen or key fails at that hop. The first two tests
 * use a phone-sized qualifier. The third starts the details screen straight from an Intent.
 */
package lgwl.tms.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipListActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipOnlyHistoryActivity;
import lgwl.tms.modules.search.WaybillSearchActivity;
import stubs.ServerRule;

/** Dispatch of ships from the home menu "BoatSgle". */
@RunWith(RobolectricTestRunner.class)
public class DispatchShipTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own rule. The
     * row counts asserted below, 12 and 0, depend on the data this server returns.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** On a phone's screen 到达 lies on the state bar below the sections, and is tapped. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void shipListOpensDetailsWhoseMoreMenuShowsTheMarkHistory() {
        HomeSession.loginOnly("M001", "654321");
        HomeDispatchShipListActivity list = (HomeDispatchShipListActivity) HomeSession.openMenu(HomeDispatchShipListActivity.class, "BoatSgle");
        ListView rows = list.mainFragment.dispatchShipListView.getListView();
        // Wait for a non-zero count first, so the exact count of 12 is not read from an adapter
        // that is still loading.
        ServerRule.waitFor(() -> rows.getAdapter().getCount() > 0);
        assertEquals(12, rows.getAdapter().getCount());

        // the first row, PS20261015 (S016), opens the ship details
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Under Robolectric the click only records the started Intent, and no activity exists
        // until TestSession.start builds one from it.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeDispatchShipDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The details screen reads the id under the key spelled IntentWayillID, while the history
        // screen below reads IntentWaybillID. Each key is asserted exactly as spelled, so renaming
        // either one breaks the test.
        assertEquals("S016", open.getStringExtra("IntentWayillID"));
        HomeDispatchShipDetailsActivity details = (HomeDispatchShipDetailsActivity) TestSession.start(open);
        // Waiting for the waybill number shows the details load has finished before the ship name
        // is checked.
        ServerRule.waitFor(() -> TestSession.texts(details).contains("PS20261015"));
        assertTrue(TestSession.texts(details).contains("沪船031"));

        // more menu → mark history of this ship waybill (ShippingService/GetMarksByShippingID)
        details.moreNavItem.performClick();
        // The more menu is a PopupWindow, not an activity, so it is taken from the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The entry is matched by its string resource, so the test follows the label text and not
        // a position in the menu.
        TestSession.click(popup.getContentView(), details.getString(R.string.pop_windon_waybill_history));
        Intent history = shadowOf(details).getNextStartedActivity();
        assertEquals(HomeDispatchShipOnlyHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("S016", history.getStringExtra("IntentWaybillID"));
        Activity marks = TestSession.start(history);
        ServerRule.waitFor(() -> TestSession.texts(marks).contains("PS20261015"));
        List<String> texts = TestSession.texts(marks);
        // The value is read as the text right after the 标记 label. If the label were missing,
        // indexOf gives -1, get(0) returns the first text, and the assertion fails with that text
        // instead of an exception.
        assertEquals("发车", texts.get(texts.indexOf("标记") + 1));

        // 到达 asks once, then opens the sign screen for S016
        TestSession.tap(TestSession.find(details.waybillStateToolBar, "到达"));
        // Only the confirm button starts the sign screen. Without this tap, getNextStartedActivity
        // returns null and the class check below throws NullPointerException.
        HomeSession.tapDialog(R.id.confirmTextView);
        Intent sign = shadowOf(details).getNextStartedActivity();
        assertEquals(HomeHeaderSignActivity.class.getName(), sign.getComponent().getClassName());
        // The sign screen takes the same id, S016, under a third key, IntentWaybillMainID.
        assertEquals("S016", sign.getStringExtra("IntentWaybillMainID"));
    }

    /** On a phone's screen a filter that leaves no rows still shows its chip and 重置 above the status view. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aFilterWithNoShipsKeepsItsChipAndResetOnTheScreen() {
        HomeSession.loginOnly("M001", "654321");
        HomeDispatchShipListActivity list = (HomeDispatchShipListActivity) HomeSession.openMenu(HomeDispatchShipListActivity.class, "BoatSgle");
        ListView rows = list.mainFragment.dispatchShipListView.getListView();
        ServerRule.waitFor(() -> rows.getAdapter().getCount() > 0);

        // The search button hands the filter screen the condition name "Shipping", which
        // WaybillSearchActivity receives through IntentSearchCondition.
        TestSession.tap(list.searchNavItem);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals("Shipping", search.getStringExtra("IntentSearchCondition"));
        WaybillSearchActivity filter = (WaybillSearchActivity) TestSession.start(search);
        ServerRule.waitFor(() -> TestSession.texts(filter).contains("船名"));
        // The ship name is chosen so that no row matches, which makes the reloaded list empty.
        HomeSession.typeCondition(filter, 1, "沪船999");     // no ship has it
        TestSession.tap(filter.searchSubmitBtn);
        // Robolectric does not pass a finished activity's result back by itself. The filter's
        // result code and Intent are handed to the list by hand, as onActivityResult would receive
        // them.
        shadowOf(list).receiveResult(search, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        ServerRule.waitFor(() -> TestSession.texts(list).contains("无数据，请单击屏幕重试"));
        // The wait on the empty status text already shows that the reload finished, so the count
        // here must be exactly 0 and not a leftover from the earlier load.
        assertEquals(0, rows.getAdapter().getCount());

        // the chip and 重置 stay above the status view: 重置 reloads the whole list
        assertTrue(TestSession.texts(list.mainFragment.topSearchConditionLL).contains("船名: 沪船999"));
        // Reset reloads without any condition, so the full count of 12 comes back and the chip
        // text disappears from the whole screen.
        HomeSession.touch(list.mainFragment.searchConditionResetTV);
        ServerRule.waitFor(() -> rows.getAdapter().getCount() == 12);
        assertFalse(TestSession.texts(list).contains("船名: 沪船999"));
    }

    /**
     * The details screen is opened directly with S016, with no list in between. Only the details
     * key IntentWayillID is needed.
     */
    @Test
    public void aChildInTheShipDetailsOpensItsDetails() {
        HomeSession.loginOnly("M001", "654321");
        HomeDispatchShipDetailsActivity details = (HomeDispatchShipDetailsActivity) TestSession.start(new Intent(
                RuntimeEnvironment.getApplication(), HomeDispatchShipDetailsActivity.class).putExtra("IntentWayillID", "S016"));
        // Waiting for more than one item ensures position 1, the first child's section, exists
        // before scrolling to it.
        ServerRule.waitFor(() -> details.adapter.getItemCount() > 1);
        details.dispatchShipDetaillListView.getRecyclerView().scrollToPosition(1);     // the first child's section
        // Idling the main looper for 20 ms lets a frame run, so the scrolled-to section is laid
        // out and its text can be clicked.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: the list scrolls
        TestSession.click(details, "子单 PS20261015-1");
        Activity child = TestSession.start(shadowOf(details).getNextStartedActivity());
        ServerRule.waitFor(() -> TestSession.texts(child).contains("子单号"));
        List<String> texts = TestSession.texts(child);
        // The child screen must show the same child number that was clicked, read as the text
        // right after the 子单号 label.
        assertEquals("PS20261015-1", texts.get(texts.indexOf("子单号") + 1));
    }
}
