/*
 * ButterKnife binder that resolves the header cell's icon and title by id, stores them on the
 * target and clears them on unbind.
 */
package lgwl.tms.views.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class HomeHeaderItem_ViewBinding implements Unbinder {
  public HomeHeaderItem target;

  @UiThread
  public HomeHeaderItem_ViewBinding(HomeHeaderItem target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.headerItemIcon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.headerItemTitle, "field 'titleView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeHeaderItem target = this.target;
    // The first unbind set target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
  }
}
