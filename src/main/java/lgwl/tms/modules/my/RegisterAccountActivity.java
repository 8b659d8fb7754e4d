/*
 * Builds an account-registration form at run time. Each field that PasswordFormProvider returns
 * becomes one TitleInputView row, and a submit button follows; all of them are added to
 * updatePwdLinearLayout. A phone number passed in the launching intent goes to buildFields. The
 * get-code button sends the first row's text to LoginService.getVerificationCode. Submit checks
 * the rows by their position in the layout and then calls showRegisterSuccess. Both handlers read
 * rows with getChildAt(0) to getChildAt(3), so the form must give its fields in that order, and
 * the layout must hold no other views before them.
 */
package lgwl.tms.modules.my;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import helper.PhoneValidator;
import app.util.ViewBackground;

import app.settings.PasswordFormProvider;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.login.AMGetVerificationCode;
import lgwl.tms.models.viewmodel.VMUpdatePwd;
import lgwl.tms.views.baseTitleView.TitleInputView;

import app.service.LoginService;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import toast.ToastUtils2;

import app.util2.AndroidUtils;

/**
 * 【我】：模块 - 设置 - 账户注册
 */
public class RegisterAccountActivity extends NetFragmentActivity implements TitleInputView.TitleInputListener, View.OnClickListener {
    @BindView(R.id.updatePwdSV)
    public ScrollView updatePwdSV;

    @BindView(R.id.updatePwdLinearLayout)
    public LinearLayout updatePwdLinearLayout;
    /**
     * Not bound by ButterKnife. initView creates it and adds it after the form rows.
     */
    public ColorfulButton submitButton;

    /**
     * Supplies the field descriptions that initView turns into rows.
     */
    public PasswordFormProvider formRepository;
    /**
     * Null when the intent has no extra named IntentPhone. It is passed unchanged to buildFields.
     */
    public String phoneNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_update_pwd);
        title = getString(R.string.set_register_account_setting);

        phoneNumber = this.getIntent().getStringExtra("IntentPhone");

        // Binding must come before initView, which adds rows to updatePwdLinearLayout.
        ButterKnife.bind(this);

        formRepository = new PasswordFormProvider();
        initView();
        applyBackground();
    }

    public final void applyBackground() {
        updatePwdSV.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    public void showRegisterSuccess() {
        ToastUtils2.showToast(R.string.operate_register_res);
    }

    public void initView() {
        // buildFields is called again for the size check and for each item, so the loop relies on
        // it returning the same list each time.
        for (int i = 0; i < formRepository.buildFields(this, phoneNumber).size(); i++) {
            VMUpdatePwd vmUpdatePwd = formRepository.buildFields(this, phoneNumber).get(i);
            TitleInputView titleView = new TitleInputView(this);
            titleView.setImage(vmUpdatePwd.image);
            titleView.setHintTitle(vmUpdatePwd.hintText);
            titleView.setTitleInputBottonLineColor(ThemeManager.getInstance().getToolbarColor());

            // A field that comes with a value is filled in and made read-only.
            if (vmUpdatePwd.inputText != null) {
                titleView.setEditTitle(vmUpdatePwd.inputText);
                titleView.setEditTitleEnabled(false);
            }

            // A code field gets the get-code button and reports its clicks to onYzmClick.
            // Otherwise a password field masks its input, and because of the else a field is never
            // treated as both.
            if (vmUpdatePwd.isNeedYZM) {
                titleView.setGetYZM(true);
                titleView.setListener(this);
            } else if (vmUpdatePwd.isPwd) {
                titleView.getTitleInputEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Each form row is as tall as the bottom bar and fills the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    LayoutUtils.getInstance().getBottomBarHeight(this));
            titleView.setLayoutParams(layoutParams);
            updatePwdLinearLayout.addView(titleView);
        }

        submitButton = new ColorfulButton(this);
        // The submit button is as tall as the top bar.
        LinearLayout.LayoutParams linearLayout2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LayoutUtils.getInstance().getTopBarHeight(this));
        submitButton.setLayoutParams(linearLayout2);
        submitButton.setText(getString(R.string.button_submit_title));
        ViewBackground.setRoundedBackground(submitButton, ThemeManager.getInstance().getAccentColor(), LayoutUtils.getDefaultDp());
        // The margins are set on the same params object after setLayoutParams, so they still apply
        // when the button is laid out.
        linearLayout2.topMargin = LayoutUtils.getInstance().getTopBarHeight(this) / 2;
        linearLayout2.leftMargin = (int) this.getResources().getDimension(R.dimen.view_max_pidding);
        linearLayout2.rightMargin = (int) this.getResources().getDimension(R.dimen.view_max_pidding);
        updatePwdLinearLayout.addView(submitButton);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AndroidUtils.hideKeyboard(this);
        // Rows are read by position: row 0 is checked with PhoneValidator, row 1 is the code, row
        // 2 is the new password and row 3 is its repeat.
        TitleInputView oldPwdApi = (TitleInputView) updatePwdLinearLayout.getChildAt(0);
        TitleInputView yZMApi = (TitleInputView) updatePwdLinearLayout.getChildAt(1);
        TitleInputView newPwdApi = (TitleInputView) updatePwdLinearLayout.getChildAt(2);
        TitleInputView compatePwdApi = (TitleInputView) updatePwdLinearLayout.getChildAt(3);
        // Checks run in this order and stop at the first failure, each with its own toast; for
        // example, an empty code is reported even when the phone is also invalid.
        if (yZMApi.getTitleInputEditView().getText().toString().length() == 0) {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_yzm_null));
            return;
        }

        if (PhoneValidator.isInvalid(oldPwdApi.getTitleInputEditView().getText().toString())) {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_phone_null));
            return;
        }

        if (newPwdApi.getTitleInputEditView().getText().toString().length() == 0) {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_pwd_null));
            return;
        }

        // contentEquals compares the two texts exactly, so a difference in case or a trailing
        // space fails.
        if (!newPwdApi.getTitleInputEditView().getText().toString().contentEquals(compatePwdApi.getTitleInputEditView().getText().toString())) {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_compare_pwd_null));
            return;
        }
        // Reached only when all four checks pass.
        showRegisterSuccess();
    }

    // region 获取验证码处理
    @Override
    public void onYzmClick(TitleInputView titleInputView) {
        AndroidUtils.hideKeyboard(this);
        TitleInputView oldPwdApi = (TitleInputView) updatePwdLinearLayout.getChildAt(0);
        // Here the first row only has to be non-empty, while submit also runs PhoneValidator on
        // it.
        if (oldPwdApi.getTitleInputEditView().getText().toString().length() > 0) {
            // The countdown starts before the request is sent, whatever the request later returns.
            titleInputView.startCountDown();
            LoginService service = new LoginService(this);
            AMGetVerificationCode amGetVerificationCode = new AMGetVerificationCode();
            amGetVerificationCode.setNumber(oldPwdApi.getTitleInputEditView().getText().toString());
            amGetVerificationCode.setCodeType(3);
            service.getVerificationCode(this, amGetVerificationCode, new LoginService.Callback<String>() {
                @Override
                public void onResult(LoginService service, String result) {
                    // The toast shows only when the callback is invoked, and the countdown is not
                    // reset here.
                    ToastUtils2.showToast(getString(R.string.toast_update_pwd_yzm_send));
                }
            });
        } else {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_phone_null));
        }
    }
}
