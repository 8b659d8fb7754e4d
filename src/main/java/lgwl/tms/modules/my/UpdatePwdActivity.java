/*
 * Builds a password reset form at runtime and sends the change to the server. initView appends one
 * input row per entry from PasswordFormProvider.buildFields, then a hidden rule label, a hidden
 * password-check bar and a submit button, all to updatePwdLinearLayout. The handlers find rows by
 * child index (0 phone, 1 code, 2 new password, 3 repeated password), so buildFields must yield at
 * least four rows in that order. Requesting a code starts that row's countdown and calls
 * LoginService.getVerificationCode. Submitting validates the rows in a fixed order, then calls
 * LoginService.updatePassword with the code, the Base64 password and the mobile number.
 */
package lgwl.tms.modules.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.service.LoginService;

import app.util2.AndroidUtils;

import app.dialog2.OptionsDialog;

import app.settings.LayoutUtils;

import app.settings.ThemeManager;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.login.AMGetVerificationCode;
import lgwl.tms.models.apimodel.login.AMUpdatePwd;
import lgwl.tms.models.viewmodel.VMUpdatePwd;
import lgwl.tms.views.baseTitleView.TitleInputView;
import lgwl.tms.views.updatePwd.VerifyPwdTabbar;

import app.settings.LogoutHelper;

import app.settings.PasswordFormProvider;

import toast.ToastUtils2;

import app.util.ViewBackground;

import helper.PhoneValidator;

