/*
 * Points TopSmartRefreshRecyclerView's RecyclerView and refresh layout fields at the views with
 * those ids in the source view, and nulls them on unbind. A missing id or a mismatched type makes
 * the lookup fail when binding.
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

public class TopSmartRefreshRecyclerView_ViewBinding implements Unbinder {
  public TopSmartRefreshRecyclerView target;

  @UiThread
  public TopSmartRefreshRecyclerView_ViewBinding(TopSmartRefreshRecyclerView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TopSmartRefreshRecyclerView target = this.target;
    // target is nulled before the fields are, so calling unbind twice throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}
