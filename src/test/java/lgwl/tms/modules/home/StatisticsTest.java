/*
 * Checks the car and ship usage statistics screens, which list their rows without any server call.
 * Both are started after a login as M001 with only a title extra.
 */
package lgwl.tms.modules.home;

import lgwl.tms.TestSession;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lgwl.tms.modules.home.statisticsCar.HomeStatisticsCarActivity;
import lgwl.tms.modules.home.statisticsCar.HomeStatisticsCarSearchActivity;
import lgwl.tms.modules.home.statisticsShip.HomeStatisticsShipActivity;
import lgwl.tms.modules.home.statisticsShip.HomeStatisticsShipSearchActivity;
import stubs.ServerRule;

/** The usage statistics of the menus "UseCarStat" and "UseBoatStat" (no endpoint: the code's rows). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void carAndShipStatisticsListTheirRowsAndOpenTheirSearchScreens() {
        HomeSession.loginOnly("M001", "654321");
        HomeStatisticsCarActivity car = (HomeStatisticsCarActivity) TestSession.start(new Intent(RuntimeEnvironment.getApplication(),
                HomeStatisticsCarActivity.class).putExtra("IntentTitle", "车辆使用情况"));
        // The screen builds its 10 rows itself, since no endpoint answers for it.
        assertEquals(10, car.mStatisticsCarListView.getAdapter().getCount());
        // performClick calls the nav item's listener directly, so no layout is needed before it.
        car.rightNavItem.performClick();
        assertEquals(HomeStatisticsCarSearchActivity.class.getName(),
                shadowOf(car).getNextStartedActivity().getComponent().getClassName());

        HomeStatisticsShipActivity ship = (HomeStatisticsShipActivity) TestSession.start(new Intent(RuntimeEnvironment.getApplication(),
                HomeStatisticsShipActivity.class).putExtra("IntentTitle", "船只使用情况"));
        // The ship screen is checked the same way: its own 10 rows, then its search nav item.
        assertEquals(10, ship.mStatisticsShipListView.getAdapter().getCount());
        ship.searchNavItem.performClick();
        assertEquals(HomeStatisticsShipSearchActivity.class.getName(),
                shadowOf(ship).getNextStartedActivity().getComponent().getClassName());
    }
}
