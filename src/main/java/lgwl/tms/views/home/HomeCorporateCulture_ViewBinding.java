package lgwl.tms.views.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;

/**
 * Fills the three injected fields of HomeCorporateCulture. Each id is required, so the layout must
 * hold all three with these view types.
 */
public class HomeCorporateCulture_ViewBinding implements Unbinder {
  public HomeCorporateCulture target;

  @UiThread
  public HomeCorporateCulture_ViewBinding(HomeCorporateCulture target, View source) {
    this.target = target;

    target.FLBG = ViewFinder.findRequiredViewAsType(source, R.id.FLBG, "field 'FLBG'", FrameLayout.class);
    target.tvCorporateCulture = ViewFinder.findRequiredViewAsType(source, R.id.tvCorporateCulture, "field 'tvCorporateCulture'", TextView.class);
    target.tvGoToSee = ViewFinder.findRequiredViewAsType(source, R.id.tvGoToSee, "field 'tvGoToSee'", TextView.class);
  }
}
