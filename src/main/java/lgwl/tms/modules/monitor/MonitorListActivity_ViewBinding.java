/*
 * Binds the monitor list activity's ListView by id to its monitorListView field, and clears that
 * field again on unbind.
 */
package lgwl.tms.modules.monitor;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

public class MonitorListActivity_ViewBinding implements Unbinder {
    public MonitorListActivity target;

    @UiThread
    public MonitorListActivity_ViewBinding(MonitorListActivity target, View source) {
        this.target = target;

        target.monitorListView = Utils.findRequiredViewAsType(source, R.id.monitorListView, "field 'monitorListView'", ListView.class);
    }

    @Override
    public void unbind() {
        MonitorListActivity target = this.target;
        // A second unbind throws, because the target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monitorListView = null;
    }
}
