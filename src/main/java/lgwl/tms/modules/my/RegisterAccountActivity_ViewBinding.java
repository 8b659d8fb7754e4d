/*
 * Binds the two layout views that RegisterAccountActivity declares with @BindView into its public
 * fields and nulls them on unbind. The form rows and submit button are created in code, so they
 * are not looked up here. A second unbind throws IllegalStateException because the target is
 * cleared the first time.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lgwl.tms.R;

public class RegisterAccountActivity_ViewBinding implements Unbinder {
  public RegisterAccountActivity target;

  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target, View source) {
    this.target = target;

    target.updatePwdLinearLayout = Utils.findRequiredViewAsType(source, R.id.updatePwdLinearLayout, "field 'updatePwdLinearLayout'", LinearLayout.class);
    target.updatePwdSV = Utils.findRequiredViewAsType(source, R.id.updatePwdSV, "field 'updatePwdSV'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updatePwdLinearLayout = null;
    target.updatePwdSV = null;
  }
}
