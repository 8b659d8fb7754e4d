/*
 * Binds the six view fields of TitleInputView to views with matching ids in source and wires the
 * imgPwdManage click to onIimgPwdManage. unbind clears the fields and removes that click listener.
 */
package lgwl.tms.views.baseTitleView;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lgwl.tms.R;

public class TitleInputView_ViewBinding implements Unbinder {
  public TitleInputView target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  public View imgPwdManageView;

  @UiThread
  public TitleInputView_ViewBinding(TitleInputView target, View source) {
    this.target = target;

    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.titleInputTitleView = Utils.findRequiredViewAsType(source, R.id.titleInputTitleView, "field 'titleInputTitleView'", TextView.class);
    target.titleInputEditView = Utils.findRequiredViewAsType(source, R.id.titleInputEditView, "field 'titleInputEditView'", EditText.class);
    target.getYZMBtn = Utils.findRequiredViewAsType(source, R.id.getYZMBtn, "field 'getYZMBtn'", Button.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.imgPwdManage, "field 'imgPwdManage' and method 'onIimgPwdManage'");
    target.imgPwdManage = Utils.castView(view, R.id.imgPwdManage, "field 'imgPwdManage'", ImageView.class);
    imgPwdManageView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
    // reset, so two taps in quick succession toggle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView to match the handler's parameter type.
        target.onIimgPwdManage(Utils.castParam(p0, "doClick", 0, "onIimgPwdManage", 0, ImageView.class));
      }
    });
    target.titleInputBottonLine = Utils.findRequiredView(source, R.id.titleInputBottonLine, "field 'titleInputBottonLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.titleInputTitleView = null;
    target.titleInputEditView = null;
    target.getYZMBtn = null;
    target.imgPwdManage = null;
    target.titleInputBottonLine = null;

    // Clearing the listener drops the anonymous callback, which holds a reference to target.
    imgPwdManageView.setOnClickListener(null);
    imgPwdManageView = null;
  }
}
