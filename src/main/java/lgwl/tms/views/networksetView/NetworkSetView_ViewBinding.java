package lgwl.tms.views.networksetView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;

/**
 * Fills NetworkSetView's fields from source by id. initView styles the title and both photo items
 * right after binding, so their ids must be in the layout.
 */
public class NetworkSetView_ViewBinding implements Unbinder {
  public NetworkSetView target;

  @UiThread
  public NetworkSetView_ViewBinding(NetworkSetView target, View source) {
    this.target = target;

    target.netSetIconView = ViewFinder.findViewAsType(source, R.id.netSetIconView, "field 'netSetIconView'", ImageView.class);
    target.netSetTitleView = ViewFinder.findViewAsType(source, R.id.netSetTitleView, "field 'netSetTitleView'", TextView.class);
    target.llButtonBG = ViewFinder.findViewAsType(source, R.id.llButtonBG, "field 'llButtonBG'", LinearLayout.class);
    target.netSetOffLinePhoto = ViewFinder.findViewAsType(source, R.id.netSetOffLinePhoto, "field 'netSetOffLinePhoto'", TextView.class);
    target.netSetOffOpenPhoto = ViewFinder.findViewAsType(source, R.id.netSetOffOpenPhoto, "field 'netSetOffOpenPhoto'", TextView.class);
  }
}
