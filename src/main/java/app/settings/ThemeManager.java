/*
 * Supplies the app's colors, returning a fixed dark palette whenever NightModeManager reports
 * night mode and daytime values otherwise. Some daytime values come from the user-chosen theme
 * color. load reads that color from PrefsCache, falling back to a color resource, and must run
 * before getters that return themeColor, currentColor or fixedColor, which are 0 until then.
 * setThemeColor updates both theme fields, saves the choice and notifies the listener. Every
 * getter checks night mode on each call, so a mode switch needs no refresh here.
 */
package app.settings;

import android.content.Context;
import android.graphics.Color;

import app.util2.NightModeManager;

import app.util.PrefsCache;

import lgwl.tms.R;

public class ThemeManager {
    public static ThemeManager instance;

    /**
     * Preference key for the chosen color; theme colors saved under any other key are not read.
     */
    public final String themeKey = "themeCacheKeyV2";

    public int themeColor;
    /**
     * Set only in load and used as the daytime toolbar color.
     */
    public int fixedColor;

    /**
     * Always assigned together with themeColor, but getAccentColor reads this field while
     * getHighlightColor and getSecondaryTextColor read themeColor.
     */
    public int currentColor;

    public ThemeListener listener;

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }

        return instance;
    }

    public int getPrimaryBackground() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#0A182D");
        }

        return Color.WHITE;
    }

    public int getSecondaryBackground() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#041023");
        }

        return Color.parseColor("#CCCCCC");
    }

    public int getAccentColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#142350");
        }

        return currentColor;
    }

    public int getDividerColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#44608A");
        }

        return Color.parseColor("#999999");
    }

    public ThemeManager load(Context context) {
        // The theme blue resource is the default when no color has been saved.
        this.themeColor = PrefsCache.getInt(context, themeKey, context.getResources().getColor(R.color.set_theme_theme_blue_color));

        this.currentColor = themeColor;

        this.fixedColor = Color.parseColor("#F8F8FB");

        return ThemeManager.this;
    }

    public int getPanelColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#0E2341");
        }

        return Color.WHITE;
    }

    public int getToolbarColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#041023");
        }

        return fixedColor;
    }

    public int getHintColor() {
        // The same color in both modes, unlike most getters here.
        return Color.parseColor("#44608A");
    }

    public int getWindowBackground() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#0A182D");
        }

        return Color.parseColor("#F8F8FB");
    }

    public int getTextColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#6991B8");
        }

        return Color.BLACK;
    }

    public int getHighlightColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#132249");
        }

        return themeColor;
    }

    public int getMutedTextColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#50739B");
        }

        return Color.parseColor("#7A7A7A");
    }

    public void setThemeColor(Context context, int color) {
        this.themeColor = color;

        this.currentColor = color;

        PrefsCache.saveInt(context, themeKey, this.themeColor);

        // setListener must have been called first, because the listener is invoked without a null
        // check.
        listener.onThemeChanged(ThemeManager.this, color);
    }

    public void setListener(ThemeListener listener) {
        this.listener = listener;
    }

    /**
     * In night mode the navigation color follows the dark highlight color; in daytime it is plain
     * white, not the theme color.
     */
    public int getNavColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return getHighlightColor();
        }

        return Color.WHITE;
    }

    /**
     * The two modes swap roles: at night titles use the body text color, and in daytime they use
     * the theme color through getHighlightColor.
     */
    public int getTitleColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return getTextColor();
        }

        return getHighlightColor();
    }

    public int getIconColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return Color.parseColor("#8B98A2");
        }

        return Color.parseColor("#969696");
    }

    /**
     * In daytime secondary text uses the theme color; at night it falls back to the muted text
     * color.
     */
    public int getSecondaryTextColor() {
        if (NightModeManager.getInstance().isEnabled()) {
            return getMutedTextColor();
        }

        return themeColor;
    }

    public int getWhite() {
        return Color.WHITE;
    }

    public interface ThemeListener {
        void onThemeChanged(ThemeManager manager, int color);
    }
}
