/*
 * Static helpers for the Me-tab tests. freshStart resets the program at most once per Robolectric
 * application; login builds on it, and me builds on login to give a MainActivity already on its Me
 * tab. tap and follow turn a recorded activity start into a built, resumed screen, because
 * Robolectric records starts without launching them. dialogTexts, fill, tapForCode and find read
 * or fill screens, tapForCode reading the verification code from what the server prints to
 * System.err.
 */
package lgwl.tms.modules.my;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import toast.ToastUtils2;

import lgwl.tms.MainActivity;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.views.baseTitleView.TitleInputView;
import stubs.ServerRule;

/** Shared steps of the Me-tab tests: log in through the login screen, open the Me tab, follow screens, read them. */
final class MeSession {

    private MeSession() {}

    /**
     * The application last reset; Robolectric gives each test a new Application, so comparing by
     * reference runs the reset once per test however many helpers call freshStart.
     */
    private static Application started;

    /**
     * A fresh program, once per test: the app's singletons dropped, the installed version set (the
     * manifest names none), and the toasts set up as App.initAgreedSdks does once the privacy terms
     * are agreed (the rest of it, the WeChat SDK, fails the JVM's bytecode verifier).
     */
    static void freshStart() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != started) {
            started = app;
            TestSession.freshStart();
            // Toast setup comes after the session reset so the tests can read the toasts through
            // ShadowToast.
            ToastUtils2.init(app);
        }
    }

    /** Logged in through the server as the login screen does it (log in, then fetch the user's information). */
    static void login(String user, String password) {
        freshStart();
        // Login goes through the service, not the login screen, so no login activity is built.
        TestSession.loginThroughService(user, password);
    }

    /** Logged in as the account: the main screen the login screen starts, on its Me tab. */
    static MainActivity me(String user, String password) {
        login(user, password);
        // The IntentFromLogin extra is set to true, as when the login screen starts the main
        // screen.
        Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("IntentFromLogin", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromLogin).setup().get();
        main.findViewById(R.id.tabbarItemMe).performClick();
        // Idling runs the work the tab click posted, so the Me tab is shown when it is returned.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the row or button with the given id and opens the screen it started. */
    static Activity tap(Activity from, int id) {
        from.findViewById(id).performClick();
        return follow(from);
    }

    /** Starts the activity the given one started last, as the system would. */
    static Activity follow(Activity from) {
        // Only the most recent recorded start is consumed; null means the tap started nothing,
        // which fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        try {
            // The class is loaded by the intent's component name, and setup takes the activity
            // through create, start and resume.
            Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            return started;
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The texts of the dialog on top (empty when none shows). */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty list, never null, is returned for no dialog or a hidden one, so callers can
        // call contains directly.
        return d == null || !d.isShowing() ? new ArrayList<>() : TestSession.texts(d.getWindow().getDecorView());
    }

    /** Types into the form's rows in order, a tap on each field first as a finger does; null leaves a row as it is. */
    static void fill(LinearLayout form, String... texts) {
        // texts[i] goes to child i, which must be a TitleInputView; a null skips the row but keeps
        // the later texts on their own rows.
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                TextView field = ((TitleInputView) form.getChildAt(i)).getTitleInputEditView();
                TestSession.tap(field);
                field.setText(texts[i]);
            }
        }
    }

    /** Taps the code row's 获取验证码 and answers the code the server "texts" to the phone (it prints it). */
    static String tapForCode(Activity screen, LinearLayout form, String phone) {
        // System.err is swapped for a buffer to capture the printed code, and is restored in
        // finally even when the wait fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // The code button lives in the form's second row (child 1).
            TestSession.tap(form.getChildAt(1).findViewById(R.id.getYZMBtn));
            // The "code sent" toast marks the point where the server has printed the code.
            ServerRule.waitFor(() -> screen.getString(R.string.toast_update_pwd_yzm_send).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setErr(err);
        }
        // The printed line is the phone, a colon and a space, then six digits; for a line
        // "<phone>: 123456", group 1 is "123456".
        Matcher sent = Pattern.compile(phone + ": (\\d{6})").matcher(printed.toString());
        // On failure the message is everything captured, so the printed text can be read.
        assertTrue(printed.toString(), sent.find());
        return sent.group(1);
    }

    /** The first shown text view whose text contains the given text (or null). */
    static TextView find(View view, String text) {
        return TestSession.find(view, shown -> shown.contains(text));
    }
}
