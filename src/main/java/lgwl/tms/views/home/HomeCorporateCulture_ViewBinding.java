/*
 * ButterKnife binder for the culture card. It finds the background frame and both text views by id
 * in the source view, casts them and assigns them to the target; unbind sets them to null again.
 */
package lgwl.tms.views.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class HomeCorporateCulture_ViewBinding implements Unbinder {
  public HomeCorporateCulture target;

  @UiThread
  public HomeCorporateCulture_ViewBinding(HomeCorporateCulture target, View source) {
    this.target = target;

    target.FLBG = Utils.findRequiredViewAsType(source, R.id.FLBG, "field 'FLBG'", FrameLayout.class);
    target.tvCorporateCulture = Utils.findRequiredViewAsType(source, R.id.tvCorporateCulture, "field 'tvCorporateCulture'", TextView.class);
    target.tvGoToSee = Utils.findRequiredViewAsType(source, R.id.tvGoToSee, "field 'tvGoToSee'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeCorporateCulture target = this.target;
    // The first unbind clears target, so a repeated call throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FLBG = null;
    target.tvCorporateCulture = null;
    target.tvGoToSee = null;
  }
}
