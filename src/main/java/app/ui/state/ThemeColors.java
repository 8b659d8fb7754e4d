/*
 * Supplies UI colors, each getter picking a fixed night palette value when NightModeManager
 * reports night mode and otherwise a day value, often the user's theme color. loadTheme must run
 * before the day getters give meaningful theme values, since the fields stay 0 until then.
 * setThemeColor changes the theme color, persists it and notifies one listener.
 */
package app.ui.state;

import android.content.Context;
import android.graphics.Color;

import app.util.PrefsCache;
import app.util2.NightModeManager;

import lgwl.tms.R;

public class ThemeColors {
    public static ThemeColors instance;
    public int themeColor;
    public int accentColor;
    public int surfaceColor;
    public ThemeListener listener;

    public static ThemeColors getInstance() {
        if (instance == null) {
            instance = new ThemeColors();
        }
        return instance;
    }

    public ThemeColors loadTheme(Context context) {
        // Both fields take the saved theme color, with the blue theme resource as the default when
        // nothing is stored.
        accentColor = themeColor = PrefsCache.getInt(context, "themeCacheKeyV2", context.getResources().getColor(R.color.set_theme_theme_blue_color));
        surfaceColor = Color.parseColor("#F8F8FB");
        return this;
    }

    public int getPrimaryColor() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#142350") : accentColor;
    }

    public int getSecondaryTextColor() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#44608A") : Color.parseColor("#999999");
    }

    public int getBackgroundColor() {
        // -1 is the same value getWhite returns.
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#0E2341") : -1;
    }

    public int getPageBackground() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#041023") : surfaceColor;
    }

    public int getLinkColor() {
        // Unlike the other getters, ignores night mode.
        return Color.parseColor("#44608A");
    }

    public int getToolbarColor() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#0A182D") : Color.parseColor("#F8F8FB");
    }

    public int getHighlightColor() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#6991B8") : -16777216;
    }

    public int getSelectedColor() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#132249") : themeColor;
    }

    public int getHintColor() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#50739B") : Color.parseColor("#7A7A7A");
    }

    public int getTextOnThemeColor() {
        // In night mode this resolves through getSelectedColor's night branch, so both give the
        // same color.
        return NightModeManager.getInstance().isEnabled() ? getSelectedColor() : -1;
    }

    public int getTitleColor() {
        // Day mode yields themeColor through getSelectedColor; night mode yields
        // getHighlightColor's night value.
        return NightModeManager.getInstance().isEnabled() ? getHighlightColor() : getSelectedColor();
    }

    public int getSubtitleColor() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#8B98A2") : Color.parseColor("#969696");
    }

    public int getSecondaryColor() {
        // Night mode gives getHintColor's night value; day mode gives themeColor.
        return NightModeManager.getInstance().isEnabled() ? getHintColor() : themeColor;
    }

    public int getWhite() {
        return -1;
    }

    public void setListener(ThemeListener listener) {
        this.listener = listener;
    }

    public int getStatusBarColor() {
        return NightModeManager.getInstance().isEnabled() ? Color.parseColor("#0A182D") : -1;
    }

    public void setThemeColor(Context context, int themeColor) {
        // accentColor is kept equal to themeColor so getPrimaryColor follows the new choice; the
        // listener is called without a null check.
        this.themeColor = themeColor;
        accentColor = themeColor;
        PrefsCache.saveInt(context, "themeCacheKeyV2", themeColor);
        listener.onThemeColorChanged(this, themeColor);
    }

    public interface ThemeListener {
        void onThemeColorChanged(ThemeColors colors, int themeColor);
    }
}
