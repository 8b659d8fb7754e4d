/*
 * Finds each view that CustomTipsView marks with @BindView in the inflated layout and stores it in
 * the matching public field. unbind sets those fields back to null. findRequiredViewAsType throws
 * when an id is missing or the view has another type, and the quoted text names the field in that
 * error.
 */
package lgwl.tms.views.customTipsView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class CustomTipsView_ViewBinding implements Unbinder {
  public CustomTipsView target;

  @UiThread
  public CustomTipsView_ViewBinding(CustomTipsView target, View source) {
    this.target = target;

    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.llTipsBG = Utils.findRequiredViewAsType(source, R.id.llTipsBG, "field 'llTipsBG'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imgVoicePlay = Utils.findRequiredViewAsType(source, R.id.imgVoicePlay, "field 'imgVoicePlay'", ImageView.class);
    target.imgDelect = Utils.findRequiredViewAsType(source, R.id.imgDelect, "field 'imgDelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTipsView target = this.target;
    // target is set to null by the first unbind, so a second call throws instead of clearing
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.llTipsBG = null;
    target.tvContent = null;
    target.imgVoicePlay = null;
    target.imgDelect = null;
  }
}
