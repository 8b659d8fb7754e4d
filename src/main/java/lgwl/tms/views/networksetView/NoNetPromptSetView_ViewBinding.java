/*
 * Generated ButterKnife binder that fills NoNetPromptSetView.llBG from the source view, throwing
 * if it is missing or not a LinearLayout; unbind clears it.
 */
package lgwl.tms.views.networksetView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class NoNetPromptSetView_ViewBinding implements Unbinder {
  public NoNetPromptSetView target;

  @UiThread
  public NoNetPromptSetView_ViewBinding(NoNetPromptSetView target, View source) {
    this.target = target;

    target.llBG = Utils.findRequiredViewAsType(source, R.id.llBG, "field 'llBG'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NoNetPromptSetView target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBG = null;
  }
}
