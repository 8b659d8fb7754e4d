package lgwl.tms.modules.path;


import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.service.LoginService;
import lgwl.tms.TestSession;
import stubs.ServerRule;

/** Shared steps of the map, video, photo and web tests: log in through the login screen, open a screen as its caller does. */
public final class MediaSession {

    private MediaSession() {
    }

    /** A fresh program, logged in through the login screen (the main screen it reaches is left open). */
    public static void login(String user, String password) {
        TestSession.freshStart();
        TestSession.loginThroughService(user, password);
    }

    /** The video session, fetched as the online vehicle's "video" menu does when none is cached. */
    public static void fetchVideoSession() {
        AtomicReference<Object> done = new AtomicReference<>();
        new LoginService(TestSession.client(done)).fetchVideoInfo(RuntimeEnvironment.getApplication(), (s, info) -> done.set(info));
        ServerRule.waitFor(() -> done.get() != null);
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
