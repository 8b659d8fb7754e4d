/*
 * Ties PathPlaybackActivity's playback control, time label, speed button and background frame
 * fields to the views with matching ids under the source view, and nulls those fields on unbind.
 */
package lgwl.tms.modules.path;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.path.PathFuncView;

public class PathPlaybackActivity_ViewBinding implements Unbinder {
    public PathPlaybackActivity target;

    @UiThread
    public PathPlaybackActivity_ViewBinding(PathPlaybackActivity target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing or the view is of
        // another type, so all four ids must exist in the layout.
        target.pathFuncView = Utils.findRequiredViewAsType(source, R.id.pathFuncView, "field 'pathFuncView'", PathFuncView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvPlaySpeed = Utils.findRequiredViewAsType(source, R.id.tvPlaySpeed, "field 'tvPlaySpeed'", TextView.class);
        target.flBG = Utils.findRequiredViewAsType(source, R.id.flBG, "field 'flBG'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PathPlaybackActivity target = this.target;
        // A second unbind finds target already cleared and throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.pathFuncView = null;
        target.tvTime = null;
        target.tvPlaySpeed = null;
        target.flBG = null;
    }
}
