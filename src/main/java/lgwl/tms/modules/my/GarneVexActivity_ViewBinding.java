/*
 * Binds GarneVexActivity's three @BindView fields for ButterKnife. The constructor finds each view
 * by id in source and casts it to the field's type, failing when a required view is absent, and
 * unbind sets the fields back to null. ButterKnife.bind(this) in the activity's onCreate reaches
 * this class through its _ViewBinding name.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.Me.GarneVexView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class GarneVexActivity_ViewBinding implements Unbinder {

    public GarneVexActivity target;

    @UiThread
    public GarneVexActivity_ViewBinding(GarneVexActivity target, View source) {
        this.target = target;

        // 切换公司
        target.allCompanyView = Utils.findRequiredViewAsType(source, R.id.allCompanyView, "field 'allCompanyView'", GarneVexView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
        target.companyListView = Utils.findRequiredViewAsType(source, R.id.companyListView, "field 'companyListView'", TopSmartRefreshRecyclerView.class);

    }

    @Override
    public void unbind() {
        GarneVexActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allCompanyView = null;
        target.headerLayout = null;
        target.companyListView = null;
    }
}
