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


import app.service.LoginService;
import lgwl.tms.MainActivity;
import lgwl.tms.TestSession;
import app.service.MenuService;
import lgwl.tms.models.viewmodel.VMMenuGroup;
import lgwl.tms.models.viewmodel.login.VMMenu;
import stubs.ServerRule;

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
        TestSession.loginThroughService(user, password);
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
        Activity a = TestSession.start(new Intent(app, screen).putExtra("IntentTitle", menu.getMenuName())
                .putExtra("IntentCodeMenus", menu.getChildMenus()));
        return a;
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

}
