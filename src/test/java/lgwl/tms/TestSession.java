package lgwl.tms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.util.PrefsCache;

import java.util.ArrayList;
import java.util.List;

import app.net.client.ApiClient;
import app.service.LoginService;
import java.util.concurrent.atomic.AtomicReference;
import lgwl.tms.models.viewmodel.login.VMLogin;
import lgwl.tms.modules.login.LoginActivity;
import lgwl.tms.utils.DaoSessionHolder;
import stubs.ServerRule;
import stubs.server.ReplacementServer;
import toast.ToastUtils2;

/** Shared steps of the start-path tests: the login screen, the agreement, logging in, visible texts. */
public final class TestSession {

    private TestSession() {
    }

    /**
     * A fresh program: the app's singletons outlive Robolectric's reset of the Application between
     * tests, so they are dropped here as a new process would not have them.
     */
    public static void freshStart() {
        DaoSessionHolder.session = null;
        UserSession.instance = null;
        app.util2.UserSession.instance = null;
        app.session.TokenStore.instance = null;
        app.util2.MessageManager.instance = null;
        app.settings.BadgeManager.instance = null;
        app.settings.ChangeDispatcher.primaryInstance = null;     // holds the last test's screens
        app.settings.ChangeDispatcher.secondaryInstance = null;
        app.settings.ThemeManager.instance = null;
        app.settings.FontSizeManager.instance = null;
        app.ui.state.ThemeColors.instance = null;
        app.ui.state.FontSizeSettings.instance = null;
        app.settings.LayoutUtils.cachedTopBarHeight = 0;     // the row heights of the last test's screen
        app.settings.LayoutUtils.cachedBottomBarHeight = 0;
        app.ui.state.DimensionHelper.getInstance().resetCache();
        app.util2.NightModeManager.instance = null;
        app.util2.CompanyCache.instance = null;
        // and those of the libraries: butterknife's one-click-per-frame flag (its re-enabling post
        // dies with the last test's looper) and the toast helper's Application
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(toast.ToastUtils2.class, "appContext", null);
        ((App) RuntimeEnvironment.getApplication()).initBaseModules();     // as App.onCreate does in a new process
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the login screen. */
    public static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Taps a button of the dialog on top: R.id.confirmTextView (agree) or R.id.cancelTextView. */
    public static void tapDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types user and password and taps login. */
    public static void typeAndLogin(LoginActivity login, String user, String password) {
        ((TextView) login.findViewById(R.id.edtUserName)).setText(user);
        ((TextView) login.findViewById(R.id.edtPwd)).setText(password);
        ShadowLooper.idleMainLooper();      // butterknife takes one click per frame
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** From the login screen (agreeing first) to the main screen it starts, logged in as user. */
    public static MainActivity loginToMain(String user, String password) {
        boolean agreed = PrefsCache.getBoolean(RuntimeEnvironment.getApplication(), "kShowAgreement", false);
        LoginActivity login = openLogin();
        if (!agreed) {
            tapDialog(R.id.confirmTextView);
        }
        login.findViewById(R.id.llAgreement).performClick();
        typeAndLogin(login, user, password);
        ServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Logged in through the app's LoginService as the login screen does it (log in, then fetch the
     * user's information), with the toasts set up as App.initAgreedSdks does once the terms are agreed.
     */
    public static void loginThroughService(String user, String password) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ToastUtils2.init(app);
        AtomicReference<Object> done = new AtomicReference<>();
        LoginService service = new LoginService(client(done));
        service.login(app, user, ReplacementServer.base64(password),
                (s, m) -> service.fetchUserInfo(app, (s2, info) -> done.set(m)));
        ServerRule.waitFor(() -> done.get() != null);
        if (!(done.get() instanceof VMLogin)) {
            throw new AssertionError("login failed: " + done.get());
        }
    }

    /** A screen stand-in for the app's requests: the first answer or error lands in done. */
    public static ApiClient client(AtomicReference<Object> done) {
        return new ApiClient() {
            public void showLoading(String text) {}
            public void dismissLoading() {}
            public void showNetError() { done.set("net"); }
            public void onError(Throwable e) { done.set(e.getMessage()); }
            public void onRepeatLogin() { done.set("303"); }
            public void onLoginInvalid() { done.set("301"); }
        };
    }

    /** The system's connectivity broadcast: the screens load on "connected". */
    public static void networkConnected() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** The texts shown in an activity (and the dialog on top of it), in layout order. */
    public static List<String> texts(Activity activity) {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: lays out lists
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Starts the activity the given one started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started by " + from);
        }
        return start(intent);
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
        return screen.cast(start(intent));
    }

    public static Activity start(Intent intent) {
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            TestSession.networkConnected();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown text view whose text equals the given text (or null). */
    public static TextView find(View view, String text) {
        return find(view, shown -> shown.equals(text));
    }

    /** The first shown text view whose text matches (or null). */
    public static TextView find(View view, java.util.function.Predicate<String> match) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && match.test(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text (or its nearest ancestor that takes clicks). */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + TestSession.texts(root));
        }
        clickable(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps a view as a finger does: the page scrolled as a swipe would bring it into the window;
     * fails unless it then shows whole on the screen.
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: lays out
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shownWhole(view);
        if (view instanceof android.widget.EditText) {
            view.requestFocus();        // a tap on a field takes the focus for typing
        } else {
            clickable(view).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Where the view shows on the screen; fails unless it shows there whole. */
    public static android.graphics.Rect shownWhole(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        if (view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)
                || shown.height() != view.getHeight() || shown.width() != view.getWidth()) {
            throw new AssertionError("no room on the screen for " + view + ": " + shown);
        }
        return shown;
    }

    /** The add cell of a form's photo slot, found by the slot's title in the form's photo list. */
    public static View addCell(View photoList, String slotTitle) {
        View slot = (View) find(photoList, slotTitle).getParent().getParent().getParent();
        return slot.findViewById(R.id.rvPhotoGridView).findViewById(R.id.selectImageView);
    }

    /** The view itself or its nearest ancestor that takes clicks. */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Grants what the photo and sign screens ask for (LocationUtils.requestLocation's list too), turns
     * on GPS and network location and gives the phone a GPS fix now, as the screen's context reads it.
     */
    public static void locationFix(android.content.Context context) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES",
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    /** The text that a page address answers, as a web screen would load it; fails unless it answers 200. */
    public static String page(String url) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            if (connection.getResponseCode() != 200) {
                throw new AssertionError(url + " answers " + connection.getResponseCode());
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Presses a view that takes touches (the camera's shutter) as a finger does: down and up at its
     * centre on the screen, through the window; fails unless it shows whole there.
     */
    public static void press(View view) {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: lays out
        android.graphics.Rect shown = shownWhole(view);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * action, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
    }

    /** A finger's pull down from the top of the view as far as a third of the screen; fails unless the view has room for it. */
    public static void pull(Activity activity, View view) {
        TestSession.texts(activity);     // a frame: lays out
        android.graphics.Rect shown = new android.graphics.Rect();
        org.junit.Assert.assertTrue("no room to pull " + view, view.getGlobalVisibleRect(shown) && shown.height() > shown.width() / 2);
        long t = android.os.SystemClock.uptimeMillis();
        float x = shown.centerX();
        float y = shown.top + 20;
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y + i * 90, 0));
        }
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y + 900, 0));
        View screen = activity.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {     // two seconds of the screen's frames, which run a spinner's view animation
            org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis());
            screen.draw(frame);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
