/*
 * Connects a TabbarItem's four public view fields to the views found by id in a source view, and
 * clears them on unbind.
 */
package lgwl.tms.views.tabbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class TabbarItem_ViewBinding implements Unbinder {
  public TabbarItem target;

  @UiThread
  public TabbarItem_ViewBinding(TabbarItem target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.txvTabName = Utils.findRequiredViewAsType(source, R.id.txvTabName, "field 'txvTabName'", TextView.class);
    target.tvBage = Utils.findRequiredViewAsType(source, R.id.tvBage, "field 'tvBage'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TabbarItem target = this.target;
    // target acts as the bound flag: once it is nulled, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txvTabName = null;
    target.tvBage = null;
    target.background = null;
  }
}
