/*
 * Binding helper for PersonInfoActivity in the ButterKnife style. The constructor looks each view
 * up by id in source and writes it into the matching public field of the activity, and unbind
 * clears those fields again. findRequiredViewAsType fails with an error naming the quoted field
 * when the id is absent or the view has another type. The lookups do not depend on each other, so
 * their order does not matter.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import lgwl.tms.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind, and a null value afterwards marks the
   * binding as cleared.
   */
  public PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    target.personInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.personInfoLinearLayout, "field 'personInfoLinearLayout'", LinearLayout.class);
    target.personInfoHeader = Utils.findRequiredViewAsType(source, R.id.personInfoHeader, "field 'personInfoHeader'", SuperTextView.class);
    target.personInfoName = Utils.findRequiredViewAsType(source, R.id.personInfoName, "field 'personInfoName'", SuperTextView.class);
    target.personInfoAccount = Utils.findRequiredViewAsType(source, R.id.personInfoAccount, "field 'personInfoAccount'", SuperTextView.class);
    target.personInfoSex = Utils.findRequiredViewAsType(source, R.id.personInfoSex, "field 'personInfoSex'", SuperTextView.class);
    target.personInfoPhone = Utils.findRequiredViewAsType(source, R.id.personInfoPhone, "field 'personInfoPhone'", SuperTextView.class);
    target.personInfoIntr = Utils.findRequiredViewAsType(source, R.id.personInfoIntr, "field 'personInfoIntr'", SuperTextView.class);
    target.personInfoSV = Utils.findRequiredViewAsType(source, R.id.personInfoSV, "field 'personInfoSV'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding keeps no reference to the activity once
    // unbind returns.
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a bound view needs a line in
    // both places.
    target.personInfoLinearLayout = null;
    target.personInfoHeader = null;
    target.personInfoName = null;
    target.personInfoAccount = null;
    target.personInfoSex = null;
    target.personInfoPhone = null;
    target.personInfoIntr = null;
    target.personInfoSV = null;
  }
}
