/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * no such resource id is found.
 */
package util;

import android.content.Context;

/**
 * Screen measures the layouts need: the height of the status bar, for views drawn under it.
 */
public final class ScreenMetrics {

    private ScreenMetrics() {
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
