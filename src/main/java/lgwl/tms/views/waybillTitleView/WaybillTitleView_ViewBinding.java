/*
 * ButterKnife binding class for WaybillTitleView: it assigns the two TextViews and minLine from
 * source by id, and nulls them on unbind.
 */
package lgwl.tms.views.waybillTitleView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class WaybillTitleView_ViewBinding implements Unbinder {
  public WaybillTitleView target;

  @UiThread
  public WaybillTitleView_ViewBinding(WaybillTitleView target, View source) {
    this.target = target;

    target.startingPointTextView = Utils.findRequiredViewAsType(source, R.id.startingPointTextView, "field 'startingPointTextView'", TextView.class);
    target.emdPointTextView = Utils.findRequiredViewAsType(source, R.id.emdPointTextView, "field 'emdPointTextView'", TextView.class);
    // minLine is a plain View, so no type cast is requested.
    target.minLine = Utils.findRequiredView(source, R.id.minLine, "field 'minLine'");
  }

  @Override
  public void unbind() {
    WaybillTitleView target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startingPointTextView = null;
    target.emdPointTextView = null;
    target.minLine = null;
  }
}
