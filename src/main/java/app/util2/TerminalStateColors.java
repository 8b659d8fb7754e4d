/*
 * Resolves a color int for a terminal state code. For the fixed states it reads app color
 * resources through the given Context; for all other codes it asks the ThemeManager instance.
 */
package app.util2;

import android.content.Context;

import app.settings.ThemeManager;
import lgwl.tms.R;

public class TerminalStateColors {

    // 0: 未激活，1: 激活中，其他使用主题色
    public static int getStateColor(Context context, int order) {
        switch (order) {
            case 0:
                return context.getResources().getColor(R.color.terminal_manage_state_color_unactivation);

            case 1:
                return context.getResources().getColor(R.color.terminal_manage_state_color_activationing);
            default:
                return ThemeManager.getInstance().getSecondaryTextColor();
        }
    }

}
