/*
 * Connects the search box and result list fields of SwtichCarriersActivity to their layout views.
 * It clears them again on unbind, which may run only once.
 */
package lgwl.tms.modules.carriers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class SwtichCarriersActivity_ViewBinding implements Unbinder {
    public SwtichCarriersActivity target;

    @UiThread
    public SwtichCarriersActivity_ViewBinding(SwtichCarriersActivity target, View source) {
        this.target = target;

        target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", TextView.class);
        target.rvSearchCarriers = Utils.findRequiredViewAsType(source, R.id.rvSearchCarriers, "field 'rvSearchCarriers'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SwtichCarriersActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.searchET = null;
        target.rvSearchCarriers = null;
    }
}
