/*
 * Points TBSmartRefreshRecyclerView's RecyclerView and refresh layout fields at the views with
 * those ids in the source view. unbind sets them back to null. A missing id or a mismatched type
 * makes binding fail.
 */
package lgwl.tms.views.refresh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lgwl.tms.R;

public class TBSmartRefreshRecyclerView_ViewBinding implements Unbinder {
  public TBSmartRefreshRecyclerView target;

  @UiThread
  public TBSmartRefreshRecyclerView_ViewBinding(TBSmartRefreshRecyclerView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TBSmartRefreshRecyclerView target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}
