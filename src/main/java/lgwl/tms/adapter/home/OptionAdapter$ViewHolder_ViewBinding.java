/*
 * Assigns the row's required tvTitle TextView to an OptionAdapter.ViewHolder when constructed, and
 * unbind releases that reference so the holder no longer points at the view.
 */
package lgwl.tms.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

public class OptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OptionAdapter.ViewHolder target;

  @UiThread
  public OptionAdapter$ViewHolder_ViewBinding(OptionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OptionAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
