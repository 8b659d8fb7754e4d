/*
 * ButterKnife binder that looks up the title header and the line-break button row by id in the
 * source view, casts them and stores them on the target. unbind clears those fields again.
 */
package lgwl.tms.views.equipmentTypeView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;

public class EquipmentTypeView_ViewBinding implements Unbinder {
  public EquipmentTypeView target;

  @UiThread
  public EquipmentTypeView_ViewBinding(EquipmentTypeView target, View source) {
    this.target = target;

    target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
    target.rgPlateColor = Utils.findRequiredViewAsType(source, R.id.rgPlateColor, "field 'rgPlateColor'", LineBreakLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EquipmentTypeView target = this.target;
    // The first unbind sets target to null, so a second call finds null and throws; each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleHeaderView = null;
    target.rgPlateColor = null;
  }
}
