/*
 * Connects the four annotated view fields of WaybillSearchActivity to views found by id in a
 * source view, and clears them again on unbind. A binding holds its target until unbind, and a
 * second unbind is rejected.
 */
package lgwl.tms.modules.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class WaybillSearchActivity_ViewBinding implements Unbinder {
  public WaybillSearchActivity target;

  @UiThread
  public WaybillSearchActivity_ViewBinding(WaybillSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the layout must provide all four views.
    target.rvSearchInput = Utils.findRequiredViewAsType(source, R.id.rvSearchInput, "field 'rvSearchInput'", RecyclerView.class);
    target.waybillSearchLL = Utils.findRequiredViewAsType(source, R.id.waybillSearchLL, "field 'waybillSearchLL'", SearchConditionLinearLayout.class);
    target.searchSubmitBtn = Utils.findRequiredViewAsType(source, R.id.searchSubmitBtn, "field 'searchSubmitBtn'", ColorfulButton.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the null check above.
    this.target = null;

    target.rvSearchInput = null;
    target.waybillSearchLL = null;
    target.searchSubmitBtn = null;
    target.rootLayout = null;
  }
}
