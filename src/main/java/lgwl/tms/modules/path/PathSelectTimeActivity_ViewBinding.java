/*
 * Connects PathSelectTimeActivity's view fields to their views, found by id under a source view,
 * and clears them again. The constructor fills each field, checking that the view exists and, for
 * typed fields, casting it to that type. unbind sets every field back to null and can be called
 * only once.
 */
package lgwl.tms.modules.path;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.home.LineBreakLayout;

public class PathSelectTimeActivity_ViewBinding  implements Unbinder {
    /**
     * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private PathSelectTimeActivity target;

    @UiThread
    public PathSelectTimeActivity_ViewBinding(PathSelectTimeActivity target, View source) {
        this.target = target;

        // A missing id raises an exception that includes the quoted field description, so each
        // lookup fails early and names the field.
        target.llCustomTime = Utils.findRequiredViewAsType(source, R.id.llCustomTime, "field 'llCustomTime'", LinearLayout.class);
        target.tvStatrTime = Utils.findRequiredViewAsType(source, R.id.tvStatrTime, "field 'tvStatrTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.lblTimeSelect = Utils.findRequiredViewAsType(source, R.id.lblTimeSelect, "field 'lblTimeSelect'", LineBreakLayout.class);
        target.vLineStatrTime = Utils.findRequiredView(source, R.id.vLineStatrTime, "field 'vLineStatrTime'");
        target.vLineEndTime = Utils.findRequiredView(source, R.id.vLineEndTime, "field 'vLineEndTime'");
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tvTimeSlot, "field 'tvTimeSlot'", TextView.class);
    }

    public void unbind() {
        PathSelectTimeActivity target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.llCustomTime = null;
        target.tvStatrTime = null;
        target.tvEndTime = null;
        target.lblTimeSelect = null;
        target.vLineStatrTime = null;
        target.vLineEndTime = null;
        target.tvSubmit = null;
        target.tvTimeSlot = null;
    }
}
