/*
 * Generated ButterKnife binder for MonitorPlayView. ButterKnife.bind finds this class by its name,
 * and the constructor fills each bound field from the given source view. unbind nulls the same
 * fields and may run only once.
 */
package lgwl.tms.views.monitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

import net.renvonia.common.play.VideoView;

public class MonitorPlayView_ViewBinding implements Unbinder {
  public MonitorPlayView target;

  @UiThread
  public MonitorPlayView_ViewBinding(MonitorPlayView target, View source) {
    this.target = target;

    // findRequiredViewAsType casts the match to the given class. It throws IllegalStateException
    // quoting the field description when the id is missing or the view has another type.
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", VideoView.class);
    target.monitorClickPrompt = Utils.findRequiredViewAsType(source, R.id.monitorClickPrompt, "field 'monitorClickPrompt'", ImageView.class);
    target.monitorScreenshot = Utils.findRequiredViewAsType(source, R.id.monitorScreenshot, "field 'monitorScreenshot'", ImageView.class);
    target.monitorMute = Utils.findRequiredViewAsType(source, R.id.monitorMute, "field 'monitorMute'", ImageView.class);
    target.monitorSound = Utils.findRequiredViewAsType(source, R.id.monitorSound, "field 'monitorSound'", ImageView.class);
    target.monitorZoom = Utils.findRequiredViewAsType(source, R.id.monitorZoom, "field 'monitorZoom'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.monitorClickStop = Utils.findRequiredViewAsType(source, R.id.monitorClickStop, "field 'monitorClickStop'", ImageView.class);
    // The field is declared as a plain View, so the untyped lookup is enough.
    target.monitorClickView = Utils.findRequiredView(source, R.id.monitorClickView, "field 'monitorClickView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MonitorPlayView target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference to the view before clearing the fields.
    this.target = null;

    // This list matches the constructor's assignments, so every field set there is released.
    target.numberTextView = null;
    target.surfaceview = null;
    target.monitorClickPrompt = null;
    target.monitorScreenshot = null;
    target.monitorMute = null;
    target.monitorSound = null;
    target.monitorZoom = null;
    target.mProgressBar = null;
    target.monitorClickStop = null;
    target.monitorClickView = null;
  }
}
