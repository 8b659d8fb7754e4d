/*
 * Turns the stored font size level into pixel sizes for layout, and also looks up screen size and
 * converts between dp and px. getBarHeight and getBaseHeight each compute their size once from
 * FontSizeSettings and cache the pixel result in a static field. The thumb, half, narrow and wide
 * sizes are all fractions or multiples of the base height. The caches keep their values through
 * font size changes until resetCache clears them.
 */
package app.ui.state;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DimensionHelper {
    public static DimensionHelper instance;
    // Filled by getBarHeight; getBaseHeight keeps its own cache below
    public static int cachedBarHeight = 0;
    private static int cachedBaseHeight = 0;

    public static DimensionHelper getInstance() {
        if (instance == null) {
            instance = new DimensionHelper();
        }
        return instance;
    }

    public static float getDividerWidth(Context context) {
        // Rounds to the nearest whole pixel before widening back to float; at density 2.0, 6 × 2 +
        // 0.5 = 12.5, which gives 12.0.
        return (int) ((context.getResources().getDisplayMetrics().density * 6.0f) + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Zeroing both fields makes the next getBarHeight and getBaseHeight calls recompute from the
     * current font size.
     */
    public void resetCache() {
        cachedBarHeight = 0;
        cachedBaseHeight = 0;
    }

    /**
     * This method and getBaseHeight cache separately. At level 4 this method
     * stores 52dp, while getBaseHeight stores 48dp.
     */
    public int getBarHeight(Context context) {
        // Zero means not yet computed; levels 1 and 2 share the 44dp size.
        if (cachedBarHeight == 0) {
            int size = FontSizeSettings.getInstance().getFontSize();
            switch (size) {
                case 1:
                case 2:
                    cachedBarHeight = dpToPx(context, 44.0f);
                    break;
                case 3:
                    cachedBarHeight = dpToPx(context, 48.0f);
                    break;
                case 4:
                    cachedBarHeight = dpToPx(context, 52.0f);
                    break;
                case 5:
                    cachedBarHeight = dpToPx(context, 55.0f);
                    break;
                default:
                    cachedBarHeight = 44;
                    break;
            }
        }
        return cachedBarHeight;
    }

    public int getThumbHeight(Context context) {
        // At a base of 88px, 88 × 0.35 = 30.8, which truncates to 30.
        return (int) (getBaseHeight(context) * 0.35d);
    }

    public int getWideLength(Context context) {
        // Built on half the base height: at an 88px base, half is 44, and 44 × 3.5 gives 154.
        return (int) (getHalfHeight(context) * 3.5d);
    }

    public int getNarrowHeight(Context context) {
        return (int) (getBaseHeight(context) * 0.85d);
    }

    public int getBaseHeight(Context context) {
        if (cachedBaseHeight == 0) {
            int size = FontSizeSettings.getInstance().getFontSize();
            switch (size) {
                case 1:
                case 2:
                    cachedBaseHeight = dpToPx(context, 44.0f);
                    break;
                case 3:
                    cachedBaseHeight = dpToPx(context, 46.0f);
                    break;
                case 4:
                    cachedBaseHeight = dpToPx(context, 48.0f);
                    break;
                case 5:
                    cachedBaseHeight = dpToPx(context, 50.0f);
                    break;
                default:
                    cachedBaseHeight = 44;
                    break;
            }
        }
        return cachedBaseHeight;
    }

    public static float getSpacingDp() {
        return 6.0f;
    }

    public static int getLayoutMode() {
        return 1;
    }

    public int getHalfHeight(Context context) {
        return (int) (getBaseHeight(context) * 0.5d);
    }

    /**
     * Not cached, and returns raw values rather than dp conversions; levels 1, 2 and any unknown
     * level give 100.
     */
    public int getPanelHeight() {
        int size = FontSizeSettings.getInstance().getFontSize();
        switch (size) {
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

    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds to nearest; 44dp at density 3.0 gives
        // 132.5, stored as 132.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // Same rounding in reverse: 100px at density 3.0 gives 33.3 + 0.5, so 33.
        return (int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
