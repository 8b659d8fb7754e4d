/*
 * Hides the stop button on the UI thread only if playback is running, the button is visible, and
 * no tap came after the hide was scheduled.
 */
package lgwl.tms.views.monitor;

import android.view.View;

/**
 * 隐藏停止按钮
 */
public class HideStopRunnable implements Runnable {
    public final HideStopTask task;

    public HideStopRunnable(HideStopTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener.playView.isPlayed() && task.listener.playView.monitorClickStop.getVisibility() == View.VISIBLE
                && task.listener.playView.clickCount == task.clickCount) {
            task.listener.playView.monitorClickStop.setVisibility(View.GONE);
        }
    }
}
