/*
 * Wires the four bound view fields of TerminalManageListActivity to views found under a source
 * view, and nulls them again on unbind.
 */
package lgwl.tms.modules.home.terminalManage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshSwipeRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class TerminalManageListActivity_ViewBinding implements Unbinder {
  public TerminalManageListActivity target;

  @UiThread
  public TerminalManageListActivity_ViewBinding(TerminalManageListActivity target, View source) {
    this.target = target;

    target.flTerminalManageList = Utils.findRequiredViewAsType(source, R.id.flTerminalManageList, "field 'flTerminalManageList'", TBSmartRefreshSwipeRecyclerView.class);
    target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }

  @Override
  public void unbind() {
    TerminalManageListActivity target = this.target;
    // A second unbind throws. The target reference is dropped before its fields are nulled, so the
    // binding keeps no link to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTerminalManageList = null;
    target.searchConditionLL = null;
    target.topSearchConditionLL = null;
    target.searchConditionResetTV = null;
  }
}
