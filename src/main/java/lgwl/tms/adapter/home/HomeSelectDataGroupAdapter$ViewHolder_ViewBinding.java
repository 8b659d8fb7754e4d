/*
 * Binds the title header and the nested RecyclerView of a HomeSelectDataGroupAdapter.ViewHolder by
 * id on construction, and unbind clears both fields once. A view that is missing or of the wrong
 * type makes findRequiredViewAsType throw with the field name in its message.
 */
package lgwl.tms.adapter.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;

public class HomeSelectDataGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeSelectDataGroupAdapter.ViewHolder target;

  @UiThread
  public HomeSelectDataGroupAdapter$ViewHolder_ViewBinding(HomeSelectDataGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
    target.cusDataGroupItem = Utils.findRequiredViewAsType(source, R.id.cusDataGroupItem, "field 'cusDataGroupItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectDataGroupAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleHeaderView = null;
    target.cusDataGroupItem = null;
  }
}
