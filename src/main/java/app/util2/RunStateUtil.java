/*
 * Name and color for a run-state code: 1 uses the theme's secondary text color, 2 uses one fixed
 * color, and any other value, unknown codes included, falls to the offline name and a second fixed
 * color. Both methods switch on the same codes, so a new state needs a case in each.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;

import app.settings.ThemeManager;

/**
 * 在线车辆/船舶的运行状态: 0 离线, 1 行驶, 2 停车
 */
public class RunStateUtil {

    public static String getRunStateName(int runState) {
        switch (runState) {
            case 1:
                return "行驶";
            case 2:
                return "停车";
            default:
                return "离线";
        }
    }

    public static int getRunStateColor(Context context, int runState) {
        switch (runState) {
            case 1:
                return ThemeManager.getInstance().getSecondaryTextColor();
            case 2:
                return Color.parseColor("#F5A623");
            default:
                return Color.parseColor("#999999");
        }
    }
}
