/*
 * Generated ButterKnife binder for NetworkSetView. The constructor looks up the five bound views
 * in source and throws if an id is missing or a view has another type. unbind nulls them again and
 * fails if called a second time.
 */
package lgwl.tms.views.networksetView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class NetworkSetView_ViewBinding implements Unbinder {
  public NetworkSetView target;

  @UiThread
  public NetworkSetView_ViewBinding(NetworkSetView target, View source) {
    this.target = target;

    // Each quoted string names the field in the error message when its lookup fails.
    target.netSetIconView = Utils.findRequiredViewAsType(source, R.id.netSetIconView, "field 'netSetIconView'", ImageView.class);
    target.netSetTitleView = Utils.findRequiredViewAsType(source, R.id.netSetTitleView, "field 'netSetTitleView'", TextView.class);
    target.llButtonBG = Utils.findRequiredViewAsType(source, R.id.llButtonBG, "field 'llButtonBG'", LinearLayout.class);
    target.netSetOffLinePhoto = Utils.findRequiredViewAsType(source, R.id.netSetOffLinePhoto, "field 'netSetOffLinePhoto'", TextView.class);
    target.netSetOffOpenPhoto = Utils.findRequiredViewAsType(source, R.id.netSetOffOpenPhoto, "field 'netSetOffOpenPhoto'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NetworkSetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the view is dropped before the fields are cleared.
    this.target = null;

    target.netSetIconView = null;
    target.netSetTitleView = null;
    target.llButtonBG = null;
    target.netSetOffLinePhoto = null;
    target.netSetOffOpenPhoto = null;
  }
}
