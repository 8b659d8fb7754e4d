/*
 * Connects each view field of AppUpdateVersionView to the child with the matching id in source,
 * and clears those fields again on unbind. ButterKnife.bind in the view's initView is what creates
 * it.
 */
package lgwl.tms.views.System;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class AppUpdateVersionView_ViewBinding implements Unbinder {
  public AppUpdateVersionView target;

  @UiThread
  public AppUpdateVersionView_ViewBinding(AppUpdateVersionView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
    target.updateVersionTextView = Utils.findRequiredViewAsType(source, R.id.updateVersionTextView, "field 'updateVersionTextView'", TextView.class);
    target.noUpdateVersionTextView = Utils.findRequiredViewAsType(source, R.id.noUpdateVersionTextView, "field 'noUpdateVersionTextView'", TextView.class);
    target.verionCloseView = Utils.findRequiredViewAsType(source, R.id.verionCloseView, "field 'verionCloseView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpdateVersionView target = this.target;
    // A second unbind throws, since the first one has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTextView = null;
    target.updateVersionTextView = null;
    target.noUpdateVersionTextView = null;
    target.verionCloseView = null;
  }
}
