/*
 * Keeps the app-wide font size level, loaded from and saved to PrefsCache, and derives text sizes
 * from it for the rest of the UI. setFontSize persists the level and notifies one listener.
 */
package app.ui.state;

import android.content.Context;

import app.util.PrefsCache;

public class FontSizeSettings {
    public static FontSizeSettings instance;
    public int fontSize;
    public FontSizeListener listener;

    public static FontSizeSettings getInstance() {
        if (instance == null) {
            instance = new FontSizeSettings();
        }
        return instance;
    }

    public FontSizeSettings loadFontSize(Context context) {
        fontSize = PrefsCache.getInt(context, "fontCacheKey", 3);
        return this;
    }

    /**
     * Shifts a base size by level in steps of 1 to 2 units; base 12 at level 4 gives 14, and
     * unknown levels keep the base.
     */
    public static float adjustCaptionSize(float base) {
        int size = getInstance().getFontSize();
        switch (size) {
            case 1:
                return base - 2.0f;
            case 2:
                return base - 1.0f;
            case 3:
            default:
                return base;
            case 4:
                return base + 2.0f;
            case 5:
                return base + 4.0f;
        }
    }

    public int getFontSize() {
        // Zero is the field's value before loadFontSize runs, so callers get level 2 until then.
        if (fontSize == 0) {
            fontSize = 2;
        }
        return fontSize;
    }

    /**
     * Body sizes move in steps of 4 from level 2: base 14 at level 5 gives 26.
     */
    public static float adjustBodySize(float base) {
        int size = getInstance().getFontSize();
        switch (size) {
            case 1:
                return base - 4.0f;
            case 2:
            default:
                return base;
            case 3:
                return base + 4.0f;
            case 4:
                return base + 8.0f;
            case 5:
                return base + 12.0f;
        }
    }

    public void setFontSize(Context context, int size) {
        fontSize = size;
        PrefsCache.saveInt(context, "fontCacheKey", size);
        // The listener is called without a null check, so one must be set before this runs.
        listener.onFontSizeChanged(this, size);
    }

    public void setListener(FontSizeListener listener) {
        this.listener = listener;
    }

    public interface FontSizeListener {
        void onFontSizeChanged(FontSizeSettings settings, int size);
    }
}
