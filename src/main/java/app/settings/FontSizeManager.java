/*
 * Stores a font level in PrefsCache and maps it to size offsets for text. load reads the stored
 * level, using 3 when none is saved. setFontSize saves a new level and notifies the listener. The
 * static adjust methods read the shared instance's level to shift a size passed in.
 */
package app.settings;

import android.content.Context;

import app.util.PrefsCache;

public class FontSizeManager {
    public static FontSizeManager instance;

    public final String fontKey = "fontCacheKey";

    public int fontSize;

    public FontSizeListener listener;

    /**
     * Shifts a size by the current level: level 1 turns 14 into 12, level 4 turns 14 into 16, and
     * level 3 or any value outside 1 to 5 leaves it unchanged.
     */
    public static float adjustFontSizeStep(float size) {
        switch (getInstance().getFontSize()) {
            case 1:
                size -= 2;
                break;
            case 2:
                size -= 1;
                break;
            case 3:
                break;
            case 4:
                size += 2;
                break;
            case 5:
                size += 4;
                break;
        }

        return size;
    }

    /**
     * Here level 2 is the neutral point and each level adds 4: level 5 turns 20 into 32, level 1
     * turns it into 16, and values outside 1 to 5 pass through.
     */
    public static float adjustFontSizeRange(float pixel) {
        switch (getInstance().getFontSize()) {
            case 1:
                pixel -= 4;
                break;
            case 2:
                break;
            case 3:
                pixel += 4;
                break;
            case 4:
                pixel += 8;
                break;
            case 5:
                pixel += 12;
                break;
        }

        return pixel;
    }

    public static FontSizeManager getInstance() {
        if (instance == null) {
            instance = new FontSizeManager();
        }

        return instance;
    }

    public int getFontSize() {
        // Before load, the field is 0 and is read as level 2, while load's default for a missing
        // preference is 3.
        if (fontSize == 0) {
            fontSize = 2;
        }

        return fontSize;
    }

    public FontSizeManager load(Context context) {
        this.fontSize = PrefsCache.getInt(context, fontKey, 3);

        return FontSizeManager.this;
    }

    public void setFontSize(Context context, int size) {
        this.fontSize = size;

        PrefsCache.saveInt(context, fontKey, size);

        // setListener must have been called first, because the listener is invoked without a null
        // check.
        listener.onSizeChanged(FontSizeManager.this, size);
    }

    public void setListener(FontSizeListener listener) {
        this.listener = listener;
    }

    public interface FontSizeListener {
        void onSizeChanged(FontSizeManager manager, int size);
    }
}
