/*
 * Provides the steps the home tests share. loginOnly resets the program and logs in through the
 * service, and login then builds the main screen from a login-style intent. The other helpers open
 * a menu's screen from the stored menus, or drive dialogs and taps. Steps that can post work end
 * by idling the main looper, so the UI is settled before the test's next assertion. pause relies
 * on ServerRule.waitFor to let real time pass between two screen starts.
 */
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
        // The main screen gets the same IntentFromLogin flag the login screen puts on its intent,
        // so it is started as after a login.
        Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("IntentFromLogin", true);
        // setup() takes the activity through create, start, resume and visible, so the home tab is
        // attached before the looper is idled for its posted work.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromLogin).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Logs in through the app's LoginService as the login screen does (menus and user stored). */
    static void loginOnly(String user, String password) {
        // The fresh start comes before the login, so the login always runs on a reset program.
        TestSession.freshStart();
        TestSession.loginThroughService(user, password);
    }

    /** A menu screen started as the home tab starts it: the stored menu's name and child menus. */
    static Activity openMenu(Class<? extends Activity> screen, String menuCode) {
        Application app = RuntimeEnvironment.getApplication();
        VMMenu menu = null;
        // Every group's children are scanned and the last child whose code matches wins, because a
        // later match overwrites the earlier one; menu stays null when no child has the code.
        for (VMMenuGroup group : new MenuService().getMenuGroups(app)) {     // the menus as the home tab builds them
            for (VMMenu child : group.getChlidMenus()) {
                menu = menuCode.equals(child.getMenuCode()) ? child : menu;
            }
        }
        // The title and child menus travel in IntentTitle and IntentCodeMenus, the extras the
        // dashboard test reads back from the intent the home tab starts.
        Activity a = TestSession.start(new Intent(app, screen).putExtra("IntentTitle", menu.getMenuName())
                .putExtra("IntentCodeMenus", menu.getChildMenus()));
        return a;
    }

    /** A user's pause: the screens drop a second start within a second of the last (isClickAllowed). */
    static void pause() {
        long start = System.currentTimeMillis();
        // Waits until more than 1100 ms have passed, 100 ms beyond the one-second window: a pause
        // begun at clock 5000 returns once the clock reads 5101 or later.
        ServerRule.waitFor(() -> System.currentTimeMillis() - start > 1100);
    }

    /** Clicks a button of the dialog on top. */
    static void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog still counts as the latest one, so its showing state is checked as
        // well.
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog");
        }
        d.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A finger's tap at the middle of the view, given to its window as the screen gives it: fails
     * when the view is not what lies on top there (off the screen, or under another view that takes it).
     */
    static void touch(View view) {
        // A one-element array, because the lambda can only capture effectively final locals; the
        // listener writes through it.
        boolean[] reached = {false};
        view.setOnTouchListener((v, e) -> {
            reached[0] = true;      // only looks: the view's own handling goes on
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs after the check.
            return false;
        });
        TestSession.press(view);
        // The listener is removed before the check, so later touches on the view are not recorded
        // by this one.
        view.setOnTouchListener(null);
        if (!reached[0]) {
            throw new AssertionError("not on top at its place on the screen: " + view);
        }
        // Idled only after the check passes, so the work the tap posted runs before the test goes
        // on.
        ShadowLooper.idleMainLooper();
    }

    /** On the filter screen, by taps: the group's text row, the text typed in the box that opens, 确定. */
    static void typeCondition(lgwl.tms.modules.search.WaybillSearchActivity filter, int group, String text) {
        // The filter list's row at position group; its llInput container holds the tappable text
        // row as its first child.
        ViewGroup inputs = filter.rvSearchInput.getChildAt(group).findViewById(lgwl.tms.R.id.llInput);
        TestSession.tap(inputs.getChildAt(0));
        Dialog box = ShadowDialog.getLatestDialog();
        TextView field = box.findViewById(lgwl.tms.R.id.searchEditText);
        TestSession.tap(field);
        // The text is set only after the field was tapped, as typing follows a tap, and then the
        // box's confirm button is tapped.
        field.setText(text);
        TestSession.tap(box.findViewById(lgwl.tms.R.id.searchFuncConfirmView));
    }
}
