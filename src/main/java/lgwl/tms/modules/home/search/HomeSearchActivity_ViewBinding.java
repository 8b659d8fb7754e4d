/*
 * Binds the search screen's views to the public fields of a HomeSearchActivity, looking each one
 * up under a given root view, and later clears them again. The constructor fills each field by
 * resource id and fails, naming the field in its message, if a view is missing or has the wrong
 * type. unbind nulls the same fields and may run only once for each binding.
 */
package lgwl.tms.modules.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.google.android.material.tabs.TabLayout;

import lgwl.tms.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null here marks the binding as already cleared.
   */
  public HomeSearchActivity target;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    target.searchHistoryGridView = Utils.findRequiredViewAsType(source, R.id.searchHistoryGridView, "field 'searchHistoryGridView'", GridView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.searchTitleTV = Utils.findRequiredViewAsType(source, R.id.searchTitleTV, "field 'searchTitleTV'", TextView.class);
    // searchBgView is looked up without a type check, so it stays a plain View.
    target.searchBgView = Utils.findRequiredView(source, R.id.searchBgView, "field 'searchBgView'");
    target.tvSearchContext = Utils.findRequiredViewAsType(source, R.id.tvSearchContext, "field 'tvSearchContext'", TextView.class);
    target.llWaybillType = Utils.findRequiredViewAsType(source, R.id.llWaybillType, "field 'llWaybillType'", LinearLayout.class);
    target.llSearchGroup = Utils.findRequiredViewAsType(source, R.id.llSearchGroup, "field 'llSearchGroup'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rvlevelSearchGroup = Utils.findRequiredViewAsType(source, R.id.rvlevelSearchGroup, "field 'rvlevelSearchGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind on the same binding throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so later calls see the cleared state.
    this.target = null;

    target.searchHistoryGridView = null;
    target.searchET = null;
    target.searchTitleTV = null;
    target.searchBgView = null;
    target.tvSearchContext = null;
    target.llWaybillType = null;
    target.llSearchGroup = null;
    target.tabLayout = null;
    target.rvlevelSearchGroup = null;
  }
}
