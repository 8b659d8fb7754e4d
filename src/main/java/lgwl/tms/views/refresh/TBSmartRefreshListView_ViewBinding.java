/*
 * Points TBSmartRefreshListView's list and refresh layout fields at the views with those ids in
 * the source view, and clears them on unbind. A lookup fails at bind time if an id is missing or
 * the type is wrong.
 */
package lgwl.tms.views.refresh;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lgwl.tms.R;

public class TBSmartRefreshListView_ViewBinding implements Unbinder {
  public TBSmartRefreshListView target;

  @UiThread
  public TBSmartRefreshListView_ViewBinding(TBSmartRefreshListView target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TBSmartRefreshListView target = this.target;
    // target is nulled before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.smartLayout = null;
  }
}
