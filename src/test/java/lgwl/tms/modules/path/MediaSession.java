/*
 * Groups the login and video-session steps the media tests share, delegating to TestSession and
 * waiting for asynchronous work to finish before returning.
 */
package lgwl.tms.modules.path;



import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.service.LoginService;
import lgwl.tms.TestSession;
import stubs.ServerRule;

/** Shared steps of the map, video, photo and web tests: log in through the login screen, open a screen as its caller does. */
public final class MediaSession {

    /**
     * No instances; the class holds only static steps.
     */
    private MediaSession() {
    }

    /** A fresh program, logged in through the login screen (the main screen it reaches is left open). */
    public static void login(String user, String password) {
        // freshStart comes first, so the login runs on a new program rather than on an earlier
        // test's session.
        TestSession.freshStart();
        TestSession.loginThroughService(user, password);
    }

    /** The video session, fetched as the online vehicle's "video" menu does when none is cached. */
    public static void fetchVideoSession() {
        // Holds the callback's answer; the wait ends only once a non-null info has been stored in
        // it.
        AtomicReference<Object> done = new AtomicReference<>();
        new LoginService(TestSession.client(done)).fetchVideoInfo(RuntimeEnvironment.getApplication(), (s, info) -> done.set(info));
        ServerRule.waitFor(() -> done.get() != null);
    }
}
