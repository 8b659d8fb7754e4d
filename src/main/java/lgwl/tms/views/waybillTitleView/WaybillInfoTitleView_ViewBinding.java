/*
 * ButterKnife binding class for WaybillInfoTitleView: the constructor looks up three required
 * views by id in source and writes them into the target's public fields, and unbind clears both
 * those fields and its own target reference.
 */
package lgwl.tms.views.waybillTitleView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class WaybillInfoTitleView_ViewBinding implements Unbinder {
  public WaybillInfoTitleView target;

  @UiThread
  public WaybillInfoTitleView_ViewBinding(WaybillInfoTitleView target, View source) {
    this.target = target;

    target.waybillInfoTitleView = Utils.findRequiredViewAsType(source, R.id.waybillInfoTitleView, "field 'waybillInfoTitleView'", TextView.class);
    target.waybillInfoContentView = Utils.findRequiredViewAsType(source, R.id.waybillInfoContentView, "field 'waybillInfoContentView'", TextView.class);
    target.waybillInfoTtitleViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.waybillInfoTtitleViewFrameLayout, "field 'waybillInfoTtitleViewFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WaybillInfoTitleView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waybillInfoTitleView = null;
    target.waybillInfoContentView = null;
    target.waybillInfoTtitleViewFrameLayout = null;
  }
}
