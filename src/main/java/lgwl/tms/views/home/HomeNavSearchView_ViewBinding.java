/*
 * Finds the tvTips TextView by id in the source view and stores it in HomeNavSearchView.tvTips.
 * Setup fails if the view is absent or is not a TextView. unbind nulls the field.
 */
package lgwl.tms.views.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class HomeNavSearchView_ViewBinding implements Unbinder {
  public HomeNavSearchView target;

  @UiThread
  public HomeNavSearchView_ViewBinding(HomeNavSearchView target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavSearchView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
  }
}
