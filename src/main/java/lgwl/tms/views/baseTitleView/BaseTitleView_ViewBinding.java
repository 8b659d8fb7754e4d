/*
 * Binds the strip and title fields of BaseTitleView to the views with matching ids in source, and
 * clears them on unbind.
 */
package lgwl.tms.views.baseTitleView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class BaseTitleView_ViewBinding implements Unbinder {
  public BaseTitleView target;

  @UiThread
  public BaseTitleView_ViewBinding(BaseTitleView target, View source) {
    this.target = target;

    // The strip is looked up as a plain View, so any view class with this id is accepted; the
    // title must be a TextView.
    target.vColorView = Utils.findRequiredView(source, R.id.colorView, "field 'vColorView'");
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'tvTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vColorView = null;
    target.tvTitleView = null;
  }
}
