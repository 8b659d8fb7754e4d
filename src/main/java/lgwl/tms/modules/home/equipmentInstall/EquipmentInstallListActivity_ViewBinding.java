/*
 * Connects the four bound view fields of EquipmentInstallListActivity to their views by id. The
 * constructor looks each one up in the source view and casts it to its field type. unbind clears
 * those fields and drops the target, and it can be used only once per binding.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class EquipmentInstallListActivity_ViewBinding implements Unbinder {
  public EquipmentInstallListActivity target;

  @UiThread
  public EquipmentInstallListActivity_ViewBinding(EquipmentInstallListActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception that is thrown when the id is absent
    // or the view has another type.
    target.flEquipmentInstallList = Utils.findRequiredViewAsType(source, R.id.flEquipmentInstallList, "field 'flEquipmentInstallList'", TBSmartRefreshRecyclerView.class);
    target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentInstallListActivity target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flEquipmentInstallList = null;
    target.searchConditionLL = null;
    target.topSearchConditionLL = null;
    target.searchConditionResetTV = null;
  }
}
