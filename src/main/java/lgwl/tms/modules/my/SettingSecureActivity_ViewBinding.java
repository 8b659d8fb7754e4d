/*
 * Looks up the cancellation row in the inflated layout for SettingSecureActivity and nulls it on
 * unbind. A missing or mistyped view throws during binding, and unbinding twice throws
 * IllegalStateException.
 */
package lgwl.tms.modules.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import lgwl.tms.R;

public class SettingSecureActivity_ViewBinding implements Unbinder {
  public SettingSecureActivity target;

  @UiThread
  public SettingSecureActivity_ViewBinding(SettingSecureActivity target, View source) {
    this.target = target;

    target.accountCancellation = Utils.findRequiredViewAsType(source, R.id.accountCancellation, "field 'accountCancellation'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSecureActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountCancellation = null;
  }
}
