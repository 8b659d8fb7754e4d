/*
 * Maps a terminal state to a colour: states 0 and 1 use fixed colour resources, and any other
 * value falls back to the theme's secondary colour.
 */
package app.common;

import android.content.Context;

import app.ui.state.ThemeColors;

import lgwl.tms.R;

public class TerminalColors {
    public static int terminalStateColor(Context context, int state) {
        switch (state) {
            case 0:
                return context.getResources().getColor(R.color.terminal_manage_state_color_unactivation);
            case 1:
                return context.getResources().getColor(R.color.terminal_manage_state_color_activationing);
            default:
                return ThemeColors.getInstance().getSecondaryColor();
        }
    }
}
