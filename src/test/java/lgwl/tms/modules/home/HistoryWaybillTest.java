/*
 * Robolectric tests cover the history waybill screen that user D001 opens from the
 * CheckSgleHistory home menu. The first test follows a mark row to its details and then to the
 * reissue-image screen. It looks up the opened mark in the marks array of the ServerRule server's
 * state to check its waybill and state. The second test checks with
 * TerminalSession.assertFieldsShown that rows and details show their fields, and that a car
 * waybill's more menu opens its only-history screen. The third test recreates the activity after
 * choosing 船舶 and counts the fragments it holds afterwards.
 */
package lgwl.tms.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.alibaba.fastjson.JSONObject;
import java.util.List;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarOnlyHistoryActivity;
import lgwl.tms.modules.home.equipment.TerminalSession;
import lgwl.tms.modules.reissueImage.ReissueImageActivity;
import lgwl.tms.modules.home.wayillHistory.HomeHistoryCarWaybillFragment;
import lgwl.tms.modules.home.wayillHistory.HomeHistoryWaybillActivity;
import stubs.ServerRule;

/** History waybills from the home menu "CheckSgleHistory". */
@RunWith(RobolectricTestRunner.class)
public class HistoryWaybillTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void historyListsTheMarksGroupedAndARowOpensItsDetails() {
        HomeSession.loginOnly("D001", "123456");
        HomeHistoryWaybillActivity history = (HomeHistoryWaybillActivity) HomeSession.openMenu(HomeHistoryWaybillActivity.class, "CheckSgleHistory");
        // Rows load asynchronously into the car fragment's adapter, so the texts are read only
        // once it has items.
        ServerRule.waitFor(() -> history.carFragment.historyAdapter.getItemCount() > 0);
        // newest first: PC20261017's marks Sign, Arrive, Start on a time axis
        List<String> texts = TestSession.texts(history);
        // Marks are listed newest first, so the first 运单号 value is PC20261017 and the first 标记
        // value is its latest mark, 签收.
        assertEquals("PC20261017", texts.get(texts.indexOf("运单号") + 1));
        assertEquals("签收", texts.get(texts.indexOf("标记") + 1));

        // a row opens the mark's details, whose "补传照片" opens the reissue-image screen for that mark
        TestSession.click(history, "签收");
        Intent open = shadowOf(history).getNextStartedActivity();
        // The details Intent carries the mark's id under IntentWaybillID, not the waybill's id.
        String markId = open.getStringExtra("IntentWaybillID");
        JSONObject mark = null;
        // The server's marks are searched for that id, and if there are duplicates the last match
        // wins. If nothing matches, mark stays null and the next assertion throws
        // NullPointerException instead of failing cleanly.
        for (Object m : server.server.state.getJSONArray("marks")) {
            if (markId.equals(((JSONObject) m).getString("id"))) {
                mark = (JSONObject) m;
            }
        }
        // The mark must belong to T018 and be a Sign mark, which ties the 签收 row to the server
        // record.
        assertEquals("T018", mark.getString("waybillId"));
        assertEquals("Sign", mark.getString("state"));
        Activity details = TestSession.start(open);
        ServerRule.waitFor(() -> TestSession.texts(details).contains("补传照片"));
        TestSession.click(details, "补传照片");
        Intent reissue = shadowOf(details).getNextStartedActivity();
        assertEquals(ReissueImageActivity.class.getName(), reissue.getComponent().getClassName());
        // The reissue screen receives the mark id under IntentNumber and the waybill number under
        // IntentWaybillNumber. Both are checked against the values already found above.
        assertEquals(markId, reissue.getStringExtra("IntentNumber"));
        assertEquals("PC20261017", reissue.getStringExtra("IntentWaybillNumber"));
    }

    /** On a phone's screen a history row and its details show every field, and ⋯ opens the waybill's history. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void rowsAndDetailsShowEveryFieldAndTheMoreMenuOpensTheHistory() {
        HomeSession.loginOnly("D001", "123456");
        HomeHistoryWaybillActivity history = (HomeHistoryWaybillActivity) HomeSession.openMenu(HomeHistoryWaybillActivity.class, "CheckSgleHistory");
        ServerRule.waitFor(() -> history.carFragment.historyAdapter.getItemCount() > 0);
        // The fields check runs over the whole window, with R.id.itemContentView as the id passed
        // in.
        TerminalSession.assertFieldsShown(history.getWindow().getDecorView(), R.id.itemContentView);
        TestSession.tap(TestSession.find(history.carFragment.historyListView, "签收"));
        Activity details = TestSession.follow(history);
        ServerRule.waitFor(() -> TestSession.texts(details).contains("补传照片"));
        TerminalSession.assertFieldsShown(details.getWindow().getDecorView(), R.id.itemContentView);

        // T018 is the waybill the 签收 mark belongs to, so the car details screen is opened directly
        // for it.
        HomeDispatchCarDetailsActivity waybill = (HomeDispatchCarDetailsActivity) TestSession.open(HomeDispatchCarDetailsActivity.class, "IntentWayillID", "T018");
        ServerRule.waitFor(() -> TestSession.texts(waybill).contains("PC20261017"));
        TerminalSession.assertFieldsShown(waybill.getWindow().getDecorView(), R.id.itemContentView);
        TestSession.tap(waybill.moreNavItem);
        // The more menu is a PopupWindow, so it is taken from the application shadow's latest
        // popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSession.tap(TestSession.find(more.getContentView(), waybill.getString(R.string.pop_windon_waybill_history)));
        assertEquals(HomeDispatchCarOnlyHistoryActivity.class, TestSession.follow(waybill).getClass());
    }

    /** The user picks 船舶 and turns the phone: the recreated screen holds one car list and shows one list only. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void recreatedHistoryHoldsOneCarListAndShowsOneList() {
        HomeSession.loginOnly("D001", "123456");
        // The menu-opened screen is used only for its Intent. A separate ActivityController builds
        // the screen from that Intent, because recreate is called on the controller.
        Intent open = HomeSession.openMenu(HomeHistoryWaybillActivity.class, "CheckSgleHistory").getIntent();
        org.robolectric.android.controller.ActivityController<HomeHistoryWaybillActivity> screen =
                Robolectric.buildActivity(HomeHistoryWaybillActivity.class, open).setup();
        // 船舶 is chosen before recreation, so the recreated screen starts from the ship selection.
        TestSession.tap(TestSession.find(screen.get().hisWaybillSControl, "船舶"));
        screen.recreate();
        List<Fragment> fragments = screen.get().getSupportFragmentManager().getFragments();
        // Exactly one car list fragment must survive. Adding it again on recreation would leave
        // two in the fragment manager.
        assertEquals(1, fragments.stream().filter(f -> f instanceof HomeHistoryCarWaybillFragment).count());
        // Only one fragment may be visible, so the car list and the chosen ship list never show
        // together.
        assertEquals(1, fragments.stream().filter(Fragment::isVisible).count());
    }
}
