package lgwl.tms.modules.my;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.allen.library.SuperTextView;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.System.AppUpdateVersionView;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvSetAccountView = ViewFinder.findViewAsType(source, R.id.tvSetAccountView, "field 'tvSetAccountView'", SuperTextView.class);
    target.setFontView = ViewFinder.findViewAsType(source, R.id.setFontView, "field 'setFontView'", SuperTextView.class);
    target.setThemeView = ViewFinder.findViewAsType(source, R.id.setThemeView, "field 'setThemeView'", SuperTextView.class);
    target.updatePwdView = ViewFinder.findViewAsType(source, R.id.updatePwdView, "field 'updatePwdView'", SuperTextView.class);
    target.updatePayPwdView = ViewFinder.findViewAsType(source, R.id.updatePayPwdView, "field 'updatePayPwdView'", SuperTextView.class);
    target.cleanCacheView = ViewFinder.findViewAsType(source, R.id.cleanCacheView, "field 'cleanCacheView'", SuperTextView.class);
    target.setLogoutBtn = ViewFinder.findViewAsType(source, R.id.setLogoutBtn, "field 'setLogoutBtn'", ColorfulButton.class);
    target.setNocturnalPatternView = ViewFinder.findViewAsType(source, R.id.setNocturnalPatternView, "field 'setNocturnalPatternView'", SuperTextView.class);
    target.cheakUpdateView = ViewFinder.findViewAsType(source, R.id.cheakUpdateView, "field 'cheakUpdateView'", SuperTextView.class);
    target.accountSecure = ViewFinder.findViewAsType(source, R.id.accountSecure, "field 'accountSecure'", SuperTextView.class);
    target.tvTips = ViewFinder.findViewAsType(source, R.id.tvTips, "field 'tvTips'", SuperTextView.class);
    target.appUpdateVersionView = ViewFinder.findViewAsType(source, R.id.appUpdateVersionView, "field 'appUpdateVersionView'", AppUpdateVersionView.class);
    target.settSV = ViewFinder.findViewAsType(source, R.id.settSV, "field 'settSV'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
