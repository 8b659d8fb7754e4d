/*
 * Timer task that carries the listener and the tap count captured when it was scheduled.
 */
package lgwl.tms.views.monitor;

import android.app.Activity;

import java.util.TimerTask;

public class HideStopTask extends TimerTask {
    public final ClickStopListener listener;
    public final int clickCount;

    public HideStopTask(ClickStopListener playView, int clickCount) {
        this.listener = playView;
        this.clickCount = clickCount;
    }

    /**
     * Timer threads must not touch views, so the hide is posted to the UI thread; the view's
     * context must be an Activity.
     */
    @Override
    public void run() {
        ((Activity) listener.playView.context).runOnUiThread(new HideStopRunnable(this));
    }
}
