/*
 * Finds the two views HomeNavFuncView binds by id inside the source view and stores them in its
 * public fields. Setup fails when either view is missing or has another type. unbind clears both
 * fields.
 */
package lgwl.tms.views.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class HomeNavFuncView_ViewBinding implements Unbinder {
  public HomeNavFuncView target;

  @UiThread
  public HomeNavFuncView_ViewBinding(HomeNavFuncView target, View source) {
    // Keeping the target lets unbind clear its fields later and detect a repeat call.
    this.target = target;

    target.llLeftNavBarItems = Utils.findRequiredViewAsType(source, R.id.llLeftNavBarItems, "field 'llLeftNavBarItems'", LinearLayout.class);
    target.homeNavInSearchView = Utils.findRequiredViewAsType(source, R.id.homeNavInSearchView, "field 'homeNavInSearchView'", HomeNavSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavFuncView target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeftNavBarItems = null;
    target.homeNavInSearchView = null;
  }
}
