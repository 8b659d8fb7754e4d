/*
 * Binds the account list container and group heading of SettingAccountActivity by id, and nulls
 * both fields on unbind. Both lookups fail with an error when the id is absent or has another view
 * type. Unbinding twice throws IllegalStateException because the target is cleared the first time.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lgwl.tms.R;

public class SettingAccountActivity_ViewBinding implements Unbinder {
  public SettingAccountActivity target;

  @UiThread
  public SettingAccountActivity_ViewBinding(SettingAccountActivity target, View source) {
    this.target = target;

    target.llAccountList = Utils.findRequiredViewAsType(source, R.id.llAccountList, "field 'llAccountList'", LinearLayout.class);
    target.tvGrounpText = Utils.findRequiredViewAsType(source, R.id.tvGrounpText, "field 'tvGrounpText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAccountList = null;
    target.tvGrounpText = null;
  }
}
