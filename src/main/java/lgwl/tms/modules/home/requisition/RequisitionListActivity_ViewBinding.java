/*
 * Binds RequisitionListActivity's four @BindView fields by finding each id in the source view and
 * casting it to the field's type. unbind nulls those fields and drops the target. Calling unbind a
 * second time throws IllegalStateException.
 */
package lgwl.tms.modules.home.requisition;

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

public class RequisitionListActivity_ViewBinding implements Unbinder
{
  public RequisitionListActivity target;

  @UiThread
  public RequisitionListActivity_ViewBinding(RequisitionListActivity target, View source)
  {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or has another type; the
    // quoted field name goes into that error message.
    target.flRequisitionList = Utils.findRequiredViewAsType(source, R.id.flRequisitionList, "field 'flRequisitionList'", TBSmartRefreshRecyclerView.class);
    target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    RequisitionListActivity target = this.target;
    // The target is cleared below, so this check makes a repeated unbind fail loudly rather than
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRequisitionList = null;

    target.searchConditionLL = null;
    target.topSearchConditionLL = null;
    target.searchConditionResetTV = null;
  }
}
