/*
 * Looks up the row's three views by id under source, stores them in the target's fields and keeps
 * the target. unbind clears those fields and then drops the target.
 */
package lgwl.tms.views.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

/**
 * Binds the icon, name and check image of GarneVexView. After unbind these fields are null,
 * so clicks, setDepth and setSelectedState on that row must not run.
 */
public class GarneVexView_ViewBinding implements Unbinder {
    public GarneVexView target;

    @UiThread
    public GarneVexView_ViewBinding(GarneVexView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has the wrong view type, so the layout has to
        // provide all three views.
        target.companyImageView = Utils.findRequiredViewAsType(source, R.id.companyImageView, "field 'companyImageView'", ImageView.class);
        target.companyNameTextView = Utils.findRequiredViewAsType(source, R.id.companyNameTextView, "field 'companyNameTextView'", TextView.class);
        target.selectCompanyImageView = Utils.findRequiredViewAsType(source, R.id.selectCompanyImageView, "field 'selectCompanyImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GarneVexView target = this.target;
        // A repeated unbind fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.companyImageView = null;
        target.companyNameTextView = null;
        target.selectCompanyImageView = null;
    }
}
