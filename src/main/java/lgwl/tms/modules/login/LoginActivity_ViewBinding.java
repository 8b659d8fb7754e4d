/*
 * Connects LoginActivity to its inflated layout. The constructor looks up each view by id and
 * assigns it to the matching activity field. For clickable views it installs a debouncing listener
 * that casts the clicked view and calls the matching handler. Each clickable view is also kept in
 * a private field so unbind can remove its listener later. unbind may be called at most once,
 * after the constructor, and clears both the activity fields and the listeners.
 */
package lgwl.tms.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.PhotoView.SquareImageView;

/**
 * ButterKnife.bind(activity) finds this class by the activity class name plus "_ViewBinding". It
 * then calls the constructor with the activity's window decor view as source.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Views with click handlers are remembered here only so unbind can clear their listeners; views
   * without handlers need no such field.
   */
  private View imgPwdManageView;
  private View btnLoginView;
  private View imgSwitchAccountView;
  private View centerMakebgView;
  private View llLoginBGView;
  private View tvForgetPasswordView;
  private View tvRegisterAccountView;
  private View tvServiceAgreementPrivacyTextView;
  private View tvServiceAgreementTextView;
  private View llAgreementView;

  /**
   * Every lookup is required: if an id is missing from source, ButterKnife throws an
   * IllegalStateException. The description string passed with each lookup is used in that message.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvAppDetails = Utils.findRequiredViewAsType(source, R.id.tvAppDetails, "field 'tvAppDetails'", TextView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", EditText.class);
    // A view that is both a field and a click target is found once, with a description naming
    // both. castView then checks its type against the field type before the listener is attached.
    view = Utils.findRequiredView(source, R.id.imgPwdManage, "field 'imgPwdManage' and method 'onIimgPwdManage'");
    target.imgPwdManage = Utils.castView(view, R.id.imgPwdManage, "field 'imgPwdManage'", ImageView.class);
    imgPwdManageView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a post queued
    // by the first one. This check is shared by all such listeners, so a fast double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to the handler's parameter type; the names passed in
        // are used only in its error message.
        target.onIimgPwdManage(Utils.castParam(p0, "doClick", 0, "onIimgPwdManage", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(Utils.castParam(p0, "doClick", 0, "onLogin", 0, Button.class));
      }
    });
    // Fields declared as plain View need no cast, so findRequiredView is used without a type.
    target.vEdtUserNameLine = Utils.findRequiredView(source, R.id.vEdtUserNameLine, "field 'vEdtUserNameLine'");
    target.vEdtPwdLine = Utils.findRequiredView(source, R.id.vEdtPwdLine, "field 'vEdtPwdLine'");
    view = Utils.findRequiredView(source, R.id.imgSwitchAccount, "field 'imgSwitchAccount' and method 'onImgSwitchAccount'");
    target.imgSwitchAccount = Utils.castView(view, R.id.imgSwitchAccount, "field 'imgSwitchAccount'", ImageView.class);
    imgSwitchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgSwitchAccount(Utils.castParam(p0, "doClick", 0, "onImgSwitchAccount", 0, ImageView.class));
      }
    });
    target.rvSwitchAccount = Utils.findRequiredViewAsType(source, R.id.rvSwitchAccount, "field 'rvSwitchAccount'", RecyclerView.class);
    target.leftMakebg = Utils.findRequiredView(source, R.id.leftMakebg, "field 'leftMakebg'");
    target.rightMakebg = Utils.findRequiredView(source, R.id.rightMakebg, "field 'rightMakebg'");
    view = Utils.findRequiredView(source, R.id.centerMakebg, "field 'centerMakebg' and method 'onCenterMakebg'");
    // centerMakebg is declared as View, so it is assigned without castView, and its handler
    // receives the raw view.
    target.centerMakebg = view;
    centerMakebgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterMakebg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginBG, "field 'llLoginBG' and method 'onLoginBG'");
    target.llLoginBG = Utils.castView(view, R.id.llLoginBG, "field 'llLoginBG'", LinearLayout.class);
    llLoginBGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBG(Utils.castParam(p0, "doClick", 0, "onLoginBG", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'onTvForgetPassword'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetPassword(Utils.castParam(p0, "doClick", 0, "onTvForgetPassword", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegisterAccount, "field 'tvRegisterAccount' and method 'onTvRegisterAccount'");
    target.tvRegisterAccount = Utils.castView(view, R.id.tvRegisterAccount, "field 'tvRegisterAccount'", TextView.class);
    tvRegisterAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegisterAccount(Utils.castParam(p0, "doClick", 0, "onTvRegisterAccount", 0, TextView.class));
      }
    });
    target.tvServiceAgreementTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceAgreementTitle, "field 'tvServiceAgreementTitle'", TextView.class);
    target.tvServiceAgreementJoin = Utils.findRequiredViewAsType(source, R.id.tvServiceAgreementJoin, "field 'tvServiceAgreementJoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvServiceAgreementPrivacyText, "field 'tvServiceAgreementPrivacyText' and method 'onTvServiceAgreementPrivacyText'");
    target.tvServiceAgreementPrivacyText = Utils.castView(view, R.id.tvServiceAgreementPrivacyText, "field 'tvServiceAgreementPrivacyText'", TextView.class);
    tvServiceAgreementPrivacyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvServiceAgreementPrivacyText(Utils.castParam(p0, "doClick", 0, "onTvServiceAgreementPrivacyText", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceAgreementText, "field 'tvServiceAgreementText' and method 'onTvServiceAgreementText'");
    target.tvServiceAgreementText = Utils.castView(view, R.id.tvServiceAgreementText, "field 'tvServiceAgreementText'", TextView.class);
    tvServiceAgreementTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvServiceAgreementText(Utils.castParam(p0, "doClick", 0, "onTvServiceAgreementText", 0, TextView.class));
      }
    });
    target.sivSelectAgreement = Utils.findRequiredViewAsType(source, R.id.sivSelectAgreement, "field 'sivSelectAgreement'", SquareImageView.class);
    view = Utils.findRequiredView(source, R.id.llAgreement, "field 'llAgreement' and method 'onLLAgreement'");
    target.llAgreement = Utils.castView(view, R.id.llAgreement, "field 'llAgreement'", LinearLayout.class);
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLLAgreement(Utils.castParam(p0, "doClick", 0, "onLLAgreement", 0, LinearLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views after
    // unbinding.
    target.tvAppName = null;
    target.tvAppDetails = null;
    target.edtUserName = null;
    target.edtPwd = null;
    target.imgPwdManage = null;
    target.btnLogin = null;
    target.vEdtUserNameLine = null;
    target.vEdtPwdLine = null;
    target.imgSwitchAccount = null;
    target.rvSwitchAccount = null;
    target.leftMakebg = null;
    target.rightMakebg = null;
    target.centerMakebg = null;
    target.llLoginBG = null;
    target.tvForgetPassword = null;
    target.tvRegisterAccount = null;
    target.tvServiceAgreementTitle = null;
    target.tvServiceAgreementJoin = null;
    target.tvServiceAgreementPrivacyText = null;
    target.tvServiceAgreementText = null;
    target.sivSelectAgreement = null;
    target.llAgreement = null;

    // Removing the listeners drops the anonymous listener objects, which hold target, so the views
    // no longer keep the activity reachable.
    imgPwdManageView.setOnClickListener(null);
    imgPwdManageView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imgSwitchAccountView.setOnClickListener(null);
    imgSwitchAccountView = null;
    centerMakebgView.setOnClickListener(null);
    centerMakebgView = null;
    llLoginBGView.setOnClickListener(null);
    llLoginBGView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvRegisterAccountView.setOnClickListener(null);
    tvRegisterAccountView = null;
    tvServiceAgreementPrivacyTextView.setOnClickListener(null);
    tvServiceAgreementPrivacyTextView = null;
    tvServiceAgreementTextView.setOnClickListener(null);
    tvServiceAgreementTextView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }
}
