/*
 * Shows or hides the stop button when the video area is tapped during playback or loading. Showing
 * it schedules a hide two seconds later, tagged with the current tap count.
 */
package lgwl.tms.views.monitor;

import android.view.View;

import java.util.Timer;

/**
 * 点击视频区域显示或隐藏停止按钮
 */
public class ClickStopListener implements View.OnClickListener {

    public final MonitorPlayView playView;

    public ClickStopListener(MonitorPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(View v) {
        // Each tap bumps the shared counter, so a hide scheduled by an earlier tap sees a newer
        // count and does nothing.
        playView.clickCount++;
        Timer timer = new Timer();
        int count = playView.clickCount;
        if ((playView.isPlayed() || playView.loading)
                && playView.monitorClickStop.getVisibility() == View.GONE) {
            playView.monitorClickStop.setVisibility(View.VISIBLE);
            //2秒后自动隐藏
            timer.schedule(new HideStopTask(this, count), 2000);
        } else if ((playView.isPlayed() || playView.loading)
                && playView.monitorClickStop.getVisibility() == View.VISIBLE) {
            playView.monitorClickStop.setVisibility(View.GONE);
            timer.cancel();
        }
    }
}
