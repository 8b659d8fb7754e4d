/*
 * Attaches four views of an inflated layout to an Equipment2GListFragment: the list, the condition
 * chip container, the condition bar and the reset label. Each is looked up by id in the source
 * view and must exist with the expected type, or construction fails. unbind clears the same four
 * fields.
 */
package lgwl.tms.modules.home.equipment;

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

public class Equipment2GListFragment_ViewBinding implements Unbinder {
    public Equipment2GListFragment target;

    @UiThread
    public Equipment2GListFragment_ViewBinding(Equipment2GListFragment target, View source) {
        this.target = target;

        target.flEquipmentListView = Utils.findRequiredViewAsType(source, R.id.flEquipmentListView, "field 'flEquipmentListView'", TBSmartRefreshRecyclerView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Equipment2GListFragment target = this.target;
        // unbind can succeed only once: the binder drops its target before clearing the fields, so
        // a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flEquipmentListView = null;
        target.searchConditionLL = null;
        target.topSearchConditionLL = null;
        target.searchConditionResetTV = null;
    }
}
