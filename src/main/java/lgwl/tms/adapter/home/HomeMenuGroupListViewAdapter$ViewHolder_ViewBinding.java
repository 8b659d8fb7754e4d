/*
 * Connects a HomeMenuGroupListViewAdapter.ViewHolder to its layout. The constructor finds the
 * group background, title, menu grid and top image by id, with a required-view check and a type
 * cast, and stores them on the holder. unbind clears all four fields and the stored target.
 */
package lgwl.tms.adapter.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.home.HomeMenuGridView;

public class HomeMenuGroupListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeMenuGroupListViewAdapter.ViewHolder target;

  @UiThread
  public HomeMenuGroupListViewAdapter$ViewHolder_ViewBinding(HomeMenuGroupListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llGroupBg = Utils.findRequiredViewAsType(source, R.id.llGroupBg, "field 'llGroupBg'", FrameLayout.class);
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.homeGroupTitleView, "field 'baseTitleView'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.homeGroupGridView, "field 'gridView'", HomeMenuGridView.class);
    target.imgTopBG = Utils.findRequiredViewAsType(source, R.id.imgTopBG, "field 'imgTopBG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuGroupListViewAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views.
    target.llGroupBg = null;
    target.baseTitleView = null;
    target.gridView = null;
    target.imgTopBG = null;
  }
}
