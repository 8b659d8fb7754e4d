/*
 * Drives the app from its first launch to the main tabs and back to login, against the server that
 * ServerRule provides. Each test starts from TestSession.freshStart, so no singleton state carries
 * over from an earlier test. Robolectric builds each screen, and timers or posted work run only
 * when a test idles the main looper or waits on a condition. So the countdown, the agreement
 * dialog, login validation and the server's 303 and 301 answers are all driven step by step. The
 * tests then read their effects back from views, preferences, the greenDAO tables and the server's
 * JSON state.
 */
package lgwl.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.store.KeyValueService;
import app.util.PrefsCache;
import lgwl.tms.greendao.SysUserDao;
import lgwl.tms.models.entity.SysUser;
import lgwl.tms.modules.login.LoginActivity;
import lgwl.tms.modules.web.WebJSScriptActivity;
import lgwl.tms.utils.DaoSessionHolder;
import stubs.ServerRule;
import stubs.server.ReplacementServer;

/** The launcher, the agreement, login and the main tabs, and the way back to login. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * JUnit 4 only applies rules held in public fields. The tests also reach into server.server to
     * read its files and its state.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The test class is created anew for each test method, so this always holds the Application of
     * the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each one sees the app as a new process would, without the
     * previous test's sessions, caches or screens.
     */
    @Before
    public void freshStart() {
        TestSession.freshStart();
    }

    @Test
    public void launcherCountsDownToLoginWhoseAgreementLinksOpenThePagesAndIsStoredOnceAgreed() {
        // Building the screen starts its countdown on the main looper, and nothing moves until the
        // clock is advanced.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Four seconds of looper time lets the countdown run out. With less,
        // getNextStartedActivity would return null and the next line would throw.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // After freshStart the agreement has not been stored, so opening login shows the agreement
        // dialog, which becomes the latest dialog read below.
        LoginActivity login = TestSession.openLogin();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.contentTextView);
        // The message text is a Spanned holding the two links. Searching from 0 to its length
        // collects both ClickableSpans in text order.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Clicking the first link should start the web screen with the page's address in the
        // IntentWebHTML extra.
        links[0].onClick(message);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebJSScriptActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("IntentWebHTML");
        assertTrue(url, url.startsWith("http://app.example:8086/"));
        // page fails unless the address answers 200, so a link to a page the server does not serve
        // fails here.
        TestSession.page(url);

        // refusing once asks again; agreeing stores the choice
        TestSession.tapDialog(R.id.cancelTextView);
        // A refusal does not close the flow: a dialog is still showing, and its cancel button now
        // carries the dialog_button_no_use label.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.dialog_button_no_use),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cancelTextView)).getText().toString());
        // The kShowAgreement preference stays false until the user agrees. This is the flag
        // loginToMain reads to decide whether to tap the dialog.
        assertFalse(PrefsCache.getBoolean(app, "kShowAgreement", false));
        TestSession.tapDialog(R.id.confirmTextView);
        assertTrue(PrefsCache.getBoolean(app, "kShowAgreement", false));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordThenShowsTheAccountsHomeMenus() {
        LoginActivity login = TestSession.openLogin();
        // Agrees first, so that the latest dialog is no longer the agreement and the later steps
        // test only the login form.
        TestSession.tapDialog(R.id.confirmTextView);

        // With the box unticked, no request is made and no screen starts, even though both fields
        // are valid.
        TestSession.typeAndLogin(login, "D001", "123456");     // agreement box not ticked
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Clicking the row ticks the box. The empty-field checks below then run with the agreement
        // in place.
        login.findViewById(R.id.llAgreement).performClick();
        TestSession.typeAndLogin(login, "", "123456");
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.hint_please_enter_username), ShadowToast.getTextOfLatestToast());
        TestSession.typeAndLogin(login, "D001", "");
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.hint_please_enter_password), ShadowToast.getTextOfLatestToast());
        TestSession.typeAndLogin(login, "D001", "wrong");
        // The password check happens on the server, so the test waits for the server's error text
        // to arrive as a toast instead of idling once.
        ServerRule.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());

        TestSession.typeAndLogin(login, "D001", "123456");
        // A correct login answers asynchronously. The test waits until LoginActivity has started
        // the next screen.
        ServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IntentFromLogin", false));
        // A successful login leaves three traces: the session is marked logged in, a SysUser row
        // with the server's user name is saved, and a value is stored under key-value key "1".
        assertTrue(UserSession.getInstance().isLoggedIn(app));
        SysUser user = DaoSessionHolder.getDaoSession(app).getSysUserDao().queryBuilder()
                .where(SysUserDao.Properties.UserId.eq("D001")).unique();
        assertEquals("张师傅", user.getUserName());
        assertNotNull(KeyValueService.getKeyValue(app, "1"));

        // MainActivity is built from the very intent login started, so it sees IntentFromLogin set
        // to true.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.tabbar.homeItem.isSelected());
        // The home menus come from the server after the screen opens. The test waits until the
        // driver's "运单" item is shown before checking the rest.
        ServerRule.waitFor(() -> TestSession.texts(main).contains("运单"));
        List<String> texts = TestSession.texts(main);
        assertTrue(texts.toString(), texts.contains("消息") && texts.contains("首页") && texts.contains("我的"));
        assertFalse(texts.toString(), texts.contains("监控"));   // the carrier manager's menu, not the driver's

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));   // the first back only warns
        assertEquals(app.getString(R.string.tips_enteragin_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** On a phone the advert fills the welcome screen and the small skip circle over it leads on. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theWelcomeAdvertFillsThePhoneAndTheSkipCircleLeadsOn() {
        // The qualifiers give a 411 by 891 dp phone at xxhdpi, so the sizes checked below are real
        // pixel sizes of a laid-out window.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSession.texts(welcome);     // a frame: lays out
        View screen = welcome.getWindow().getDecorView();
        // The check uses integer arithmetic. For example, with a 2000 px decor view the advert
        // must be taller than 1800 px, and the skip circle narrower than a fifth of the width.
        assertTrue(welcome.advertImageView.getHeight() + " of " + screen.getHeight(), welcome.advertImageView.getHeight() > screen.getHeight() * 9 / 10);
        assertTrue(welcome.countdownProgressView.getWidth() + " of " + screen.getWidth(), welcome.countdownProgressView.getWidth() < screen.getWidth() / 5);
        // tap also fails unless the circle shows whole on the screen. Tapping it skips the
        // countdown, so no looper time needs to pass before login starts.
        TestSession.tap(welcome.countdownProgressView);
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a phone a new user ticks the agreement by a tap on its row and logs in; without the tick the row shakes. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aNewUserTicksTheAgreementRowAndLogsInOnAPhone() {
        LoginActivity login = TestSession.openLogin();
        TestSession.tapDialog(R.id.confirmTextView);
        TestSession.tap(login.findViewById(R.id.edtUserName));
        ((TextView) login.findViewById(R.id.edtUserName)).setText("D001");
        TestSession.tap(login.findViewById(R.id.edtPwd));
        ((TextView) login.findViewById(R.id.edtPwd)).setText("123456");
        View row = login.findViewById(R.id.llAgreement);
        TestSession.tap(login.findViewById(R.id.btnLogin));
        assertFalse(shadowOf(row).getAnimations().isEmpty());      // shakes
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(TestSession.texts(row).toString(), TestSession.texts(row).containsAll(List.of("《服务协议》", "《隐私政策》")));

        TestSession.tap(login.findViewById(R.id.sivSelectAgreement));
        TestSession.tap(login.findViewById(R.id.btnLogin));
        ServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWelcomeScreenShowsTheSeededAdvert() {
        // The advert is fetched only for a logged-in session, so the test logs in first.
        TestSession.loginToMain("D001", "123456");
        Robolectric.buildActivity(WelcomeActivity.class).setup();    // a start fetches the advert and keeps it
        // The first start stores the fetched advert under key-value key "5". The second start only
        // shows an advert once this value exists.
        ServerRule.waitFor(() -> KeyValueService.getKeyValue(app, "5") != null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();   // the next start shows it
        // Decodes the image the server serves and takes its top-left pixel. Matching that pixel in
        // the shown bitmap proves the welcome screen displays the server's advert rather than some
        // other drawable.
        byte[] png = server.server.file("advert.png");
        int served = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        TestSession.texts(welcome);     // a frame: lays out, so the image loader learns the advert's size
        ServerRule.waitFor(() -> welcome.advertImageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) welcome.advertImageView.getDrawable()).getBitmap().getPixel(0, 0) == served);
    }

    @Test
    public void aRevokedOrReplacedLoginLeadsBackToLogin() throws Exception {
        TestSession.loginToMain("D001", "123456");

        // logged in elsewhere: the next start's silent token login answers 303
        post("AuthService/Login", "{\"data\":{\"userCode\":\"D001\",\"password\":\""
                + ReplacementServer.base64("123456") + "\",\"mac\":\"another-phone\"}}");
        // The app's stored token no longer counts, so its next start gets the server's 303, which
        // shows dialog_net_repeat_content.
        backToLogin(R.string.dialog_net_repeat_content);

        // the account removed on the server: 301
        TestSession.loginToMain("D001", "123456");
        ((JSONObject) server.server.state.get("users")).remove("D001");
        backToLogin(R.string.dialog_net_invalid_content);
    }

    /**
     * Building a MainActivity without the login intent makes it try the silent token login. The
     * server's answer then decides which dialog appears.
     */
    private void backToLogin(int message) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog only appears after the asynchronous answer. The test waits until a showing
        // dialog holds the expected message text among its views.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(message)));
        // The session is already cleared before the user confirms, so the account is logged out
        // even if the dialog is never tapped.
        assertFalse(UserSession.getInstance().isLoggedIn(app));
        TestSession.tapDialog(R.id.confirmTextView);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Sends the request with plain HttpURLConnection, outside the app's client, to change the
     * server's state as another device would.
     */
    private static void post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example:8219/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the answer. Any status other than 200
        // fails the test, since the following steps depend on the new state.
        assertEquals(200, connection.getResponseCode());
        // Reads nothing, but closes the body so the connection is released before the app makes
        // its own requests.
        connection.getInputStream().close();
    }
}
