/*
 * Drives the home search screens against the replacement server that ServerRule runs for each
 * test: after logging in, the search screen is built straight from its class through
 * TestSession.open, which also sends the connectivity broadcast. One test types a waybill number
 * into the global search and checks the result tabs, the history kept in sys_search and that
 * clearing the box hides the results. The other follows a type button into the typed search and
 * checks that a query with no hits empties the list while the box still takes new queries.
 */
package lgwl.tms.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.store.SearchService;
import lgwl.tms.TestSession;
import lgwl.tms.models.entity.SysSearch;
import lgwl.tms.modules.home.search.HomeSearchActivity;
import lgwl.tms.modules.home.search.HomeSearchOlnyActivity;
import stubs.ServerRule;

/** The global search from the home search bar. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    /**
     * A new rule per test, so each test starts from the server's own initial data.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void typingSearchesAllWaybillsUnderTabsAndTheSearchIsKeptInHistory() {
        HomeSession.loginOnly("D001", "123456");
        HomeSearchActivity search = TestSession.open(HomeSearchActivity.class);
        TestSession.tap(search.searchET);
        search.searchET.setText("PC20261000");
        // The tabs appear only after the server answers the typed text, so the test polls rather
        // than idling the looper once.
        ServerRule.waitFor(() -> search.tabLayout.getTabCount() > 0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < search.tabLayout.getTabCount(); i++) {
            tabs.add(String.valueOf(search.tabLayout.getTabAt(i).getText()));
        }
        // List.toString joins the titles in tab order, so the order of the groups is checked as
        // well as their names.
        assertEquals("[派车单, 派车子单]", tabs.toString());

        // the search button keeps the text in sys_search
        search.searchNavItem.performClick();
        ShadowLooper.idleMainLooper();
        List<String> kept = new ArrayList<>();
        // Only searches kept under this screen's own searchModule are read, so history from other
        // modules cannot enter the list.
        for (SysSearch s : SearchService.listSearches(RuntimeEnvironment.getApplication(), search.searchModule)) {
            kept.add(s.getContent());
        }
        assertEquals("[PC20261000]", kept.toString());

        // clearing the box hides the results with their group
        assertTrue(TestSession.texts(search).contains("派车子单"));
        search.searchET.setText("");
        // TestSession.texts lets a 20 ms frame run and collects only shown views, so a group that
        // is hidden after the clear drops out.
        assertFalse(TestSession.texts(search).contains("派车子单"));

        // a second search saved after the first shows beside it in the history grid
        search.searchET.setText("PC20261001");
        search.searchNavItem.performClick();
        ShadowLooper.idleMainLooper();
        // Reading only the history grid keeps result rows with the same numbers out of the check.
        List<String> shown = TestSession.texts(search.searchHistoryGridView);
        assertTrue(shown.toString(), shown.contains("PC20261000") && shown.contains("PC20261001"));
    }

    /** On a phone's screen the typed search's box stays on top of its status view. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTypedSearchForAWordWithNoHitsEmptiesTheListAndKeepsTheBox() {
        HomeSession.loginOnly("D001", "123456");
        HomeSearchActivity search = TestSession.open(HomeSearchActivity.class);
        assertFalse(TestSession.texts(search).contains("确定"));     // D001 has one type menu
        TestSession.tap(TestSession.find(search.llWaybillType, "派车单"));     // the type button opens the typed search
        // The tap only records the intent; TestSession.start builds the typed search from it and
        // sends the connectivity broadcast so it loads.
        HomeSearchOlnyActivity typed = (HomeSearchOlnyActivity) TestSession.start(shadowOf(search).getNextStartedActivity());
        HomeSession.touch(typed.searchET);
        typed.searchET.setText("PC20261000");
        // A first hit is needed so that the empty list after the next query shows the list being
        // cleared, not a list that never loaded.
        ServerRule.waitFor(() -> typed.searchAdapter.getItemCount() > 0);
        typed.searchET.setText("PX9");          // no waybill has it
        ServerRule.waitFor(() -> typed.searchAdapter.getItemCount() == 0);
        assertTrue(TestSession.texts(typed).contains("无数据，请单击屏幕重试"));
        // Typing again after the empty answer, and waiting for new hits, shows that the box still
        // takes input.
        HomeSession.touch(typed.searchET);
        typed.searchET.setText("PC20261001");
        ServerRule.waitFor(() -> typed.searchAdapter.getItemCount() > 0);
    }
}
