/*
 * Assigns the header's two text views, found by id under source, to the target's public fields and
 * keeps the target so that unbind can clear them. After unbind, both fields are null.
 */
package lgwl.tms.views.Me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class CompanyNavHeaderView_ViewBinding implements Unbinder {
    public CompanyNavHeaderView target;

    @UiThread
    public CompanyNavHeaderView_ViewBinding(CompanyNavHeaderView target, View source) {
        this.target = target;

        // If the id is missing or is not a TextView, the lookup throws, and the message names the
        // field.
        target.tvGarneVex = Utils.findRequiredViewAsType(source, R.id.tvGarneVex, "field 'tvGarneVex'", TextView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyNavHeaderView target = this.target;
        // A second unbind throws because the target reference is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGarneVex = null;
        target.headerTextView = null;
    }
}
