/*
 * Fills MainActivity's three bound view fields by id from the source view, failing through
 * findRequiredViewAsType when a view is missing. unbind clears the fields.
 */
package lgwl.tms;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.views.System.AppUpdateVersionView;
import lgwl.tms.views.tabbar.Tabber;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.appUpdateVersionView = Utils.findRequiredViewAsType(source, R.id.appUpdateVersionView, "field 'appUpdateVersionView'", AppUpdateVersionView.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.homeTabbar, "field 'tabbar'", Tabber.class);
    target.activity_main = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activity_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appUpdateVersionView = null;
    target.tabbar = null;
    target.activity_main = null;
  }
}
