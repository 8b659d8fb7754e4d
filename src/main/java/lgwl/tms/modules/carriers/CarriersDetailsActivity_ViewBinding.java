/*
 * Connects the seven view fields of CarriersDetailsActivity to their layout views by id, and
 * disconnects them on unbind. The constructor looks up each id in the given root view and casts
 * it. It throws if a view is missing or has the wrong type. unbind nulls the same fields and
 * refuses a second call.
 */
package lgwl.tms.modules.carriers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.carriersDetails.CarriersDetailsInfoView;

public class CarriersDetailsActivity_ViewBinding implements Unbinder {
    public CarriersDetailsActivity target;

    @UiThread
    public CarriersDetailsActivity_ViewBinding(CarriersDetailsActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.flBG = Utils.findRequiredViewAsType(source, R.id.flBG, "field 'flBG'", FrameLayout.class);
        target.tvCarriersName = Utils.findRequiredViewAsType(source, R.id.tvCarriersName, "field 'tvCarriersName'", TextView.class);
        target.tvCarriersAddress = Utils.findRequiredViewAsType(source, R.id.tvCarriersAddress, "field 'tvCarriersAddress'", TextView.class);
        target.llInfoViewEmail = Utils.findRequiredViewAsType(source, R.id.llInfoViewEmail, "field 'llInfoViewEmail'", CarriersDetailsInfoView.class);
        target.llInfoViewFax = Utils.findRequiredViewAsType(source, R.id.llInfoViewFax, "field 'llInfoViewFax'", CarriersDetailsInfoView.class);
        target.llInfoViewTephone1 = Utils.findRequiredViewAsType(source, R.id.llInfoViewTephone1, "field 'llInfoViewTephone1'", CarriersDetailsInfoView.class);
        target.llInfoViewTephone2 = Utils.findRequiredViewAsType(source, R.id.llInfoViewTephone2, "field 'llInfoViewTephone2'", CarriersDetailsInfoView.class);
    }

    @Override
    public void unbind() {
        CarriersDetailsActivity target = this.target;
        // target doubles as the bound flag. Null means unbind has already run, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        this.target = null;


        target.flBG = null;
        target.tvCarriersName = null;
        target.tvCarriersAddress = null;
        target.llInfoViewEmail = null;
        target.llInfoViewFax = null;
        target.llInfoViewTephone1 = null;
        target.llInfoViewTephone2 = null;
    }
}
