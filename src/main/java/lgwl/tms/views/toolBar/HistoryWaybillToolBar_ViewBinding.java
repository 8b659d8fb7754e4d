/*
 * Links a HistoryWaybillToolBar's time text, time title and top line to views found by id in a
 * source view, and nulls those fields on unbind.
 */
package lgwl.tms.views.toolBar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class HistoryWaybillToolBar_ViewBinding implements Unbinder {
  public HistoryWaybillToolBar target;

  @UiThread
  public HistoryWaybillToolBar_ViewBinding(HistoryWaybillToolBar target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.timeTitleTextView = Utils.findRequiredViewAsType(source, R.id.timeTitleTextView, "field 'timeTitleTextView'", TextView.class);
    // topLine is bound as a plain View, so the only check is that the id exists.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryWaybillToolBar target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's view references from the tool bar.
    target.timeTextView = null;
    target.timeTitleTextView = null;
    target.topLine = null;
  }
}
