/*
 * Finds the monitor activity's grid container, all-open button, root layout and full-screen pager
 * by id and assigns them to the activity's public fields. The constructor must run before the
 * activity uses those fields, and unbind sets each one back to null.
 */
package lgwl.tms.modules.monitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.monitor.MonitorAllOpenBtn;

public class MonitorActivity_ViewBinding implements Unbinder {
    public MonitorActivity target;

    @UiThread
    public MonitorActivity_ViewBinding(MonitorActivity target, View source) {
        this.target = target;

        // Each lookup must find the id and match the requested type, and the quoted field name is
        // used in the error message when it does not.
        target.monitorLinearLayout = Utils.findRequiredViewAsType(source, R.id.monitorLinearLayout, "field 'monitorLinearLayout'", LinearLayout.class);
        target.monitorAllOpenBtn = Utils.findRequiredViewAsType(source, R.id.monitorAllOpenBtn, "field 'monitorAllOpenBtn'", MonitorAllOpenBtn.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager,"field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MonitorActivity target = this.target;
        // Unbinding is allowed once; a second call throws because the target reference has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monitorLinearLayout = null;
        target.monitorAllOpenBtn = null;
        target.rootLayout = null;
        target.viewPager = null;
    }
}
