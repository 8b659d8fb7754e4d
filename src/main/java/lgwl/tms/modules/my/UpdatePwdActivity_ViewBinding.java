package lgwl.tms.modules.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  public UpdatePwdActivity target;

  //region 构造函数
  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    target.updatePwdLinearLayout = ViewFinder.findRequiredViewAsType(source, R.id.updatePwdLinearLayout, "field 'updatePwdLinearLayout'", LinearLayout.class);
    target.updatePwdSV = ViewFinder.findRequiredViewAsType(source, R.id.updatePwdSV, "field 'updatePwdSV'", ScrollView.class);
  }
  //endregion
}
