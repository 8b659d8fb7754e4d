package lgwl.tms.views.tabbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;

public class TabbarItem_ViewBinding implements Unbinder {
  public TabbarItem target;

  @UiThread
  public TabbarItem_ViewBinding(TabbarItem target, View source) {
    this.target = target;

    target.imgIcon = ViewFinder.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.txvTabName = ViewFinder.findRequiredViewAsType(source, R.id.txvTabName, "field 'txvTabName'", TextView.class);
    target.tvBage = ViewFinder.findRequiredViewAsType(source, R.id.tvBage, "field 'tvBage'", TextView.class);
    target.background = ViewFinder.findRequiredViewAsType(source, R.id.background, "field 'background'", FrameLayout.class);
  }
}
