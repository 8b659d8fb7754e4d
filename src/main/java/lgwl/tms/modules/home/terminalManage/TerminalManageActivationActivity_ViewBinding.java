/*
 * Binds llBG, llSearchSim and signSubmitBtn of TerminalManageActivationActivity by id from the
 * source view, casting each to its field's type; a view that is absent or of another type makes
 * the lookup throw IllegalStateException.
 */
package lgwl.tms.modules.home.terminalManage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.terminalManage.TerminalManageView;

public class TerminalManageActivationActivity_ViewBinding implements Unbinder {
    public TerminalManageActivationActivity target;

    @UiThread
    public TerminalManageActivationActivity_ViewBinding(TerminalManageActivationActivity target, View source) {
        this.target = target;

        target.llBG = Utils.findRequiredViewAsType(source, R.id.llBG, "field 'llBG'", LinearLayout.class);
        target.llSearchSim = Utils.findRequiredViewAsType(source, R.id.llSearchSim, "field 'llSearchSim'", TerminalManageView.class);
        target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
    }

    @Override
    public void unbind() {
        TerminalManageActivationActivity target = this.target;
        // A second unbind throws, because the target reference is cleared before the three view
        // fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBG = null;
        target.llSearchSim = null;
        target.signSubmitBtn = null;
    }
}
