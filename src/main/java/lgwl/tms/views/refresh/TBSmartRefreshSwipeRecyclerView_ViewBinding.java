/*
 * Points TBSmartRefreshSwipeRecyclerView's SwipeRecyclerView and refresh layout fields at the
 * views with those ids in the source view, and nulls them on unbind. The recyclerView id must hold
 * a SwipeRecyclerView, or the typed lookup fails.
 */
package lgwl.tms.views.refresh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import lgwl.tms.R;

public class TBSmartRefreshSwipeRecyclerView_ViewBinding implements Unbinder {
  public TBSmartRefreshSwipeRecyclerView target;

  @UiThread
  public TBSmartRefreshSwipeRecyclerView_ViewBinding(TBSmartRefreshSwipeRecyclerView target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TBSmartRefreshSwipeRecyclerView target = this.target;
    // After the first unbind, target is null, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}
