/*
 * Assigns the five rule item views of a VerifyPwdTabbar from the inflated layout by id, and clears
 * them again on unbind. ButterKnife.bind in the bar finds this class by its name, which is the
 * target class name plus _ViewBinding.
 */
package lgwl.tms.views.updatePwd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class VerifyPwdTabbar_ViewBinding implements Unbinder {

    public VerifyPwdTabbar target;

    /**
     * Every item must exist and be a VerifyPwdTabbarItem. A missing or wrongly typed id throws
     * with the quoted field description before checkPassword can reach a null item.
     */
    @UiThread
    public VerifyPwdTabbar_ViewBinding(VerifyPwdTabbar target, View source) {
        this.target = target;

        target.itemNumber = Utils.findRequiredViewAsType(source, R.id.itemNumber, "field 'itemNumber'",
                VerifyPwdTabbarItem.class);
        target.itemCapitalization = Utils.findRequiredViewAsType(source, R.id.itemCapitalization,
                "field 'itemCapitalization'", VerifyPwdTabbarItem.class);
        target.itemSmallletter = Utils.findRequiredViewAsType(source, R.id.itemSmallletter,
                "field 'itemSmallletter'", VerifyPwdTabbarItem.class);
        target.itemCharacter = Utils.findRequiredViewAsType(source, R.id.itemCharacter, "field 'itemCharacter'",
                VerifyPwdTabbarItem.class);
        target.itemLength = Utils.findRequiredViewAsType(source, R.id.itemLength, "field 'itemLength'",
                VerifyPwdTabbarItem.class);
    }

    /**
     * Nulls the target reference first, so a repeated call hits the IllegalStateException, then
     * drops each item field. After this, checkPassword would fail on a null item.
     */
    @Override
    @CallSuper
    public void unbind() {
        VerifyPwdTabbar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemNumber = null;
        target.itemCapitalization = null;
        target.itemSmallletter = null;
        target.itemCharacter = null;
        target.itemLength = null;
    }
}
