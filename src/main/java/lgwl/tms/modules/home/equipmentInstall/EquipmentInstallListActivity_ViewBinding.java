package lgwl.tms.modules.home.equipmentInstall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c_2;

import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class EquipmentInstallListActivity_ViewBinding implements Unbinder {
  public EquipmentInstallListActivity target;

  @UiThread
  public EquipmentInstallListActivity_ViewBinding(EquipmentInstallListActivity target, View source) {
    this.target = target;

    target.flEquipmentInstallList = c_2.d(source, R.id.flEquipmentInstallList, "field 'flEquipmentInstallList'", TBSmartRefreshRecyclerView.class);
    target.searchConditionLL = c_2.d(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = c_2.d(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = c_2.d(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentInstallListActivity target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are nulled so the activity keeps no reference to them after unbind.
    target.flEquipmentInstallList = null;
    target.searchConditionLL = null;
    target.topSearchConditionLL = null;
    target.searchConditionResetTV = null;
  }
}
