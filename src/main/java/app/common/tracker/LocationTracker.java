/*
 * Process-wide holder of one LocationTrackerListener and a locked flag. setListener clears the
 * lock and, for a non-null listener, posts one onLocationUpdated call to the main thread. That
 * first update therefore runs after the current main-thread work, not inside setListener. lock and
 * resume only flip the flag, which callers read through isLocked.
 */
package app.common.tracker;

import android.os.Handler;
import android.os.Looper;

/**
 * 相机聚焦的触发与锁定: 设置监听时请求一次初始聚焦; 聚焦进行中 lock, 聚焦结束后 resume.
 */
public class LocationTracker {

    public static LocationTracker instance;

    public static LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    public LocationTrackerListener listener;
    public boolean locked;

    public void setListener(final LocationTrackerListener listener) {
        this.listener = listener;
        this.locked = false;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationUpdated();
                }
            });
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
    }

    public void resume() {
        locked = false;
    }

    public interface LocationTrackerListener {
        void onLocationUpdated();
    }
}
