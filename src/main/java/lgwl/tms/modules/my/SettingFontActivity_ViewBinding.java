/*
 * Fills SettingFontActivity's picker and preview list fields from the layout and nulls both on
 * unbind. A missing or mistyped view throws while binding, and a second unbind throws
 * IllegalStateException.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.font.MySettingFontView;

public class SettingFontActivity_ViewBinding implements Unbinder {
  public SettingFontActivity target;

  @UiThread
  public SettingFontActivity_ViewBinding(SettingFontActivity target, View source) {
    this.target = target;

    target.settingFontView = Utils.findRequiredViewAsType(source, R.id.settingFontView, "field 'settingFontView'", MySettingFontView.class);
    target.rvShowFont = Utils.findRequiredViewAsType(source, R.id.rvShowFont, "field 'rvShowFont'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFontActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingFontView = null;
    target.rvShowFont = null;
  }
}
