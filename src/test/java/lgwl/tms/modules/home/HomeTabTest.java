/*
 * Runs the home tab and the screens it opens against the replacement server, checking both what
 * the app shows and, through server.server.state, what the server stored. Most tests log in, take
 * the HomeFragment out of MainActivity, and drive it through header menu indices, clicks on shown
 * texts or ClickableSpans in its tips panel; started activities are read as recorded intents and,
 * when needed, built through TestSession.follow or start. The private helpers set up the shared
 * steps: holdBack delays one endpoint's answer behind a latch, scan feeds a scanner result back to
 * MainActivity, typeInPopup fills the latest search popup, and openManualSign starts the sign
 * screen with the menus the app stored.
 */
package lgwl.tms.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.skateboard.zxinglib.CaptureActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dialog.SearchPopupDialog;
import app.store.KeyValueService;
import app.util2.UserSession;
import com.alibaba.fastjson.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import lgwl.tms.MainActivity;
import lgwl.tms.modules.carriers.CarriersDetailsActivity;
import lgwl.tms.modules.carriers.SwtichCarriersActivity;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarListActivity;
import stubs.ServerRule;

/** The home tab of the running app against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * A new server per test; its state is a JSON tree of users that the tests read to see what
     * requests changed.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void dashboardShowsTheAccountsMenusAndAMenuOpensItsScreen() {
        MainActivity main = HomeSession.login("D001", "123456");
        List<String> texts = TestSession.texts(main);
        assertTrue(texts.toString(), texts.contains("运单"));
        TestSession.click(main, "派车单");
        // The click only records the intent, so its extras are read from it without building the
        // next screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDispatchCarListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("派车单", intent.getStringExtra("IntentTitle"));
        // The extra holds the menu list as a Serializable ArrayList, hence the unchecked cast.
        List<VMMenu> menus = (ArrayList<VMMenu>) intent.getSerializableExtra("IntentCodeMenus");
        assertEquals("CarSgle_Main", menus.get(0).getMenuCode());
    }

    @Test
    public void aWebMenuOpensItsPage() {
        MainActivity main = HomeSession.login("D001", "123456");
        TestSession.click(main, "在线服务");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(lgwl.tms.modules.web.WebJSScriptActivity.class.getName(), web.getComponent().getClassName());
        // TestSession.page fetches the address over HTTP and fails unless it answers 200, so the
        // page itself must be served, not just named.
        assertTrue(TestSession.page(web.getStringExtra("IntentWebHTML")).contains("在线服务"));
    }

    @Test
    public void manualSignWithoutAWaybillNumberIsRefusedWithTheCodesMessage() {
        Application app = RuntimeEnvironment.getApplication();
        HomeHeaderSignActivity sign = openManualSign();
        assertFalse(TestSession.texts(sign).contains("点击查看"));     // nothing to look up yet
        sign.signSubmitBtn.performClick();
        // The toast is posted, so the looper runs before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.home_header_sign_no_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningAWaybillOpensItsDetailsAndAnotherCarriersWaybillOffersTheSwitch() {
        MainActivity main = HomeSession.login("D001", "123456");
        HomeFragment home = home(main);
        // Granted before any scan, so the header's scan item reaches the camera screen that scan
        // expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // my own waybill: its details by type (1 = truck main waybill)
        scan(main, home, "PC20261000");
        // The lookup answers on the server's thread, so the started details screen shows up only
        // after polling.
        ServerRule.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDispatchCarDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("T001", details.getStringExtra("IntentWayillID"));

        // a waybill of my other carrier (C2): 1001 and the tips panel with &switchCarriers
        scan(main, home, "PC20261031");
        // The tips text is filled when the 1001 answer arrives, so an empty text means it has not
        // arrived yet.
        ServerRule.waitFor(() -> home.flCustomTipsView.tvContent.getText().length() > 0);
        assertEquals(View.VISIBLE, home.flCustomTipsView.getVisibility());
        TextView tips = home.flCustomTipsView.tvContent;
        assertTrue(tips.getText().toString(), tips.getText().toString().contains("远洋船务"));
        ClickableSpan[] spans = ((Spanned) tips.getText()).getSpans(0, tips.getText().length(), ClickableSpan.class);
        // The span's onClick is called directly, as a tap on that part of the text would do.
        spans[0].onClick(tips);
        ServerRule.waitFor(() -> "C2".equals(UserSession.getInstance().getCarrierId()));
        // Beyond the session's carrier, the server's own record of D001 must show the switch.
        assertEquals("C2", server.server.state.getJSONObject("users").getJSONObject("D001").getString("carrierId"));
    }

    @Test
    public void bindingAVehicleStartsWorkAndAPlateHeldByAnotherUserShowsTips() {
        MainActivity main = HomeSession.login("M001", "654321");
        HomeFragment home = home(main);
        // A live reference into the server's state, so every later getString sees what requests
        // made after this line changed.
        JSONObject me = server.server.state.getJSONObject("users").getJSONObject("M001");

        // header "Work": the plate typed in the search popup, UserService/BoundVehicle
        home.onMenuSelected(home.mHomeHeaderView, 3);
        // typeInPopup takes the latest dialog, so it must follow the header call that opened the
        // popup.
        typeInPopup("沪C10028");
        ServerRule.waitFor(() -> UserSession.getInstance().isAtWork());
        assertEquals("沪C10028", UserSession.getInstance().getPlateNo());
        assertEquals("沪C10028", me.getString("plateNo"));

        // at work, "Work" offers the unbinding
        home.onMenuSelected(home.mHomeHeaderView, 3);
        // At work the same header item shows a dialog instead of the popup; confirming it asks the
        // server to unbind.
        HomeSession.tapDialog(R.id.confirmTextView);
        ServerRule.waitFor(() -> !UserSession.getInstance().isAtWork());
        // A null plate on the server side means the binding was removed there as well as in the
        // session.
        assertEquals(null, me.getString("plateNo"));

        // D001's plate: 1004 with the server's tips
        home.onMenuSelected(home.mHomeHeaderView, 3);
        typeInPopup("沪A12345");
        ServerRule.waitFor(() -> home.flCustomTipsView.tvContent.getText().length() > 0);
        assertEquals(View.VISIBLE, home.flCustomTipsView.getVisibility());
        assertTrue(home.flCustomTipsView.tvContent.getText().toString().contains("张师傅"));
        // The refused plate is not stored for M001, so the failed binding leaves the server
        // unchanged.
        assertEquals(null, me.getString("plateNo"));
        // its &switchVehicle asks for a plate again, starting from that one
        TextView tips = home.flCustomTipsView.tvContent;
        ClickableSpan[] spans = ((Spanned) tips.getText()).getSpans(0, tips.getText().length(), ClickableSpan.class);
        // The last span is the switch link; the first belongs to other parts of the tips text.
        spans[spans.length - 1].onClick(tips);
        // The new popup starts with the refused plate already typed.
        assertEquals("沪A12345", ((SearchPopupDialog) ShadowDialog.getLatestDialog()).searchEditText.getText().toString());
    }

    @Test
    public void headerCarrierOpensTheDetailsOfTheSessionsCarrier() {
        MainActivity main = HomeSession.login("D001", "123456");
        HomeFragment home = home(main);
        home.onMenuSelected(home.mHomeHeaderView, 4);        // the header's "ChangeCarriers"
        Activity carrier = TestSession.follow(main);
        assertEquals(CarriersDetailsActivity.class, carrier.getClass());
        // The carrier's name comes from the details request, so the shown texts are polled until
        // it arrives.
        ServerRule.waitFor(() -> TestSession.texts(carrier).contains("上海顺达运输有限公司"));
    }

    /** On a phone's screen the manual sign's type row lists the types and takes the tapped one. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void manualSignsTypeIsSwitchedByTaps() {
        HomeHeaderSignActivity sign = openManualSign();
        TestSession.tap(sign.signEditView.llSignNumberType);
        // A height above zero means the current type's tick was laid out and shows after the tap
        // opened the list.
        assertTrue(sign.signEditView.rvTypeSelect.findViewById(R.id.imgSelected).getHeight() > 0);     // the current type's tick
        TestSession.tap(TestSession.find(sign.signEditView.rvTypeSelect, "派车子单标记"));
        assertEquals("派车子单标记", sign.signEditView.tvTypeName.getText().toString());
        // Both the shown name and the view's selected menu must follow the tap.
        assertEquals("派车子单标记", sign.signEditView.selectedMenu.getMenuName());
    }

    /** On a phone's screen the carrier search takes typing and its hit switches the carrier. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aCarrierIsFoundByTypingAndSwitchedTo() {
        HomeSession.loginOnly("D001", "123456");
        CarriersDetailsActivity carrier = TestSession.open(CarriersDetailsActivity.class);
        TestSession.tap(carrier.navItem);
        SwtichCarriersActivity search = (SwtichCarriersActivity) TestSession.follow(carrier);
        TestSession.tap(search.searchET);
        ((android.widget.EditText) search.searchET).setText("远洋");
        TestSession.tap(search.navItem);
        // Exactly one carrier must match the typed text before its row is tapped.
        ServerRule.waitFor(() -> search.adapter.getItemCount() == 1);
        TestSession.tap(TestSession.find(search.rvSearchCarriers, "远洋船务"));
        // Switching asks for a confirmation dialog first; the session's carrier changes only after
        // the server answers.
        HomeSession.tapDialog(R.id.confirmTextView);
        ServerRule.waitFor(() -> "C2".equals(UserSession.getInstance().getCarrierId()));
    }

    /** On a phone the ranking that answers after the tab's first layout shows its card, and a tap on it opens the ranking. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theRankingCardAnsweredLateIsTappedAndOpensTheRanking() throws Exception {
        // Set before logging in, so the home tab's first ranking request is already held back.
        java.util.concurrent.CountDownLatch answer = holdBack("RankingService/GetByCustomConditionToHome");
        MainActivity main = HomeSession.login("D001", "123456");
        HomeFragment home = home(main);
        TestSession.texts(main);        // the tab's first layout, before the ranking
        // At the first layout the ranking is still held, so the carousel's adapter is empty.
        assertEquals(0, home.rvRanking.getAdapter().getItemCount());
        // Releasing the latch lets the held server thread send its answer.
        answer.countDown();
        ServerRule.waitFor(() -> home.rvRanking.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);     // the carousel settles on a card
        // TestSession.tap fails unless the card shows whole, so shownCard picks one that does.
        TestSession.tap(shownCard(home.rvRanking));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(lgwl.tms.modules.web.WebInputFileActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(TestSession.page(page.getStringExtra("IntentWebHTML")).contains("排行榜"));

        // a pull down loads it again, and the carousel still turns one card each five seconds
        TestSession.pull(main, home.mHomeMenuListView);
        // The pull starts a refresh; the carousel is checked only after the refresh ends.
        ServerRule.waitFor(() -> !home.srlRefresh.isRefreshing());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        int shown = home.rvRanking.getChildAdapterPosition(shownCard(home.rvRanking));
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // The carousel's positions keep rising as it turns, so one turn in five seconds moves the
        // shown card from position n to n + 1, e.g. 3 to 4.
        assertEquals(shown + 1, home.rvRanking.getChildAdapterPosition(shownCard(home.rvRanking)));
    }

    /** On a phone a truck list that cannot reach the server offers 离线拍照 and 本地相册, and both take a tap. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aListWithoutTheServerOffersTheOfflinePhotoAndTheAlbum() {
        HomeSession.loginOnly("D001", "123456");
        // With the server stopped, requests fail and the list's network status view shows its
        // offline buttons.
        server.server.stop();       // no answer from the network
        HomeDispatchCarListActivity list = (HomeDispatchCarListActivity) HomeSession.openMenu(HomeDispatchCarListActivity.class, "CarSgle");
        lgwl.tms.views.networksetView.NetworkSetView status = list.mainListFragment.networkSetView;
        // The buttons' background shows only once the failed request has been handled, so it is
        // polled.
        ServerRule.waitFor(() -> status.llButtonBG.isShown());
        TestSession.tap(status.netSetOffOpenPhoto);
        assertEquals(lgwl.tms.modules.localAlbum.LocalAlbumListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Permissions and a GPS fix are given through this screen's context before the offline
        // photo button is tapped.
        TestSession.locationFix(list);
        HomeSession.pause();
        TestSession.tap(status.netSetOffLinePhoto);
        assertEquals(lgwl.tms.modules.localAlbum.CameraActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Holds the server's answer to the path back until the latch is counted down, as a slow network does. */
    @SuppressWarnings("unchecked")
    private java.util.concurrent.CountDownLatch holdBack(String path) throws ReflectiveOperationException {
        // The server keeps its handlers in a private map by path; the current one is read by
        // reflection so the delayed handler can still return its answer.
        java.lang.reflect.Field endpoints = stubs.server.ReplacementServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        java.util.function.Function<stubs.server.ReplacementServer.Call, Object> answer =
                ((java.util.Map<String, java.util.function.Function<stubs.server.ReplacementServer.Call, Object>>) endpoints.get(server.server)).get(path);
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        server.server.endpoint(path, c -> {
            try {
                // If the latch is never counted down, await gives up after ten seconds and the
                // answer is sent anyway, so a test does not hang.
                release.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt ends the held call with an exception rather than answering.
                throw new IllegalStateException(e);
            }
            return answer.apply(c);
        });
        return release;
    }

    /** The carousel's card that shows whole. */
    private static View shownCard(androidx.recyclerview.widget.RecyclerView cards) {
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            // A card counts when its whole width shows and it has a height; its vertical cut is
            // not checked, and the first such child in child order wins.
            if (card.getGlobalVisibleRect(shown) && shown.width() == card.getWidth() && card.getHeight() > 0) {
                return card;
            }
        }
        throw new AssertionError("no card shows whole");
    }

    /** The manual sign as the header's "ManualMark" opens it: with the stored manual-mark menus. */
    private static HomeHeaderSignActivity openManualSign() {
        HomeSession.loginOnly("D001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The stored value under key "11" is JSON of a VMMenu list, read back with a TypeToken so
        // Gson builds VMMenu items.
        ArrayList<VMMenu> marks = new Gson().fromJson(KeyValueService.getKeyValue(app, "11"),
                new TypeToken<ArrayList<VMMenu>>() {}.getType());
        // Passed as the IntentMenu extra; TestSession.start also sends the connectivity broadcast
        // so the screen loads.
        return (HomeHeaderSignActivity) TestSession.start(new Intent(app, HomeHeaderSignActivity.class).putExtra("IntentMenu", marks));
    }

    private static void typeInPopup(String text) {
        SearchPopupDialog popup = (SearchPopupDialog) ShadowDialog.getLatestDialog();
        // Focus is taken before typing, as a tap on the field would do.
        popup.searchEditText.requestFocus();
        popup.searchEditText.setText(text);
        popup.confirmView.performClick();
        // The confirm click posts its work, so the looper runs before callers wait on the session.
        ShadowLooper.idleMainLooper();
    }

    /** The header's "ScanMark": the camera, and after a while the scanner's answer. */
    private static void scan(MainActivity main, HomeFragment home, String code) {
        HomeSession.pause();
        // Header item 1 starts the scanner screen; the looper runs so the start is recorded before
        // it is read.
        home.onMenuSelected(home.mHomeHeaderView, 1);
        ShadowLooper.idleMainLooper();
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        HomeSession.pause();
        // The result is handed back to MainActivity through receiveResult, carrying the code under
        // SCAN_RESULT as the scanner returns it.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.SCAN_RESULT, code));
    }

    private static HomeFragment home(MainActivity main) {
        // The first HomeFragment among the activity's fragments; if there is none the test fails.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }
}
