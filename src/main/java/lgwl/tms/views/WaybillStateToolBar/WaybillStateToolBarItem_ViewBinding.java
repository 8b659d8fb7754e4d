/*
 * Fills the text and image fields of WaybillStateToolBarItem from the views with matching ids in
 * source, and nulls them again on unbind.
 */
package lgwl.tms.views.WaybillStateToolBar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class WaybillStateToolBarItem_ViewBinding implements Unbinder {
  public WaybillStateToolBarItem target;

  @UiThread
  public WaybillStateToolBarItem_ViewBinding(WaybillStateToolBarItem target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or belongs to another view class, naming the field in
    // the message.
    target.itemTextView = Utils.findRequiredViewAsType(source, R.id.itemTextView, "field 'itemTextView'", TextView.class);
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillStateToolBarItem target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTextView = null;
    target.itemImageView = null;
  }
}
