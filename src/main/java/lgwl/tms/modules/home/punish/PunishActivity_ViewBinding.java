/*
 * Fills the activity's four view fields by id from a source view through ButterKnife's
 * findRequiredViewAsType, which fails when an id is missing or has a different view class.
 */
package lgwl.tms.modules.home.punish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class PunishActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is held after construction.
     */
    public PunishActivity target;

    @UiThread
    public PunishActivity_ViewBinding(PunishActivity target, View source) {
        this.target = target;

        // The cast target matches each field's declared type, so the layout must use those view
        // classes.
        target.flPunishList = Utils.findRequiredViewAsType(source, R.id.flPunishList, "field 'flPunishList'", TBSmartRefreshRecyclerView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
