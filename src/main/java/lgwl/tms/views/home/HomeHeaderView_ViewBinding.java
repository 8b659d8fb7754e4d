package lgwl.tms.views.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;

/**
 * Sets llHomeFuncView by id. The id is required in layout_home_header_view.
 */
public class HomeHeaderView_ViewBinding implements Unbinder {
  public HomeHeaderView target;

  @UiThread
  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    target.llHomeFuncView = ViewFinder.findRequiredViewAsType(source, R.id.llHomeFuncView, "field 'llHomeFuncView'", LinearLayout.class);
  }
}
