/*
 * Forwards two kinds of change events to a single listener slot per instance. Two independent
 * instances exist, each created lazily on first request. notifyFirst and notifySecond pass the
 * calling instance to its listener and do nothing when none is set or after clearListener.
 */
package app.settings;

public class ChangeDispatcher {
    public static ChangeDispatcher primaryInstance;
    public static ChangeDispatcher secondaryInstance;
    public DispatcherListener listener;

    public static ChangeDispatcher getPrimaryInstance() {
        if (primaryInstance == null) {
            primaryInstance = new ChangeDispatcher();
        }

        return primaryInstance;
    }

    public static ChangeDispatcher getSecondaryInstance() {
        if (secondaryInstance == null) {
            secondaryInstance = new ChangeDispatcher();
        }

        return secondaryInstance;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * The listener receives this instance, so one listener registered on both instances can tell
     * which one fired.
     */
    public void notifySecond() {
        if (listener != null) {
            listener.onSecondChanged(ChangeDispatcher.this);
        }
    }

    public void notifyFirst() {
        if (listener != null) {
            listener.onFirstChanged(ChangeDispatcher.this);
        }
    }

    /**
     * Replaces any earlier listener, since each instance holds only one.
     */
    public void setListener(DispatcherListener listener) {
        this.listener = listener;
    }

    public interface DispatcherListener {
        void onFirstChanged(ChangeDispatcher dispatcher);

        void onSecondChanged(ChangeDispatcher dispatcher);
    }
}
