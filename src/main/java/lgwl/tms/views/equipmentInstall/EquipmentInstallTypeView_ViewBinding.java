/*
 * Finds the title header and the wrapping type layout of an EquipmentInstallTypeView by id and
 * stores them in its public fields. unbind clears them again. A missing id or a view of another
 * class makes the constructor throw.
 */
package lgwl.tms.views.equipmentInstall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;

public class EquipmentInstallTypeView_ViewBinding implements Unbinder {
  public EquipmentInstallTypeView target;

  @UiThread
  public EquipmentInstallTypeView_ViewBinding(EquipmentInstallTypeView target,
      View source) {
    this.target = target;

    target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
    target.rgEquipmentInstallType = Utils.findRequiredViewAsType(source, R.id.rgEquipmentInstallType, "field 'rgEquipmentInstallType'", LineBreakLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentInstallTypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with the "already cleared" error.
    this.target = null;

    target.titleHeaderView = null;
    target.rgEquipmentInstallType = null;
  }
}
