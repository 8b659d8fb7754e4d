/*
 * Forwards text notices from a lazily created shared instance to the one listener last set.
 */
package app.notice3;

import android.content.Context;

public class NoticeManager {
    public static NoticeManager instance;
    public NoticeListener listener;

    public static NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public void sendNotice(String notice) {
        // Null or empty text, or no listener, means the notice is dropped; the listener gets null,
        // not this manager, as its first argument.
        if (notice != null && notice.length() > 0 && listener != null) {
            listener.onNotice(null, notice);
        }
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    public NoticeManager init(Context context) {
        return this;
    }

    public interface NoticeListener {
        void onNotice(NoticeManager mrg, String notice);
    }
}
