/*
 * Attaches the title TextView and the ChildRecyclerView of a
 * HomeSelectDataGroupItemAdapter.ViewHolder by id on construction. unbind sets both back to null
 * and throws IllegalStateException on a second call. A view missing from the layout, or of another
 * type, makes the lookup throw with the field name.
 */
package lgwl.tms.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.customRecyclerView.ChildRecyclerView;

public class HomeSelectDataGroupItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeSelectDataGroupItemAdapter.ViewHolder target;

  @UiThread
  public HomeSelectDataGroupItemAdapter$ViewHolder_ViewBinding(
      HomeSelectDataGroupItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitleView, "field 'tvTitleView'", TextView.class);
    target.cusDataGroupItem = Utils.findRequiredViewAsType(source, R.id.cusDataGroupItem, "field 'cusDataGroupItem'", ChildRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectDataGroupItemAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, which is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleView = null;
    target.cusDataGroupItem = null;
  }
}
