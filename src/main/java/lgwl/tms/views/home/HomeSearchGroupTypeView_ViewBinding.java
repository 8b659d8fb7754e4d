/*
 * Finds tvLeft, vLine and tvRight by id inside the source view and assigns them to the
 * HomeSearchGroupTypeView fields. The two labels must be TextViews, and setup fails if any of the
 * three views is missing. unbind clears all three once and throws if called again.
 */
package lgwl.tms.views.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class HomeSearchGroupTypeView_ViewBinding implements Unbinder {
  public HomeSearchGroupTypeView target;

  @UiThread
  public HomeSearchGroupTypeView_ViewBinding(HomeSearchGroupTypeView target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // vLine is only colored and resized, so it is looked up as a plain View with no type check.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchGroupTypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    target.tvLeft = null;
    target.vLine = null;
    target.tvRight = null;
  }
}
