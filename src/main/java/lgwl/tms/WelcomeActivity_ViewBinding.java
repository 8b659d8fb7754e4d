/*
 * Connects WelcomeActivity's two view fields to views found by id in the given root, and
 * disconnects them again. The constructor sets both fields from the layout and fails if a view is
 * missing or of the wrong type. unbind clears them once; a second call throws.
 */
package lgwl.tms;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.views.countDownProgressView.CountDownProgressView;

/**
 * WelcomeActivity_ViewBinding
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.countdownProgressView = Utils.findRequiredViewAsType(source, R.id.countdownProgressView, "field 'countdownProgressView'", CountDownProgressView.class);
    target.advertImageView = Utils.findRequiredViewAsType(source, R.id.advertImageView, "field 'advertImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A null target marks bindings that were already released, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countdownProgressView = null;
    target.advertImageView = null;
  }
}
