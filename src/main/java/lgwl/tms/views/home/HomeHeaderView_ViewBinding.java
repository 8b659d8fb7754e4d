/*
 * ButterKnife binder that finds the header's function row by id, assigns it to the target and
 * clears it on unbind. A second unbind throws because target is already null.
 */
package lgwl.tms.views.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class HomeHeaderView_ViewBinding implements Unbinder {
  public HomeHeaderView target;

  @UiThread
  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    target.llHomeFuncView = Utils.findRequiredViewAsType(source, R.id.llHomeFuncView, "field 'llHomeFuncView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHomeFuncView = null;
  }
}
