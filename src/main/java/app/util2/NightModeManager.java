/*
 * Holds the night mode flag on a shared instance, reads it from PrefsCache under KEY with false as
 * default, and on each change saves it and notifies the listener.
 */
package app.util2;

import android.content.Context;

import app.util.PrefsCache;

public class NightModeManager {
    //是否是单例模式
    public static NightModeManager instance;
    public final String KEY = "kNocturnalPatternKeyV2";
    public boolean enabled;
    public OnNightModeChangeListener listener;

    public static NightModeManager getInstance() {
        if (instance == null) {
            instance = new NightModeManager();
        }
        return instance;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns this so loading can be chained after getInstance.
     */
    public NightModeManager loadState(Context context) {
        enabled = PrefsCache.getBoolean(context, KEY, false);

        return this;
    }

    public void setEnabled(Context context, boolean enabled) {
        this.enabled = enabled;
        PrefsCache.saveBoolean(context, KEY, this.enabled);

        // The listener is called without a null check, so setListener must run before setEnabled.
        listener.onNightModeChanged(this, this.enabled);
    }

    public interface OnNightModeChangeListener {
        void onNightModeChanged(NightModeManager manager, boolean newValue);
    }

    public void setListener(OnNightModeChangeListener listener) {
        this.listener = listener;
    }
}
