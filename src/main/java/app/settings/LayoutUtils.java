/*
 * Converts between dp and pixels using the display density and sizes the top and bottom bars from
 * the FontSizeManager level. Bar heights are computed once and kept in static fields shared by
 * every instance, so a font change only takes effect after resetCache. The tab, half, large and
 * percent values all derive from the cached top bar height. The screen size helpers read the
 * default display's metrics.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutUtils {

    public static LayoutUtils instance;

    public static int cachedTopBarHeight;

    public static int cachedBottomBarHeight;

    public static float getDefaultDp() {
        return 6;
    }

    /**
     * Rounds to the nearest whole pixel before returning it as a float: at density 2.75, 6 dp
     * gives 16.5 + 0.5, truncated to 17.
     */
    public static float getSixDpPixels(Context context) {
        return (int) (context.getResources().getDisplayMetrics().density * getDefaultDp() + 0.5f);
    }

    /**
     * Instances carry no fields of their own; the instance methods work on the static height
     * caches.
     */
    public static LayoutUtils getInstance() {
        if (instance == null) {
            instance = new LayoutUtils();
        }

        return instance;
    }

    public static int getLayoutMode() {
        return 1;
    }

    /**
     * Adding 0.5 before truncation rounds non-negative results: 100 px at density 3.0 gives 33.33
     * + 0.5, which becomes 33.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding in the other direction: 44 dp at density 2.75 gives 121 + 0.5, which becomes
     * 121.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        // The context is cast to Activity, so any other kind of context throws ClassCastException
        // here.
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    public int getTopBarHeight(Context context) {
        // Zero marks an empty cache, so the value is recomputed until a nonzero height is stored.
        if (cachedTopBarHeight == 0) {

            // Levels 1 and 2 share 44 dp, and each higher level adds 2 dp, up to 50 dp at level 5.
            switch (FontSizeManager.getInstance().getFontSize()) {
                case 1:
                    cachedTopBarHeight = dpToPx(context, 44f);

                    break;
                case 2:
                    cachedTopBarHeight = dpToPx(context, 44f);

                    break;
                case 3:
                    cachedTopBarHeight = dpToPx(context, 46f);

                    break;
                case 4:
                    cachedTopBarHeight = dpToPx(context, 48f);

                    break;
                case 5:
                    cachedTopBarHeight = dpToPx(context, 50f);

                    break;
                default:
                    // Levels outside 1 to 5 store the number 44 directly, without dp conversion.
                    cachedTopBarHeight = 44;

                    break;
            }


        }

        return cachedTopBarHeight;
    }

    /**
     * Clears the cached heights so the next call recomputes them from the current font level.
     */
    public void resetCache() {
        cachedTopBarHeight = 0;
        cachedBottomBarHeight = 0;
    }

    public int getBottomBarHeight(Context context) {
        if (cachedBottomBarHeight == 0) {
            // Levels 1 and 2 give 44 dp, then 48, 52 and 55 dp for levels 3 to 5.
            switch (FontSizeManager.getInstance().getFontSize()) {
                case 1:
                    cachedBottomBarHeight = dpToPx(context, 44f);

                    break;
                case 2:
                    cachedBottomBarHeight = dpToPx(context, 44f);

                    break;
                case 3:
                    cachedBottomBarHeight = dpToPx(context, 48f);

                    break;
                case 4:
                    cachedBottomBarHeight = dpToPx(context, 52f);

                    break;
                case 5:
                    cachedBottomBarHeight = dpToPx(context, 55f);

                    break;
                default:
                    cachedBottomBarHeight = 44;

                    break;
            }
        }

        return cachedBottomBarHeight;
    }

    public int getTabOffset(Context context) {
        // Truncated 35 percent of the top bar: a 121 px bar gives 42.
        return (int) (getTopBarHeight(context) * 0.35);
    }

    public int getTopBarPadding() {
        // Returns fixed numbers that are not scaled by density; levels 1 and 2 and any
        // unrecognised value give 100.
        switch (FontSizeManager.getInstance().getFontSize()) {
            case 3:
                return 110;
            case 4:
                return 115;
            case 5:
                return 120;
            default:
                return 100;
        }
    }

    public int getHalfHeight(Context context) {
        return (int) (getTopBarHeight(context) * 0.5);
    }

    public int getLargeOffset(Context context) {
        // Truncates twice: with a 121 px top bar, the half height is 60, and 60 times 3.5 gives
        // 210.
        return (int) (getHalfHeight(context) * 3.5);
    }

    public int getPercentHeight(Context context) {
        // A 121 px top bar gives 102.85, truncated to 102.
        return (int) (getTopBarHeight(context) * 0.85);
    }

}
