/*
 * Title text and state text are both the decimal number, so 3 gives "3". Every state gets the same
 * highlight colour, read from ThemeManager on each call.
 */
package utils;

import app.settings.ThemeManager;

/**
 * Text and colour for a numeric state shown as a badge in the auto-details sections (styles 106
 * and 107). The code states no names for these values: the number itself is shown, in the
 * theme's highlight colour.
 */
public class StateUtils {

    public static String getTitleText(int state) {
        return String.valueOf(state);
    }

    public static String getStateText(int state) {
        return String.valueOf(state);
    }

    public static int getStateColor(int state) {
        return ThemeManager.getInstance().getHighlightColor();
    }
}