public class UpdatePwdActivity extends NetFragmentActivity implements
        TitleInputView.TitleInputListener,
        View.OnClickListener {

    /**
     * Holds every row built in initView; onYzmClick, onClick and submitUpdatePwd read rows from it
     * by child index.
     */
    @BindView(R.id.updatePwdLinearLayout)
    public LinearLayout updatePwdLinearLayout;
    @BindView(R.id.updatePwdSV)
    public ScrollView updatePwdSV;
    /**
     * Read from the "IntentPhone" extra in onCreate before initView runs and handed to
     * buildFields; it is null when the extra is absent.
     */
    public String phone;
    public PasswordFormProvider viewModelLoader;
    public TextView specificationTextView;
    public VerifyPwdTabbar pwdVerifyTabbar;
    public ColorfulButton submitButton;

    /**
     * Needs updatePwdSV to be bound, so it can only run after ButterKnife.bind in onCreate.
     */
    public final void applyBackgroundColor() {
        updatePwdSV.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    /**
     * Requires viewModelLoader and the bound updatePwdLinearLayout. Rows are added in list order,
     * which fixes the child indices that later handlers depend on; the label, check bar and button
     * come after them.
     */
    public void initView() {
        // buildFields is called again for the size and for each item, so successive calls must
        // return lists of the same size and order for index i to match.
        for (int i = 0; i < viewModelLoader.buildFields(this, phone).size(); i++) {
            VMUpdatePwd vmUpdatePwd = viewModelLoader.buildFields(this, phone).get(i);
            TitleInputView titleInputView = new TitleInputView(this);
            titleInputView.setImage(vmUpdatePwd.image);
            titleInputView.setHintTitle(vmUpdatePwd.hintText);
            titleInputView.setTitleInputBottonLineColor(ThemeManager.getInstance().getToolbarColor());

            // A preset value, such as the phone passed in, is written into the row and locked
            // against editing.
            if (vmUpdatePwd.inputText != null) {
                titleInputView.setEditTitle(vmUpdatePwd.inputText);
                titleInputView.setEditTitleEnabled(false);
            }

            // The code flag is tested first, so a row marked both isNeedYZM and isPwd only gets
            // the code button. Every password row shares the same watcher and focus listener.
            if (vmUpdatePwd.isNeedYZM) {
                titleInputView.setGetYZM(true);
                titleInputView.setListener(this);
            } else if (vmUpdatePwd.isPwd) {
                titleInputView.setHasPwd(true);
                titleInputView.addTextWatcher(passwordTextWatcher);
                titleInputView.setOnFocusChangeListener(passwordFocusListener);

            }

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.getInstance().getBottomBarHeight(this));
            titleInputView.setLayoutParams(linearLayoutParams);
            updatePwdLinearLayout.addView(titleInputView);
        }
        //添加密碼規格標示TextView
        specificationTextView = new TextView(this);
        LinearLayout.LayoutParams specificationTextViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.getInstance().getTopBarHeight(this));
        specificationTextViewParams.leftMargin = (int) getResources().getDimension(R.dimen.view_pidding);
        specificationTextView.setLayoutParams(specificationTextViewParams);
        specificationTextView.setText(R.string.set_update_pwd_specification);
        specificationTextView.setTextColor(getResources().getColor(R.color.black));
        specificationTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        specificationTextView.setVisibility(View.GONE);
        specificationTextView.setGravity(Gravity.CENTER_VERTICAL);
        updatePwdLinearLayout.addView(specificationTextView);
        //添加密碼驗證VerifyPwdTabbar
        pwdVerifyTabbar = new VerifyPwdTabbar(this);
        LinearLayout.LayoutParams VerifyPwdTabbarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.getInstance().getTopBarHeight(this));
        pwdVerifyTabbar.setLayoutParams(VerifyPwdTabbarLayoutParams);
        pwdVerifyTabbar.setVisibility(View.GONE);
        updatePwdLinearLayout.addView(pwdVerifyTabbar);
        //添加確認button
        submitButton = new ColorfulButton(this);
        LinearLayout.LayoutParams submitButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.getInstance().getTopBarHeight(this));
        submitButton.setLayoutParams(submitButtonLayoutParams);
        submitButton.setText(getString(R.string.button_submit_title));
        ViewBackground.setRoundedBackground(submitButton, ThemeManager.getInstance().getAccentColor(), LayoutUtils.getDefaultDp());
        // The margins are set on the params object already passed to setLayoutParams; the button
        // keeps that same object, so they apply when it is laid out. For example, a top bar height
        // of 96 px gives a 48 px top margin.
        submitButtonLayoutParams.topMargin = LayoutUtils.getInstance().getTopBarHeight(this) / 2;
        submitButtonLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.view_max_pidding);
        submitButtonLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.view_max_pidding);
        updatePwdLinearLayout.addView(submitButton);
        submitButton.setOnClickListener(this);

    }

    /**
     * Rechecks the text on every edit. It is shared by all password rows, so the check bar shows
     * the result for whichever row was typed in last.
     */
    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            pwdVerifyTabbar.checkPassword(text);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * On focus gain, shows the rule label and check bar and checks the current text at once, so
     * the bar matches existing content before any typing. On focus loss, both are hidden again.
     * The view passed in is cast to EditText; a listener delivered by any other view type would
     * throw ClassCastException.
     */
    public View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                specificationTextView.setVisibility(View.VISIBLE);
                pwdVerifyTabbar.setVisibility(View.VISIBLE);
                EditText newPwdEdit = (EditText) v;
                pwdVerifyTabbar.checkPassword(newPwdEdit.getText().toString());
            } else {
                specificationTextView.setVisibility(View.GONE);
                pwdVerifyTabbar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Order matters: the layout is set before binding, phone and viewModelLoader are set before
     * initView, and the background is applied after binding.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting_update_pwd);
        title = getString(R.string.set_update_login_pwd_setting);
        phone = getIntent().getStringExtra("IntentPhone");
        ButterKnife.bind(this);
        viewModelLoader = new PasswordFormProvider();
        initView();
        applyBackgroundColor();
    }

    @Override
    public void onYzmClick(TitleInputView titleInputView) {
        AndroidUtils.hideKeyboard(this);
        TitleInputView phoneView = (TitleInputView) updatePwdLinearLayout.getChildAt(0);
        if (phoneView.getTitleInputEditView().getText().toString().length() > 0) {
            titleInputView.startCountDown();

            LoginService loginService = new LoginService(this);
            AMGetVerificationCode amGetVerificationCode = new AMGetVerificationCode();
            amGetVerificationCode.setNumber(phoneView.getTitleInputEditView().getText().toString());
            amGetVerificationCode.setCodeType(1);
            loginService.getVerificationCode(this, amGetVerificationCode, new LoginService.Callback<String>() {
                @Override
                public void onResult(LoginService service, String product) {
                    ToastUtils2.showToast(getString(R.string.toast_update_pwd_yzm_send));
                }
            });
        } else {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_phone_null));
        }

    }

    @Override
    public void onClick(View v) {
        AndroidUtils.hideKeyboard(this);
        TitleInputView phoneView = (TitleInputView) updatePwdLinearLayout.getChildAt(0);
        TitleInputView yzmView = (TitleInputView) updatePwdLinearLayout.getChildAt(1);
        TitleInputView newPwdView = (TitleInputView) updatePwdLinearLayout.getChildAt(2);
        TitleInputView againPwdView = (TitleInputView) updatePwdLinearLayout.getChildAt(3);
        if (yzmView.getTitleInputEditView().getText().toString().length() == 0) {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_yzm_null));
        } else if (PhoneValidator.isInvalid(phoneView.getTitleInputEditView().getText().toString())) {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_phone_null));
        } else if (newPwdView.getTitleInputEditView().getText().toString().length() == 0) {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_pwd_null));
        } else if (!newPwdView.getTitleInputEditView().getText().toString().contentEquals(againPwdView.getTitleInputEditView().getText().toString())) {
            ToastUtils2.showToast(getString(R.string.toast_update_pwd_compare_pwd_null));
        } else {
            submitUpdatePwd();
        }
    }

    /**
     * Assumes onClick has already validated the rows. The repeated password in row 3 is not sent.
     */
    public void submitUpdatePwd() {
        TitleInputView phoneView = (TitleInputView) updatePwdLinearLayout.getChildAt(0);
        TitleInputView yzmView = (TitleInputView) updatePwdLinearLayout.getChildAt(1);
        TitleInputView newPwdView = (TitleInputView) updatePwdLinearLayout.getChildAt(2);

        LoginService loginService = new LoginService(this);
        // Base64.DEFAULT wraps lines and appends a newline, so removing "\n" gives one line. For
        // example, "abc" encodes to "YWJj\n" and is sent as "YWJj". The bytes come from the
        // platform default charset.
        String pwd64 = new String(Base64.encode(newPwdView.getTitleInputEditView().getText().toString().getBytes(), Base64.DEFAULT)).replace("\n", "");

        AMUpdatePwd amUpdatePwd = new AMUpdatePwd();
        amUpdatePwd.setCode(yzmView.getTitleInputEditView().getText().toString());
        amUpdatePwd.setPassword(pwd64);
        amUpdatePwd.setMobile(phoneView.getTitleInputEditView().getText().toString());

        loginService.updatePassword(this, amUpdatePwd, new LoginService.Callback<String>() {
            @Override
            public void onResult(LoginService service, String product) {
                // On success a dialog is shown. Its right option calls LogoutHelper.logout and
                // does not return to this screen.
                OptionsDialog dialog = new OptionsDialog(UpdatePwdActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setMessage(getString(R.string.dialog_update_pwd_success));
                dialog.setRightListener(new OptionsDialog.OptionsListener() {
                    @Override
                    public void onOptionSelected(OptionsDialog dialog, int which) {
                        LogoutHelper.logout(UpdatePwdActivity.this, getApp());
                    }
                });
                dialog.show();
            }
        });
    }
}
