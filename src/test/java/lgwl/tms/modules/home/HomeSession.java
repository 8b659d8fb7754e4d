package lgwl.tms.modules.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.net.client.ApiClient;
import app.service.LoginService;
import app.store.KeyValueService;
import lgwl.tms.MainActivity;
import lgwl.tms.TestSession;
import lgwl.tms.models.viewmodel.login.VMLogin;
import app.service.MenuService;
import lgwl.tms.models.viewmodel.VMMenuGroup;
import lgwl.tms.models.viewmodel.login.VMMenu;
import stubs.ServerRule;
import stubs.server.ReplacementServer;
import toast.ToastUtils2;

/** Shared steps of the home tests: log in through the server, open screens as their callers do, find and tap texts. */
final class HomeSession {

    private HomeSession() {}

    /** A fresh program logged in as the account: the main screen on its home tab. */
    static MainActivity login(String user, String password) {
        loginOnly(user, password);
        Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("IntentFromLogin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromLogin).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Logs in through the app's LoginService as the login screen does (menus and user stored). */
    static void loginOnly(String user, String password) {
        TestSession.freshStart();
        Application app = RuntimeEnvironment.getApplication();
        // App.initAgreedSdks (after the privacy terms) sets up the toasts; the rest of it (WeChat) fails here
        ToastUtils2.init(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        AtomicReference<Object> done = new AtomicReference<>();
        ApiClient client = new ApiClient() {
            public void showLoading(String text) {}
            public void dismissLoading() {}
            public void showNetError() { done.set("net"); }
            public void onError(Throwable e) { done.set(e.getMessage()); }
            public void onRepeatLogin() { done.set("303"); }
            public void onLoginInvalid() { done.set("301"); }
        };
        // as the login screen does: log in, fetch the user's information, then start the main screen
        LoginService service = new LoginService(client);
        service.login(app, user, ReplacementServer.base64(password),
                (s, m) -> service.fetchUserInfo(app, (s2, info) -> done.set(m)));
        ServerRule.waitFor(() -> done.get() != null);
        if (!(done.get() instanceof VMLogin)) {
            throw new AssertionError("login failed: " + done.get());
        }
    }

    /** A menu screen started as the home tab starts it: the stored menu's name and child menus. */
    static Activity openMenu(Class<? extends Activity> screen, String menuCode) {
        Application app = RuntimeEnvironment.getApplication();
        VMMenu menu = null;
        for (VMMenuGroup group : new MenuService().getMenuGroups(app)) {     // the menus as the home tab builds them
            for (VMMenu child : group.getChlidMenus()) {
                menu = menuCode.equals(child.getMenuCode()) ? child : menu;
            }
        }
        Activity a = start(new Intent(app, screen).putExtra("IntentTitle", menu.getMenuName())
                .putExtra("IntentCodeMenus", menu.getChildMenus()));
        return a;
    }

    /** Starts the activity the given one started last, as the system would. */
    static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return start(intent);
    }

    static Activity start(Intent intent) {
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
    static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A user's pause: the screens drop a second start within a second of the last (isClickAllowed). */
    static void pause() {
        long start = System.currentTimeMillis();
        ServerRule.waitFor(() -> System.currentTimeMillis() - start > 1100);
    }

    /** Clicks a button of the dialog on top. */
    static void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog");
        }
        d.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the shown text (or its nearest ancestor that takes clicks). */
    static void click(Activity activity, String text) {
        clickIn(activity.getWindow().getDecorView(), text);
    }

    static void clickIn(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + TestSession.texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
