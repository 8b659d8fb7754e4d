/*
 * Robolectric test that runs LoginService against the ServerRule's server twice, first with a
 * wrong password and then with the right one, each encoded through ReplacementServer.base64.
 * Results arrive asynchronously, so each step polls with ServerRule.waitFor until the success
 * callback or an error hook fires.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.net.client.ApiClient;
import lgwl.tms.UserSession;
import lgwl.tms.models.viewmodel.login.VMLogin;
import stubs.ServerRule;
import stubs.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginServiceTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The ApiClient stub records each failure path as a string: the exception message from
     * onError, or "net", "301" or "303" from the dedicated hooks, so the assertions can tell which
     * one fired.
     */
    private final AtomicReference<String> error = new AtomicReference<>();
    private final ApiClient screen = new ApiClient() {
        public void showLoading(String text) {}
        public void dismissLoading() {}
        public void showNetError() { error.set("net"); }
        public void onError(Throwable e) { error.set(e.getMessage()); }
        public void onRepeatLogin() { error.set("303"); }
        public void onLoginInvalid() { error.set("301"); }
    };

    @Test
    public void loginReceivesTokenAndMenusAndWrongPasswordGetsTheServersMessage() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<VMLogin> login = new AtomicReference<>();

        new LoginService(screen).login(app, "D001", ReplacementServer.base64("wrong"), (s, m) -> login.set(m));
        ServerRule.waitFor(() -> error.get() != null);
        // Only onError can set an arbitrary text, so the failure must arrive there carrying the
        // server's message.
        assertEquals("用户名或密码错误", error.get());
        assertNull(login.get());

        // Clearing the error keeps the first run's failure from satisfying the second wait.
        error.set(null);
        new LoginService(screen).login(app, "D001", ReplacementServer.base64("123456"), (s, m) -> login.set(m));
        ServerRule.waitFor(() -> login.get() != null || error.get() != null);
        assertNull(error.get());
        assertFalse(login.get().getToken().isEmpty());
        // A successful login must also store the same token in UserSession for this application.
        assertEquals(login.get().getToken(), UserSession.getInstance().getToken(app));
        assertTrue(login.get().getMenus().size() > 0);
        assertEquals("Waybill", login.get().getMenus().get(1).getParentCode());     // a flat list, linked by parentCode
    }
}
