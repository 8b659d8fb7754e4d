/*
 * Points WLPopupWindowItem's icon and title fields at the ImageView and TextView with those ids in
 * the source view. unbind nulls them again. A missing id or a wrong view type makes the lookup
 * fail at bind time.
 */
package lgwl.tms.views.popupWindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class WLPopupWindowItem_ViewBinding implements Unbinder {
  public WLPopupWindowItem target;

  @UiThread
  public WLPopupWindowItem_ViewBinding(WLPopupWindowItem target, View source) {
    this.target = target;

    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
    target.itemTitleView = Utils.findRequiredViewAsType(source, R.id.itemTitleView, "field 'itemTitleView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WLPopupWindowItem target = this.target;
    // Once target is cleared, any further unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImageView = null;
    target.itemTitleView = null;
  }
}
