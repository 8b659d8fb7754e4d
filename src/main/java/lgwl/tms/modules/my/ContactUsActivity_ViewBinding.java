/*
 * Fills ContactUsActivity's four view fields from a root view by id and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws when a view is
 * missing or of the wrong type, so layout mismatches surface at bind time.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    public ContactUsActivity target;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        this.target = target;

        target.contactUsSV = Utils.findRequiredViewAsType(source, R.id.contactUsSV, "field 'contactUsSV'", NestedScrollView.class);
        target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rvPhone, "field 'rvPhone'", RecyclerView.class);
        target.llDialPhone = Utils.findRequiredViewAsType(source, R.id.llDialPhone, "field 'llDialPhone'", LinearLayout.class);
        target.tvDialPhone = Utils.findRequiredViewAsType(source, R.id.tvDialPhone, "field 'tvDialPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        // target is nulled before the fields, so a second unbind throws IllegalStateException
        // rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactUsSV = null;
        target.rvPhone = null;
        target.llDialPhone = null;
        target.tvDialPhone = null;
    }
}
