/*
 * Assigns the name text, the account-number container and text, and the settings icon, found by id
 * under source, to the target's fields and keeps the target for unbind. unbind clears all four
 * fields.
 */
package lgwl.tms.views.Me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class MeHeaderView_ViewBinding implements Unbinder {
    public MeHeaderView target;

    @UiThread
    public MeHeaderView_ViewBinding(MeHeaderView target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // The container has to be a LinearLayout in the layout, or the cast check throws.
        target.llAccountNumber = Utils.findRequiredViewAsType(source, R.id.llAccountNumber, "field 'llAccountNumber'", LinearLayout.class);
        target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tvAccountNumber, "field 'tvAccountNumber'", TextView.class);
        target.imgNavSetting = Utils.findRequiredViewAsType(source, R.id.imgNavSetting, "field 'imgNavSetting'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeHeaderView target = this.target;
        // Once the first unbind has cleared the target, any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.llAccountNumber = null;
        target.tvAccountNumber = null;
        target.imgNavSetting = null;
    }
}
