/*
 * Connects a HomeInputDataGroupAdapter.ViewHolder to its layout. The constructor finds the title
 * header and the input box by id, with a required-view check and a type cast, and stores them on
 * the holder. unbind clears those fields and the stored target.
 */
package lgwl.tms.adapter.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;

public class HomeInputDataGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeInputDataGroupAdapter.ViewHolder target;

  @UiThread
  public HomeInputDataGroupAdapter$ViewHolder_ViewBinding(HomeInputDataGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
    target.inputEditView = Utils.findRequiredViewAsType(source, R.id.inputEditView, "field 'inputEditView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInputDataGroupAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleHeaderView = null;
    target.inputEditView = null;
  }
}
