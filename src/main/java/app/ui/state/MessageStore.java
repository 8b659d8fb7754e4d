/*
 * Holds the current message list and the badge setting, and turns push payload JSON into message
 * lists for one listener. The badge flag is loaded from PrefsCache and gates ShortcutBadger
 * updates. The stored list changes only through setMessageList.
 */
package app.ui.state;

import android.content.Context;

import lgwl.tms.models.viewmodel.apns.VMApsNotification;
import lgwl.tms.models.viewmodel.message.VMMessageList;

import app.util.PrefsCache;

public class MessageStore {
    public static MessageStore instance;
    public MessageListener listener;
    public VMMessageList messageList;
    public boolean badgeEnabled;

    public static MessageStore getInstance() {
        if (instance == null) {
            instance = new MessageStore();
        }
        return instance;
    }

    public MessageStore loadBadgeSetting(Context context) {
        // Defaults to on when nothing has been saved.
        badgeEnabled = PrefsCache.getBoolean(context, "kWLApplyBadgerKey", true);
        return this;
    }

    public VMMessageList dispatchPayload(String payload) {
        if (payload != null && payload.length() > 0 && listener != null) {
            // The parsed list goes to the listener with null as the store argument and is not kept
            // in messageList.
            VMMessageList list = parsePayload(payload);
            listener.onMessageList(null, list);
        }
        return null;
    }

    public VMMessageList parsePayload(String payload) {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        // Parses twice: the payload becomes a VMApsNotification, whose extras string is then
        // parsed as the message list.
        VMApsNotification notification = parser.fromJson(payload, VMApsNotification.class);
        return parser.fromJson(notification.getExtras(), VMMessageList.class);
    }

    public boolean isBadgeEnabled() {
        return badgeEnabled;
    }

    public void updateBadge(Context context, int count) {
        if (badgeEnabled) {
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, count);
        }
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void setMessageList(VMMessageList list) {
        messageList = list;
    }

    public void setBadgeEnabled(Context context, boolean enabled) {
        // Returning early on an unchanged value avoids a needless preferences write.
        if (badgeEnabled == enabled) {
            return;
        }
        badgeEnabled = enabled;
        PrefsCache.saveBoolean(context, "kWLApplyBadgerKey", enabled);
    }

    public VMMessageList getMessageList() {
        return messageList;
    }

    public interface MessageListener {
        void onMessageList(MessageStore store, VMMessageList list);
    }
}
