/*
 * Connects a SearchSelectTypeButton's three public view fields to the children found by id in a
 * source view, and clears them again on unbind.
 */
package lgwl.tms.views.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class SearchSelectTypeButton_ViewBinding implements Unbinder {
    public SearchSelectTypeButton target;

    @UiThread
    public SearchSelectTypeButton_ViewBinding(SearchSelectTypeButton target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a successful bind leaves none of the three fields null.
        target.mSearchSelectStats = Utils.findRequiredViewAsType(source, R.id.searchSelectStats, "field 'mSearchSelectStats'", ImageView.class);
        target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.searchTextView, "field 'mSearchTextView'", TextView.class);
        target.atuoFrameLayout = Utils.findRequiredViewAsType(source, R.id.atuoFrameLayout, "field 'atuoFrameLayout'", FrameLayout.class);
    }

  @CallSuper
  @Override
  public void unbind() {
    SearchSelectTypeButton target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchSelectStats = null;
    target.mSearchTextView = null;
    target.atuoFrameLayout = null;
  }
}
