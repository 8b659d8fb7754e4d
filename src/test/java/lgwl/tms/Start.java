/*
 * Each pass builds the activity named by the current intent through Robolectric's full setup,
 * prints it, and lets the main looper run for a while. The next activity that screen started
 * becomes the following intent. The loop ends after start.screens passes or when a screen starts
 * nothing.
 */
package lgwl.tms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.ReplacementServer;

/**
 * The start command (README): the host's part only. With the replacement server running it creates
 * the App, launches the manifest's launcher activity, and prints what each screen it reaches shows
 * (the visible texts, one a line). Not a test: surefire runs it only when named with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The first activity that answers the MAIN/LAUNCHER query is used; an empty result
            // throws at get(0).
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0).get(0);
            Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // System properties tune the run: start.screens caps the number of screens (default 2)
            // and start.wait sets the seconds of looper time after each print (default 6).
            int screens = Integer.getInteger("start.screens", 2);
            for (int i = 0; i < screens && intent != null; i++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // Idling first lets tasks posted during setup run, so the printed texts include
                // their effects.
                ShadowLooper.idleMainLooper();
                print(activity);
                ShadowLooper.idleMainLooper(Long.getLong("start.wait", 6), TimeUnit.SECONDS);
                // This is null when the screen started nothing, which ends the loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            // The server is stopped even when a screen throws.
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        // Only the most recent dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // Hidden views are skipped along with their whole subtree, as are empty texts; children
        // print depth first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
