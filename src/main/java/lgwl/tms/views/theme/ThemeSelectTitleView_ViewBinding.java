/*
 * Links a ThemeSelectTitleView's two text fields to views found by id in a source view, and clears
 * them again when unbind is called.
 */
package lgwl.tms.views.theme;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class ThemeSelectTitleView_ViewBinding implements Unbinder {
  public ThemeSelectTitleView target;

  @UiThread
  public ThemeSelectTitleView_ViewBinding(ThemeSelectTitleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.titleSelectView = Utils.findRequiredViewAsType(source, R.id.titleSelectView, "field 'titleSelectView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSelectTitleView target = this.target;
    // Unbinding works once. The first call nulls target, so a second call takes this branch and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSelectView = null;
    target.titleView = null;
  }
}
