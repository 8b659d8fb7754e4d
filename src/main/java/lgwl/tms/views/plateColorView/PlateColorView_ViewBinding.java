/*
 * Attaches PlateColorView's title header and color layout to the views with those ids in the given
 * source view. It detaches them again on unbind. findRequiredViewAsType fails if an id is missing
 * or the view has another type.
 */
package lgwl.tms.views.plateColorView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;

public class PlateColorView_ViewBinding implements Unbinder {
  public PlateColorView target;

  @UiThread
  public PlateColorView_ViewBinding(PlateColorView target, View source) {
    this.target = target;

    target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
    target.rgPlateColor = Utils.findRequiredViewAsType(source, R.id.rgPlateColor, "field 'rgPlateColor'", LineBreakLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PlateColorView target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleHeaderView = null;
    target.rgPlateColor = null;
  }
}
