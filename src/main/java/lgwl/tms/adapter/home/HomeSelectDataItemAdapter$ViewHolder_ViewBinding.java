/*
 * Binds the selection icon and the text view of a HomeSelectDataItemAdapter.ViewHolder by id when
 * constructed, and unbind nulls both once. A missing or mistyped view makes findRequiredViewAsType
 * throw with the field name.
 */
package lgwl.tms.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.PhotoView.SquareImageView;

public class HomeSelectDataItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeSelectDataItemAdapter.ViewHolder target;

  @UiThread
  public HomeSelectDataItemAdapter$ViewHolder_ViewBinding(HomeSelectDataItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", SquareImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectDataItemAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelect = null;
    target.tvText = null;
  }
}
