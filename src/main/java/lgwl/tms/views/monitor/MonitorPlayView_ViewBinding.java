package lgwl.tms.views.monitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;

import net.renvonia.common.play.VideoView;

/**
 * Fills MonitorPlayView's fields from source by id. initView uses these fields right after
 * binding, so the layout must contain every id listed.
 */
public class MonitorPlayView_ViewBinding implements Unbinder {
  public MonitorPlayView target;

  @UiThread
  public MonitorPlayView_ViewBinding(MonitorPlayView target, View source) {
    this.target = target;

    target.numberTextView = ViewFinder.findViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.surfaceview = ViewFinder.findViewAsType(source, R.id.surfaceview, "field 'surfaceview'", VideoView.class);
    target.monitorClickPrompt = ViewFinder.findViewAsType(source, R.id.monitorClickPrompt, "field 'monitorClickPrompt'", ImageView.class);
    target.monitorScreenshot = ViewFinder.findViewAsType(source, R.id.monitorScreenshot, "field 'monitorScreenshot'", ImageView.class);
    target.monitorMute = ViewFinder.findViewAsType(source, R.id.monitorMute, "field 'monitorMute'", ImageView.class);
    target.monitorSound = ViewFinder.findViewAsType(source, R.id.monitorSound, "field 'monitorSound'", ImageView.class);
    target.monitorZoom = ViewFinder.findViewAsType(source, R.id.monitorZoom, "field 'monitorZoom'", ImageView.class);
    target.mProgressBar = ViewFinder.findViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.monitorClickStop = ViewFinder.findViewAsType(source, R.id.monitorClickStop, "field 'monitorClickStop'", ImageView.class);
    // monitorClickView is only given a click listener, so it is found without a type check.
    target.monitorClickView = ViewFinder.findView(source, R.id.monitorClickView, "field 'monitorClickView'");
  }
}
