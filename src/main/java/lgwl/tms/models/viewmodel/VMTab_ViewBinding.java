/*
 * Looks up the tab label view by id inside a source view and stores it on a VMTab, then clears it
 * again on unbind.
 */
package lgwl.tms.models.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lgwl.tms.R;

public class VMTab_ViewBinding implements Unbinder {
  private VMTab target;

  @UiThread
  public VMTab_ViewBinding(VMTab target, View source) {
    this.target = target;

    target.txvTabName = Utils.findRequiredViewAsType(source, R.id.txvTabName, "field 'txvTabName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VMTab target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTabName = null;
  }
}
