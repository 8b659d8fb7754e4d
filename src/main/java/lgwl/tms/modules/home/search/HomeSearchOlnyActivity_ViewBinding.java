/*
 * Binds the result list, search field and background frame of a HomeSearchOlnyActivity from a root
 * view, failing if any of them is missing or has the wrong type. unbind nulls those three fields
 * and may run only once for each binding.
 */
package lgwl.tms.modules.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

public class HomeSearchOlnyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public HomeSearchOlnyActivity target;

  @UiThread
  public HomeSearchOlnyActivity_ViewBinding(HomeSearchOlnyActivity target, View source) {
    this.target = target;

    target.rvWaybillSearch = Utils.findRequiredViewAsType(source, R.id.rvWaybillSearch, "field 'rvWaybillSearch'", RecyclerView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.flBG = Utils.findRequiredViewAsType(source, R.id.flBG, "field 'flBG'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchOlnyActivity target = this.target;
    // Throwing here rejects a second unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWaybillSearch = null;
    target.searchET = null;
    target.flBG = null;
  }
}
