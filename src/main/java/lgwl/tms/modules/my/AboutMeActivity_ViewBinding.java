/*
 * Connects AboutMeActivity to its layout. The constructor looks up each required view by id under
 * the given root, casts it and stores it in the activity's fields. It also attaches debounced
 * click listeners that forward taps on the two document links to the activity's handlers. unbind
 * reverses this once, clearing the fields and detaching those listeners.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lgwl.tms.R;

/**
 * 关于我们
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  public AboutMeActivity target;
  /**
   * Kept only so unbind can remove the click listener from this view; privacyPolicyView plays the
   * same role for the other link.
   */
  public View serviceAgreementView;
  public View privacyPolicyView;

  /**
   * A missing id or a view of the wrong type makes the Utils lookups throw, and the quoted
   * description names the field and method in the message.
   */
  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    target.introduceTextView = Utils.findRequiredViewAsType(source, R.id.introduceTextView, "field 'introduceTextView'", TextView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvServiceAgreement, "field 'tvServiceAgreement' and method 'onServiceAgreement'");
    target.tvServiceAgreement = Utils.castView(view, R.id.tvServiceAgreement, "field 'tvServiceAgreement'", TextView.class);
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // castParam converts the clicked view to TextView to match the handler's parameter type
        // before the call.
        target.onServiceAgreement(Utils.castParam(clickView, "doClick", 0, "onServiceAgreement", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacypPolicy, "field 'tvPrivacypPolicy' and method 'onPrivacypPolicy'");
    target.tvPrivacypPolicy = Utils.castView(view, R.id.tvPrivacypPolicy, "field 'tvPrivacypPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onPrivacypPolicy(Utils.castParam(clickView, "doClick", 0, "onPrivacypPolicy", 0, TextView.class));
      }
    });
    target.vVertical = Utils.findRequiredView(source, R.id.vVertical, "field 'vVertical'");
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
    target.aboutMeSV = Utils.findRequiredViewAsType(source, R.id.aboutMeSV, "field 'aboutMeSV'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of running on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceTextView = null;
    target.versionTextView = null;
    target.tvServiceAgreement = null;
    target.tvPrivacypPolicy = null;
    target.vVertical = null;
    target.tvCopyright = null;
    target.aboutMeSV = null;

    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
