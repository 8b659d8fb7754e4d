/*
 * Fills SettingActivity's view fields from the inflated layout and clears them again. The
 * constructor looks up each id in source and stores the typed view in the matching field. unbind
 * nulls the same thirteen fields and detaches the target, so a second unbind fails.
 * ButterKnife.bind(this) in SettingActivity.onCreate reaches this class.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.System.AppUpdateVersionView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.tvSetAccountView = Utils.findRequiredViewAsType(source, R.id.tvSetAccountView, "field 'tvSetAccountView'", SuperTextView.class);
    target.setFontView = Utils.findRequiredViewAsType(source, R.id.setFontView, "field 'setFontView'", SuperTextView.class);
    target.setThemeView = Utils.findRequiredViewAsType(source, R.id.setThemeView, "field 'setThemeView'", SuperTextView.class);
    target.updatePwdView = Utils.findRequiredViewAsType(source, R.id.updatePwdView, "field 'updatePwdView'", SuperTextView.class);
    target.updatePayPwdView = Utils.findRequiredViewAsType(source, R.id.updatePayPwdView, "field 'updatePayPwdView'", SuperTextView.class);
    target.cleanCacheView = Utils.findRequiredViewAsType(source, R.id.cleanCacheView, "field 'cleanCacheView'", SuperTextView.class);
    target.setLogoutBtn = Utils.findRequiredViewAsType(source, R.id.setLogoutBtn, "field 'setLogoutBtn'", ColorfulButton.class);
    target.setNocturnalPatternView = Utils.findRequiredViewAsType(source, R.id.setNocturnalPatternView, "field 'setNocturnalPatternView'", SuperTextView.class);
    target.cheakUpdateView = Utils.findRequiredViewAsType(source, R.id.cheakUpdateView, "field 'cheakUpdateView'", SuperTextView.class);
    target.accountSecure = Utils.findRequiredViewAsType(source, R.id.accountSecure, "field 'accountSecure'", SuperTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SuperTextView.class);
    target.appUpdateVersionView = Utils.findRequiredViewAsType(source, R.id.appUpdateVersionView, "field 'appUpdateVersionView'", AppUpdateVersionView.class);
    target.settSV = Utils.findRequiredViewAsType(source, R.id.settSV, "field 'settSV'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled.
    this.target = null;

    target.tvSetAccountView = null;
    target.setFontView = null;
    target.setThemeView = null;
    target.updatePwdView = null;
    target.updatePayPwdView = null;
    target.cleanCacheView = null;
    target.setLogoutBtn = null;
    target.setNocturnalPatternView = null;
    target.cheakUpdateView = null;
    target.accountSecure = null;
    target.tvTips = null;
    target.appUpdateVersionView = null;
    target.settSV = null;
  }
}
