package lgwl.tms.modules.home;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowLooper;

import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipListActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipOnlyHistoryActivity;
import stubs.ServerRule;

/** Issue 11: dispatch of ships from the home menu "BoatSgle". */
@RunWith(RobolectricTestRunner.class)
public class DispatchShipTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void shipListOpensDetailsWhoseMoreMenuShowsTheMarkHistory() {
        HomeSession.loginOnly("M001", "654321");
        HomeDispatchShipListActivity list = (HomeDispatchShipListActivity) HomeSession.openMenu(HomeDispatchShipListActivity.class, "BoatSgle");
        ListView rows = list.mainFragment.dispatchShipListView.getListView();
        ServerRule.waitFor(() -> rows.getAdapter().getCount() > 0);
        assertEquals(12, rows.getAdapter().getCount());

        // the first row, PS20261015 (S016), opens the ship details
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeDispatchShipDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("S016", open.getStringExtra("IntentWayillID"));
        HomeDispatchShipDetailsActivity details = (HomeDispatchShipDetailsActivity) TestSession.start(open);
        ServerRule.waitFor(() -> TestSession.texts(details).contains("PS20261015"));
        assertTrue(TestSession.texts(details).contains("沪船031"));

        // more menu → mark history of this ship waybill (ShippingService/GetMarksByShippingID)
        details.moreNavItem.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSession.click(popup.getContentView(), details.getString(R.string.pop_windon_waybill_history));
        Intent history = shadowOf(details).getNextStartedActivity();
        assertEquals(HomeDispatchShipOnlyHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("S016", history.getStringExtra("IntentWaybillID"));
        Activity marks = TestSession.start(history);
        ServerRule.waitFor(() -> TestSession.texts(marks).contains("PS20261015"));
        List<String> texts = TestSession.texts(marks);
        assertEquals("发车", texts.get(texts.indexOf("标记") + 1));
    }

    @Test
    public void theFilterScreenNarrowsTheShipList() {
        HomeSession.loginOnly("M001", "654321");
        HomeDispatchShipListActivity list = (HomeDispatchShipListActivity) HomeSession.openMenu(HomeDispatchShipListActivity.class, "BoatSgle");
        ListView rows = list.mainFragment.dispatchShipListView.getListView();
        ServerRule.waitFor(() -> rows.getAdapter().getCount() > 0);

        list.searchNavItem.performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals("Shipping", search.getStringExtra("IntentSearchCondition"));
        Activity filter = TestSession.start(search);
        ServerRule.waitFor(() -> TestSession.texts(filter).contains("已签收"));
        TestSession.click(filter, "已签收");
        filter.findViewById(R.id.searchSubmitBtn).performClick();
        shadowOf(list).receiveResult(search, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // S003, S006, S009, S012 are signed
        ServerRule.waitFor(() -> rows.getAdapter().getCount() == 4);
        assertTrue(TestSession.texts(list).contains("运单状态: 已签收"));
    }

    @Test
    public void aChildInTheShipDetailsOpensItsDetails() {
        HomeSession.loginOnly("M001", "654321");
        HomeDispatchShipDetailsActivity details = (HomeDispatchShipDetailsActivity) TestSession.start(new Intent(
                RuntimeEnvironment.getApplication(), HomeDispatchShipDetailsActivity.class).putExtra("IntentWayillID", "S016"));
        ServerRule.waitFor(() -> details.adapter.getItemCount() > 1);
        details.dispatchShipDetaillListView.getRecyclerView().scrollToPosition(1);     // the first child's section
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: the list scrolls
        TestSession.click(details, "子单 PS20261015-1");
        Activity child = TestSession.start(shadowOf(details).getNextStartedActivity());
        ServerRule.waitFor(() -> TestSession.texts(child).contains("子单号"));
        List<String> texts = TestSession.texts(child);
        assertEquals("PS20261015-1", texts.get(texts.indexOf("子单号") + 1));
    }
}
