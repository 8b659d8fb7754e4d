/*
 * Robolectric tests for the vehicles-online screens: they open the list with the "CarOnline" menu
 * taken from the stub server, open a car's details, and check both the displayed texts and the
 * server's vehicles JSON. The first test sends the bind-IP and plate-activation commands, whose
 * toasts echo the car's termNo and plateNo, then opens the current location through the more menu.
 * The second only checks that the details show every field on a phone-sized screen.
 */
package lgwl.tms.modules.home.onLine;

import lgwl.tms.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.modules.home.equipment.TerminalSession;
import lgwl.tms.modules.path.CurrentLocationActivity;
import stubs.ServerRule;

/** Vehicles online (menu "CarOnline"). */
@RunWith(RobolectricTestRunner.class)
public class OnLineTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void detailsOfAnOfflineCarRebindsThePlatformIpReactivatesThePlateAndLocatesIt() {
        TerminalSession.login();
        // Takes the menu entry from the server so the list receives that menu's name and child
        // menus through its intent extras.
        VMMenu menu = TerminalSession.menu(server.server, "CarOnline");
        HomeOnLineListActivity list = TestSession.open(HomeOnLineListActivity.class, "IntentJumpVehicleType", 1,
                "IntentTitle", menu.getMenuName(), "IntentCodeMenus", menu.getChildMenus());
        // Rows are read from the list's normalListFragment.
        HomeOnLine2GListFragment normal = list.normalListFragment;
        ServerRule.waitFor(() -> normal.flOnLineListView.getRecyclerView().getAdapter().getItemCount() > 0);

        TerminalSession.clickRow(normal.flOnLineListView.getRecyclerView(), 0);
        HomeOnLineDetailsActivity details = (HomeOnLineDetailsActivity) TestSession.follow(list);
        TerminalSession.waitForText(details, "绑定平台IP");
        JSONObject car = null;
        // Finds the server-side vehicle behind the opened details by its IntentOnLineID extra;
        // with no match car stays null and the next assertion throws NullPointerException.
        for (Object v : server.server.state.getJSONArray("vehicles")) {
            if (((JSONObject) v).getString("id").equals(details.getIntent().getStringExtra("IntentOnLineID"))) {
                car = (JSONObject) v;
            }
        }
        // The first row is an offline car, and its details show its plate.
        assertFalse(car.getBooleanValue("online"));
        assertTrue(TerminalSession.texts(details).contains(car.getString("plateNo")));

        TestSession.click(details, "绑定平台IP");
        TerminalSession.tapDialog(R.id.confirmTextView);
        TerminalSession.waitForToast("已下发绑定平台IP指令，终端" + car.getString("termNo") + "已上线");
        // The bind-IP command sets online on the same vehicle object held here.
        assertTrue(car.getBooleanValue("online"));

        TestSession.click(details, "车牌号激活");
        TerminalSession.tapDialog(R.id.confirmTextView);
        TerminalSession.waitForToast("已下发车牌号激活指令，终端" + car.getString("termNo") + "已使用" + car.getString("plateNo") + "激活");

        // the more menu: current location of this car
        details.moreItem.performClick();
        // The more item opens a PopupWindow; the application's shadow returns the latest one so
        // its content can be clicked.
        android.widget.PopupWindow more = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSession.click(more.getContentView(), RuntimeEnvironment.getApplication().getString(R.string.pop_windon_current_address));
        CurrentLocationActivity location = (CurrentLocationActivity) TestSession.follow(details);
        // A missing extra would read as the default 0, so 5 proves the location screen got its
        // target; the test then waits for currentMarker to be set.
        assertEquals(5, location.getIntent().getIntExtra("IntentPositionTarget", 0));
        ServerRule.waitFor(() -> location.currentMarker != null);
    }

    /** On a phone's screen a car's details show every field. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void detailsShowEveryField() {
        TerminalSession.login();
        VMMenu menu = TerminalSession.menu(server.server, "CarOnline");
        HomeOnLineListActivity list = TestSession.open(HomeOnLineListActivity.class, "IntentJumpVehicleType", 1,
                "IntentTitle", menu.getMenuName(), "IntentCodeMenus", menu.getChildMenus());
        ServerRule.waitFor(() -> list.normalListFragment.flOnLineListView.getRecyclerView().getAdapter().getItemCount() > 0);
        // Taps the first row's view directly instead of going through clickRow.
        TestSession.tap(list.normalListFragment.flOnLineListView.getRecyclerView().getChildAt(0));
        HomeOnLineDetailsActivity details = (HomeOnLineDetailsActivity) TestSession.follow(list);
        TerminalSession.waitForText(details, "绑定平台IP");
        TerminalSession.assertFieldsShown(details.getWindow().getDecorView(), R.id.itemContentView);
    }
}
