/*
 * Connects the fragment's four view fields to views found by id in the given source view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when a view is
 * absent or of another type.
 */
package lgwl.tms.modules.home.equipment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class EquipmentVideoListFragment_ViewBinding implements Unbinder {
  public EquipmentVideoListFragment target;

  @UiThread
  public EquipmentVideoListFragment_ViewBinding(EquipmentVideoListFragment target, View source) {
    this.target = target;
    target.flEquipmentListView = Utils.findRequiredViewAsType(source, R.id.flEquipmentListView, "field 'flEquipmentListView'", TBSmartRefreshRecyclerView.class);
    target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }

    @Override
    public void unbind() {
        EquipmentVideoListFragment target = this.target;
        // A second unbind throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the fragment.
        this.target = null;

        target.flEquipmentListView = null;
        target.searchConditionLL = null;
        target.topSearchConditionLL = null;
        target.searchConditionResetTV = null;
    }
}
