/*
 * Both public calls route to one private method that sets or clears the light-status-bar flag on
 * the decor view of the activity's window.
 */
package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Colour of the status bar's text and icons: dark on a light bar, light on a dark one.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setDarkText(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setLightText(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean darkText) {
        // The flag exists only from Android M, so older versions and a null activity do nothing.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Changing only this bit of the current flags leaves all other system UI flags as they
        // were.
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
