/*
 * Binds the two layout views of an UpdatePwdActivity from the source view when constructed, and
 * clears them again on unbind. A missing id or a wrong view type makes findRequiredViewAsType
 * throw.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  public UpdatePwdActivity target;

  //region 构造函数
  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    target.updatePwdLinearLayout = Utils.findRequiredViewAsType(source, R.id.updatePwdLinearLayout, "field 'updatePwdLinearLayout'", LinearLayout.class);
    target.updatePwdSV = Utils.findRequiredViewAsType(source, R.id.updatePwdSV, "field 'updatePwdSV'", ScrollView.class);
  }
  //endregion

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // unbind works only once; a second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updatePwdLinearLayout = null;
    target.updatePwdSV = null;
  }
}
