package lgwl.tms.modules.path;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.net.client.ApiClient;
import app.service.LoginService;
import lgwl.tms.TestSession;
import lgwl.tms.models.viewmodel.login.VMLogin;
import stubs.ServerRule;
import stubs.server.ReplacementServer;
import toast.ToastUtils2;

/** Shared steps of the map, video, photo and web tests: log in through the login screen, open a screen as its caller does. */
public final class MediaSession {

    private MediaSession() {
    }

    /** A fresh program, logged in through the login screen (the main screen it reaches is left open). */
    public static void login(String user, String password) {
        TestSession.freshStart();
        Application app = RuntimeEnvironment.getApplication();
        // App.initAgreedSdks (after the privacy terms) sets up the toasts; its WeChat part fails to verify here
        ToastUtils2.init(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        AtomicReference<Object> done = new AtomicReference<>();
        ApiClient client = client(done);
        // as the login screen does: log in, then fetch the user's information (roles, companies)
        LoginService service = new LoginService(client);
        service.login(app, user, ReplacementServer.base64(password), (s, m) -> service.fetchUserInfo(app, (s2, info) -> done.set(m)));
        ServerRule.waitFor(() -> done.get() != null);
        if (!(done.get() instanceof VMLogin)) {
            throw new AssertionError("login failed: " + done.get());
        }
    }

    /** The video session, fetched as the online vehicle's "video" menu does when none is cached. */
    public static void fetchVideoSession() {
        AtomicReference<Object> done = new AtomicReference<>();
        new LoginService(client(done)).fetchVideoInfo(RuntimeEnvironment.getApplication(), (s, info) -> done.set(info));
        ServerRule.waitFor(() -> done.get() != null);
    }

    private static ApiClient client(AtomicReference<Object> done) {
        return new ApiClient() {
            public void showLoading(String text) {}
            public void dismissLoading() {}
            public void showNetError() { done.set("net"); }
            public void onError(Throwable e) { done.set(e.getMessage()); }
            public void onRepeatLogin() { done.set("303"); }
            public void onLoginInvalid() { done.set("301"); }
        };
    }

    /** Opens the screen with the extras its caller passes (key, value pairs) and lets it load as on a connected network. */
    public static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) value);
            } else if (value instanceof java.io.Serializable && !(value instanceof String)) {
                intent.putExtra((String) extras[i], (java.io.Serializable) value);
            } else {
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSession.networkConnected();
        return activity;
    }
}
