/*
 * Binds the four views that HomeStatisticsShipActivity marks with @BindView, finding each by id in
 * the source view and casting it to the field's type; ButterKnife.bind(this) in the activity's
 * onCreate reaches this class. A view that is absent or of the wrong type makes
 * findRequiredViewAsType throw IllegalStateException.
 */
package lgwl.tms.modules.home.statisticsShip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class HomeStatisticsShipActivity_ViewBinding implements Unbinder {
    public HomeStatisticsShipActivity target;

    @UiThread
    public HomeStatisticsShipActivity_ViewBinding(HomeStatisticsShipActivity target, View source) {
        this.target = target;

        target.mStatisticsShipListView = Utils.findRequiredViewAsType(source, R.id.statisticsShipListView, "field 'mStatisticsShipListView'", ListView.class);
        target.searchConditionLL = Utils.findRequiredViewAsType(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
        target.topSearchConditionLL = Utils.findRequiredViewAsType(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
        target.searchConditionResetTV = Utils.findRequiredViewAsType(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeStatisticsShipActivity target = this.target;
        // unbind works only once: it clears the target before nulling the fields, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatisticsShipListView = null;
        target.searchConditionLL = null;
        target.topSearchConditionLL = null;
        target.searchConditionResetTV = null;
    }
}
