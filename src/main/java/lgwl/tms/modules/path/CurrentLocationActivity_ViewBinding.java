/*
 * Ties CurrentLocationActivity's map, refresh action, time tips and refresh container fields to
 * views found under the given source view, and clears them again on unbind.
 */
package lgwl.tms.modules.path;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.amap.api.maps.MapView;

import lgwl.tms.R;

public class CurrentLocationActivity_ViewBinding implements Unbinder {
    public CurrentLocationActivity target;

    @UiThread
    public CurrentLocationActivity_ViewBinding(CurrentLocationActivity target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so a layout missing any of these four ids cannot be bound.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.tvRefreshAction = Utils.findRequiredViewAsType(source, R.id.tvRefreshAction, "field 'tvRefreshAction'", TextView.class);
        target.tvTimeTips = Utils.findRequiredViewAsType(source, R.id.tvTimeTips, "field 'tvTimeTips'", TextView.class);
        target.llCurrentLocationRefreshView = Utils.findRequiredViewAsType(source, R.id.llCurrentLocationRefreshView, "field 'llCurrentLocationRefreshView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CurrentLocationActivity target = this.target;
        // unbind may run only once per binding; a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMapView = null;
        target.tvRefreshAction = null;
        target.tvTimeTips = null;
        target.llCurrentLocationRefreshView = null;
    }
}
