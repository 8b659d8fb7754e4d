/*
 * Connects TerminalManageListAdapter.ViewHolder fields to views in a row: the constructor looks up
 * three views by id and assigns them, and unbind clears them again.
 */
package lgwl.tms.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

public class TerminalManageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TerminalManageListAdapter.ViewHolder target;

  @UiThread
  public TerminalManageListAdapter$ViewHolder_ViewBinding(TerminalManageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the id is missing from the row
    // layout.
    target.llItemContentView = Utils.findRequiredViewAsType(source, R.id.llItemContentView, "field 'llItemContentView'", LinearLayout.class);
    target.bigLine = Utils.findRequiredView(source, R.id.bigLine, "field 'bigLine'");
    target.imageStateView = Utils.findRequiredViewAsType(source, R.id.imageStateView, "field 'imageStateView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TerminalManageListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemContentView = null;
    target.bigLine = null;
    target.imageStateView = null;
  }
}
