/*
 * Holds the app-wide on/off switch for the launcher icon badge count and keeps it in PrefsCache.
 * Callers take the lazily created shared instance and call load to read the stored flag. After
 * that, updateBadge passes a count to ShortcutBadger only while the flag is on.
 */
package app.settings;

import android.content.Context;

import lgwl.tms.models.viewmodel.message.VMMessageList;

import app.util.PrefsCache;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeManager {
    public static BadgeManager instance;

    /**
     * Preference key for the badge flag; load and setBadgeEnabled must use the same key.
     */
    public final String badgeKey = "kWLApplyBadgerKey";

    public VMMessageList messageList;

    public BadgeListener listener;

    public boolean badgeEnabled;

    public static BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }

        return instance;
    }

    /**
     * Does nothing while disabled; before load runs, badgeEnabled holds its default false, so no
     * count is applied.
     */
    public void updateBadge(Context context, int badge) {
        if (badgeEnabled) {
            ShortcutBadger.applyCount(context, badge);
        }
    }

    public VMMessageList getMessageList() {
        return messageList;
    }

    public BadgeManager load(Context context) {
        // A missing preference counts as enabled.
        this.badgeEnabled = PrefsCache.getBoolean(context, badgeKey, true);

        return BadgeManager.this;
    }

    public boolean isBadgeEnabled() {
        return badgeEnabled;
    }

    public void setBadgeEnabled(Context context, boolean badgeEnabled) {
        // Returns early when the value is unchanged, so no preference write happens.
        if (this.badgeEnabled == badgeEnabled) {
            return;
        }

        this.badgeEnabled = badgeEnabled;

        PrefsCache.saveBoolean(context, badgeKey, badgeEnabled);
    }

    public void setListener(BadgeListener listener) {
        this.listener = listener;
    }

    public interface BadgeListener {

    }
}
