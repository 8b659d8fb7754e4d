/*
 * Binding class that looks up the web view, progress bar, network view, close icon, content frame
 * and tab control in the inflated layout and assigns them to a WebActivity. unbind clears them
 * again. Because the fields are package-private, this binding must stay in the same package as
 * WebActivity.
 */
package lgwl.tms.modules.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.tencent.smtt.sdk.WebView;

import lgwl.tms.R;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.segmentedControl.SegmentedControl;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.wvLoadHtml = Utils.findRequiredViewAsType(source, R.id.wvLoadHtml, "field 'wvLoadHtml'", WebView.class);
    // The progress bar is bound as a plain View, since WebActivity only changes its visibility and
    // layout width.
    target.vProgress = Utils.findRequiredView(source, R.id.vProgress, "field 'vProgress'");
    target.networkSetView = Utils.findRequiredViewAsType(source, R.id.networkSetView, "field 'networkSetView'", NetworkSetView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.webControl = Utils.findRequiredViewAsType(source, R.id.webControl, "field 'webControl'", SegmentedControl.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, so each binding can be released only once; the target reference is
    // cleared before the fields so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvLoadHtml = null;
    target.vProgress = null;
    target.networkSetView = null;
    target.imgClose = null;
    target.flContent = null;
    target.webControl = null;
  }
}
