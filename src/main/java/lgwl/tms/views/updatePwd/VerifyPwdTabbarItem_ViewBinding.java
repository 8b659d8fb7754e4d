/*
 * Links a VerifyPwdTabbarItem to its icon and title views in the inflated layout, and undoes the
 * link on unbind.
 */
package lgwl.tms.views.updatePwd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class VerifyPwdTabbarItem_ViewBinding implements Unbinder {

    public VerifyPwdTabbarItem target;

    /**
     * Each lookup throws an exception naming the field if the id is absent or the view has another
     * type, so layout mismatches show up at bind time.
     */
    @UiThread
    public VerifyPwdTabbarItem_ViewBinding(VerifyPwdTabbarItem target, View source) {
        this.target = target;

        target.imgTip = Utils.findRequiredViewAsType(source, R.id.imgTip, "field 'imgTip'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
                TextView.class);
    }

    /**
     * A second unbind throws, because the first one clears target.
     */
    @Override
    @CallSuper
    public void unbind() {
        VerifyPwdTabbarItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgTip = null;
        target.tvTitle = null;
    }
}
