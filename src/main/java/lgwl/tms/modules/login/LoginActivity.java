/*
 * Drives the login screen. onCreate loads theme and font settings, binds views, prefills the user
 * name and calls applyStyles, which styles the views, offers account switching when more than one
 * user is stored, and shows the agreement dialog until the "kShowAgreement" preference is saved.
 * The login button checks four things in order: the on-screen agreement box (agreementChecked), a
 * non-blank user name and password, and the stored agreement. Only then does login call
 * LoginService.login, then fetchUserInfo, and finally open MainActivity. The account list, its
 * dimming views and the arrow icon's tag form one open/closed state that changes only through
 * onImgSwitchAccount.
 */
package lgwl.tms.modules.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.crashreport.CrashReport;

import app.service.LoginService;

import app.util2.AndroidUtils;

import app.store.UserService;

import app.dialog2.OptionsDialog;
import app.dialog2.OptionsDialog.OptionsListener;

import app.settings.FontSizeManager;

import app.settings.LayoutUtils;

import app.settings.ThemeManager;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import app.session.TokenStore;

import java.util.List;

import lgwl.tms.App;
import lgwl.tms.MainActivity;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.adapter.login.SwitchAccountAdapter;
import lgwl.tms.greendao.SysUserDao;
import lgwl.tms.models.entity.SysUser;
import lgwl.tms.models.viewmodel.login.VMLogin;
import lgwl.tms.models.viewmodel.login.VMUserInfo;
import lgwl.tms.modules.my.RegisterAccountActivity;
import lgwl.tms.modules.my.UpdatePwdActivity;
import lgwl.tms.modules.web.WebJSScriptActivity;
import lgwl.tms.utils.DaoSessionHolder;
import lgwl.tms.views.PhotoView.SquareImageView;

import app.util.StringUtils;

import app.util.PrefsCache;

import toast.ToastUtils2;

import app.util.ViewBackground;

public class LoginActivity extends NetFragmentActivity {

    /**
     * Shared adapter for the recent-account list. It is created in onCreate before applyStyles so
     * initAccountList can attach it, and it is emptied with setAccounts(null) whenever the list
     * closes.
     */
    private SwitchAccountAdapter switchAccountAdapter;

    @BindView(R.id.tvAppName) TextView tvAppName;
    @BindView(R.id.tvAppDetails) TextView tvAppDetails;
    @BindView(R.id.edtUserName) EditText edtUserName;
    @BindView(R.id.edtPwd) EditText edtPwd;
    @BindView(R.id.imgPwdManage) ImageView imgPwdManage;
    @BindView(R.id.vEdtUserNameLine) View vEdtUserNameLine;
    @BindView(R.id.vEdtPwdLine) View vEdtPwdLine;
    @BindView(R.id.imgSwitchAccount) ImageView imgSwitchAccount;
    @BindView(R.id.rvSwitchAccount) RecyclerView rvSwitchAccount;
    @BindView(R.id.leftMakebg) View leftMakebg;
    @BindView(R.id.rightMakebg) View rightMakebg;
    @BindView(R.id.centerMakebg) View centerMakebg;
    @BindView(R.id.llLoginBG) LinearLayout llLoginBG;
    @BindView(R.id.btnLogin)Button btnLogin;
    @BindView(R.id.tvForgetPassword) TextView tvForgetPassword;
    @BindView(R.id.tvRegisterAccount) TextView tvRegisterAccount;
    @BindView(R.id.tvServiceAgreementTitle) TextView tvServiceAgreementTitle;
    @BindView(R.id.tvServiceAgreementJoin) TextView tvServiceAgreementJoin;
    @BindView(R.id.tvServiceAgreementPrivacyText) TextView tvServiceAgreementPrivacyText;
    @BindView(R.id.tvServiceAgreementText) TextView tvServiceAgreementText;
    @BindView(R.id.sivSelectAgreement) SquareImageView sivSelectAgreement;
    @BindView(R.id.llAgreement) LinearLayout llAgreement;

    /**
     * State of the agreement box. It starts false on every new activity instance and is flipped
     * only by onLLAgreement. It is never saved, so the box must be ticked on each visit before
     * onLogin gets past its first check.
     */
    private boolean agreementChecked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**初始化系统配置*/
        ThemeManager.getInstance().load(this); // 皮肤设置
        ThemeColors.getInstance().loadTheme(this);
        FontSizeManager.getInstance().load(this); // 字体设置
        FontSizeSettings.getInstance().loadFontSize(this);

        // The theme and font singletons above are loaded before this point because applyStyles,
        // called at the end of this method, reads its colors from ThemeManager.
        setContentView(R.layout.activity_login);
        setStatusBarTransparent();
        // Must run after setContentView, since binding looks up every bound view in the inflated
        // layout and fails on a missing one; all field access below depends on it.
        ButterKnife.bind(this);

        initialized = true;

        switchAccountAdapter = new SwitchAccountAdapter(this);

        // Prefills the user name from the stored session user id, so a returning user only has to
        // type the password.
        edtUserName.setText(UserSession.getInstance().getUserId(this));

        applyStyles();
    }

    /**
     * Applies theme colors, font sizes and field heights to the bound views, decides whether
     * account switching is offered, and then asks for agreement. The dialog call comes last and
     * does nothing once "kShowAgreement" is true, so the dialog appears on each launch until the
     * user agrees once.
     */
    public void applyStyles() {
        ViewBackground.setRoundedBackground(btnLogin, ThemeManager.getInstance().getAccentColor(), LayoutUtils.getDefaultDp());
        // 应用字体大小
        tvAppName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_text_size));
        tvAppDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_standard_text_size));
        tvServiceAgreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_secondary_text_size));

        vEdtUserNameLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        vEdtPwdLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());

        // EdtText 布局样式
        ((LinearLayout.LayoutParams)edtUserName.getLayoutParams()).height =
                LayoutUtils.getInstance().getTopBarHeight(this);
        ((LinearLayout.LayoutParams)edtPwd.getLayoutParams()).height =
                LayoutUtils.getInstance().getTopBarHeight(this);

        edtUserName.setTextColor(ThemeManager.getInstance().getTextColor());
        edtPwd.setTextColor(ThemeManager.getInstance().getTextColor());

        // Switching needs at least two stored users. With zero or one user the arrow is hidden and
        // the list is never wired, so onImgSwitchAccount cannot be reached through the arrow.
        if (UserService.countUsers(this) > 1) {
            initAccountList();
        }
        else {
            imgSwitchAccount.setVisibility(View.GONE);
        }

        tvForgetPassword.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        tvForgetPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_text_size));

        tvRegisterAccount.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        tvRegisterAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_text_size));

        tvServiceAgreementTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_standard_text_size));
        tvServiceAgreementJoin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_standard_text_size));
        tvServiceAgreementText.setTextColor(ThemeManager.getInstance().getAccentColor());
        tvServiceAgreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_standard_text_size));
        tvServiceAgreementText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tvServiceAgreementPrivacyText.setTextColor(ThemeManager.getInstance().getAccentColor());
        tvServiceAgreementPrivacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(
                R.dimen.font_common_title_standard_text_size));
        tvServiceAgreementPrivacyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        llLoginBG.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());

        // 显示用户协议
        showAgreementDialog(new OptionsListener() {
            @Override
            public void onOptionSelected(OptionsDialog dialog, int position) {
                // 初始化第三方
                PrefsCache.saveBoolean(LoginActivity.this, "kShowAgreement", true);
                App myApp = (App) getApplication();
                myApp.initAgreedSdks();
            }
        });
    }

    /**
     * Replaces one known server message with a friendlier toast: a message containing the text of
     * toast_system_lack_identification shows toast_custom_lack_identification. A null message and
     * every other message go to the superclass handler.
     */
    @Override
    public void onError(Throwable e) {
        if (e.getMessage() != null
                && e.getMessage().contains(getString(R.string.toast_system_lack_identification))) {
            ToastUtils2.show(R.string.toast_custom_lack_identification);
        }
        else {
            super.onError(e);
        }
    }

    /**
     * Wires the recent-account RecyclerView. Picking an entry fills the user name, clears the
     * password and calls onImgSwitchAccount. The list is only open while the arrow tag is true, so
     * that call flips the tag to false and closes the list.
     */
    public void initAccountList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSwitchAccount.setLayoutManager(layoutManager);
        rvSwitchAccount.setAdapter(switchAccountAdapter);

        switchAccountAdapter.setListener(new SwitchAccountAdapter.OnAccountClickListener() {
            @Override
            public void onAccountClick(int position) {
                SysUser sysUser = switchAccountAdapter.getAccounts().get(position);
                edtUserName.setText(sysUser.getUserId());
                edtPwd.setText(null);

                switchAccountAdapter.setAccounts(null);

                // 切换账号控制
                onImgSwitchAccount(imgSwitchAccount);
            }
        });
    }

    /**
     * Marks every occurrence of clickedText in sourceTxt with the given click span plus a
     * highlight color, searching backwards: each pass looks only in the part before the previous
     * match. For source "A x B x" and clickedText "x", lastIndex is 6; searching "A x B " gives 2;
     * searching "A " gives -1, which ends the loop. The loop also ends when a match sits at index
     * 0. Offsets in ssb match sourceTxt only because callers build ssb from exactly that string.
     * The same span object is set on every match.
     */
    public void setClickableSpans(final String sourceTxt,
                                    SpannableStringBuilder ssb,
                                    String clickedText,
                                    ClickableSpan clickableSpan) {
        int lastIndex = sourceTxt.lastIndexOf(clickedText);
        while (lastIndex > 0) {
            ssb.setSpan(clickableSpan,
                    lastIndex,
                    lastIndex + clickedText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            /*高亮可单击文本*/
            ssb.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getHighlightColor()),
                    lastIndex,
                    lastIndex + clickedText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            /*查询下一个*/
            lastIndex = sourceTxt.substring(0, lastIndex).lastIndexOf(clickedText);
        }
    }

    /**
     * Returns true at once when the agreement was already accepted, so the caller proceeds without
     * a dialog. Otherwise it shows the dialog with the agreement and privacy phrases clickable and
     * returns false; the next step is left to listener, which the agree button runs. The disagree
     * button opens showExitDialog with the same listener, so agreeing there continues the same
     * flow.
     */
    public boolean showAgreementDialog(final OptionsDialog.OptionsListener listener) {
        if (PrefsCache.getBoolean(this, "kShowAgreement", false)) {
            return true;
        }

        // 显示用户协议
        String dialogStr = getString(R.string.dialog_agreement_and_privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(dialogStr);

        // 用户协议可击点击事件
        ClickableSpan AgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // Each link opens the web activity with the page address plus the installed app
                // version as its ver query value.
                Intent intent = new Intent(LoginActivity.this, WebJSScriptActivity.class);
                intent.putExtra("IntentWebHTML",
                        "http://app.example:8086/contract.html?ver=" + AndroidUtils.getAppVersionName(
                                LoginActivity.this));
                startActivity(intent);
            }
        };
        setClickableSpans(dialogStr,
                builder,
                getString(R.string.dialog_agreement_content_agreement),
                AgreementClickableSpan);

        // 隐私政策可击点击事件
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebJSScriptActivity.class);
                intent.putExtra("IntentWebHTML",
                        "http://app.example:8086/yszc.htm?ver=" + AndroidUtils.getAppVersionName(
                                LoginActivity.this));
                startActivity(intent);
            }
        };
        setClickableSpans(dialogStr,
                builder,
                getString(R.string.dialog_agreement_content_privacy),
                privacyClickableSpan);

        final OptionsDialog dialog = new OptionsDialog(this, 0);
        dialog.setDialogTitle(getString(R.string.dialog_agreement_title_agreement_and_privacy));
        dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
        dialog.setRichMessage(builder);
        dialog.setGravity(Gravity.LEFT);
        // The agree button runs the caller's listener directly and this method saves nothing
        // itself. Each listener therefore stores "kShowAgreement" so that the early return above
        // applies next time.
        dialog.setRightListener(listener);
        dialog.setRightText(getString(R.string.dialog_button_agree));
        dialog.setLeftText(getString(R.string.dialog_button_unagree));
        dialog.setLeftListener(new OptionsListener() {
            @Override
            public void onOptionSelected(OptionsDialog dialog, int position) {
                showExitDialog(listener);
            }
        });
        dialog.show();

        return false;
    }

    /**
     * Second prompt after a refusal: it uses different message text and the same agree listener,
     * and its left button finishes the activity and then ends the process with System.exit(0), so
     * refusing twice closes the app. Like showAgreementDialog, it returns true without showing
     * anything once the preference is set.
     */
    public boolean showExitDialog(final OptionsDialog.OptionsListener listener) {
        if (PrefsCache.getBoolean(this, "kShowAgreement", false)) {
            return true;
        }

        // 显示用户协议
        String dialogStr = getString(R.string.dialog_agreement_and_privacy_2);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(dialogStr);

        // 用户协议可击点击事件
        ClickableSpan AgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebJSScriptActivity.class);
                intent.putExtra("IntentWebHTML",
                        "http://app.example:8086/contract.html?ver=" + AndroidUtils.getAppVersionName(
                                LoginActivity.this));
                startActivity(intent);
            }
        };
        setClickableSpans(dialogStr,
                builder,
                getString(R.string.dialog_agreement_content_agreement),
                AgreementClickableSpan);

        // 隐私政策可击点击事件
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebJSScriptActivity.class);
                intent.putExtra("IntentWebHTML",
                        "http://app.example:8086/yszc.htm?ver=" + AndroidUtils.getAppVersionName(
                                LoginActivity.this));
                startActivity(intent);
            }
        };
        setClickableSpans(dialogStr,
                builder,
                getString(R.string.dialog_agreement_content_privacy),
                privacyClickableSpan);

        final OptionsDialog dialog = new OptionsDialog(this, 0);
        dialog.setDialogTitle(getString(R.string.dialog_agreement_title_agreement_and_privacy));
        dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
        dialog.setRichMessage(builder);
        dialog.setGravity(Gravity.LEFT);
        dialog.setRightListener(listener);
        dialog.setRightText(getString(R.string.dialog_button_agree));
        dialog.setLeftText(getString(R.string.dialog_button_no_use));
        dialog.setLeftListener(new OptionsListener() {
            @Override
            public void onOptionSelected(OptionsDialog dialog, int position) {
                LoginActivity.this.finish();
                System.exit(0);
            }
        });
        dialog.show();

        return false;
    }

    /**
     * Switches the password field between two input types. When the type equals the bare
     * TYPE_TEXT_VARIATION_PASSWORD value, it becomes TYPE_CLASS_TEXT combined with that variation;
     * any other type becomes the bare value. Each branch shows its matching eye icon.
     */
    @OnClick(R.id.imgPwdManage)
    public void onIimgPwdManage(ImageView imgView) {
        if (edtPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgView.setImageResource(R.mipmap.login_visible);
        }
        else {
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgView.setImageResource(R.mipmap.login_invisible);
        }
        // Puts the cursor back after the last character once the input type has changed.
        edtPwd.setSelection(edtPwd.getText().length());
    }

    /**
     * The arrow's tag holds the open/closed state: null (never clicked) becomes true, otherwise
     * the tag is negated, and the branch below follows the new value. onCenterMakebg and the
     * account click reuse this method, so every path keeps the tag, arrow rotation, list and
     * dimming views in step.
     */
    @OnClick(R.id.imgSwitchAccount)
    public void onImgSwitchAccount(ImageView imgView) {
        if (imgView.getTag() == null) {
            imgView.setTag(true);
        }
        else {
            imgView.setTag(!(boolean)imgView.getTag());
        }

        if ((boolean)imgView.getTag()) {
            imgView.animate().rotation(180);

            // Loads users newest first by LastTime, so the trim below drops the oldest entries.
            SysUserDao userDao2 = DaoSessionHolder.getDaoSession(this).getSysUserDao();
            List<SysUser> users = userDao2.queryBuilder()
                    .orderDesc(SysUserDao.Properties.LastTime)
                    .list();
            // 最多保留 6 个最近登录的账号，其余从数据库删除
            while (users.size() > 6) {
                // Deleting from the tail removes each entry from the database and from the
                // in-memory list. With 8 stored users, two passes remove the two oldest and leave
                // 6 for the adapter.
                userDao2.delete(users.get(users.size() - 1));
                users.remove(users.get(users.size() - 1));
            }
            switchAccountAdapter.setAccounts(users);

            // Opening tints the side views with color_login_make_bg and shows the center view,
            // whose click closes the list again through onCenterMakebg.
            leftMakebg.setBackgroundColor(getResources().getColor(R.color.color_login_make_bg));
            rightMakebg.setBackgroundColor(getResources().getColor(R.color.color_login_make_bg));
            centerMakebg.setVisibility(View.VISIBLE);

            // 隐藏软件盘
            AndroidUtils.hideKeyboard(this);
        }
        else {
            imgView.animate().rotation(0);

            switchAccountAdapter.setAccounts(null);

            // Closing makes the side views fully transparent (zero alpha) and hides the center
            // view.
            leftMakebg.setBackgroundColor(0x00000000);
            rightMakebg.setBackgroundColor(0x00000000);
            centerMakebg.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the dimmed center area acts like tapping the arrow. The area is only visible while
     * the list is open, so this always closes it.
     */
    @OnClick(R.id.centerMakebg)
    public void onCenterMakebg(View makeBg) {
        onImgSwitchAccount(imgSwitchAccount);
    }

    @OnClick(R.id.llLoginBG)
    public void onLoginBG(LinearLayout llLogin) {
        // 隐藏键盘
        AndroidUtils.hideKeyboard(this);
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure: unticked agreement box,
     * blank user name, blank password, then the stored agreement.
     */
    @OnClick(R.id.btnLogin)
    public void onLogin(Button btnLogin) {
        // 隐藏软件盘
        AndroidUtils.hideKeyboard(this);

        if (!agreementChecked) {
            // 开启动画
            TranslateAnimation translateAnimation = new TranslateAnimation(0f, 30f, 0f, 0f);
            translateAnimation.setDuration(80);
            translateAnimation.setRepeatCount(3);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            llAgreement.startAnimation(translateAnimation);
            return;
        }

        // 验证用户名
        final String userId = edtUserName.getText().toString();
        if (StringUtils.isBlank(userId)) {
            ToastUtils2.show(R.string.hint_please_enter_username);
            return;
        }

        // 验证密码
        final String pwd = edtPwd.getText().toString();
        if (StringUtils.isBlank(pwd)) {
            ToastUtils2.show(R.string.hint_please_enter_password);
            return;
        }

        // If the agreement was already stored, this returns true and login runs with the values
        // read above. Otherwise the dialog's agree listener saves the preference and re-reads both
        // fields when agree is pressed, then logs in.
        if (showAgreementDialog(new OptionsListener() {
            @Override
            public void onOptionSelected(OptionsDialog dialog, int position) {
                PrefsCache.saveBoolean(LoginActivity.this, "kShowAgreement", true);
                String userName = edtUserName.getText().toString();
                String passwd = edtPwd.getText().toString();
                login(userName, passwd);
            }
        })) {
            login(userId, pwd);
        }
    }

    /**
     * Logs in first and only inside that success callback fetches user info. Only inside the
     * second callback does it open MainActivity, so MainActivity starts after both requests have
     * reported a result.
     */
    public void login(String userId, String pwd) {
        final LoginService service = new LoginService(this);
        // Base64.DEFAULT inserts line breaks into its output, and replace strips them so the
        // encoded password is sent as a single line.
        String pwdEncrypt = new String(Base64.encode(pwd.getBytes(), Base64.DEFAULT)).replace("\n", "");
        service.login(this, userId, pwdEncrypt, new LoginService.Callback<VMLogin>() {
            @Override
            public void onResult(LoginService loginService, VMLogin vmLogin) {
                UserSession userSession = UserSession.getInstance();
                // The session is marked logged in as soon as the first request succeeds, before
                // user info is fetched.
                userSession.setLoggedIn(LoginActivity.this, true);

                //设置本地时间和服务器时间差值
                TokenStore.getInstance().setToken(vmLogin.getDifferenceTime());

                service.fetchUserInfo(LoginActivity.this,
                        new LoginService.Callback<VMUserInfo>() {
                            @Override
                            public void onResult(LoginService loginService, VMUserInfo vmUserInfo) {
                                // 异常错误设置用户ID
                                CrashReport.setUserId(UserSession.getInstance().getUserId(LoginActivity.this));

                                // 初始化第三方
                                App myApp = (App) getApplication();
                                // Speech initialization happens only after a successful login and
                                // user-info fetch.
                                myApp.initSpeechUtility();

                                Intent intent = new Intent();
                                intent.setClass(LoginActivity.this, MainActivity.class);
                                intent.putExtra("IntentFromLogin", true);
                                startActivity(intent);
                                // finish removes this screen from the back stack, so going back
                                // from MainActivity does not return to the login form.
                                finish();
                            }
                        });
            }
        });
    }

    @OnClick(R.id.tvForgetPassword)
    public void onTvForgetPassword(TextView tvForgetPassword) {
        startActivity(new Intent(this, UpdatePwdActivity.class));
    }

    @OnClick(R.id.tvRegisterAccount)
    public void onTvRegisterAccount(TextView tvRegisterAccount) {
        startActivity(new Intent(this, RegisterAccountActivity.class));
    }

    /**
     * Opens the same pages as the dialog links, here reached from the agreement row under the
     * form, with the app version as the ver query value.
     */
    @OnClick(R.id.tvServiceAgreementPrivacyText)
    public void onTvServiceAgreementPrivacyText(TextView tvPrivacy) {
        Intent intent = new Intent(this, WebJSScriptActivity.class);
        intent.putExtra("IntentWebHTML",
                "http://app.example:8086/yszc.htm?ver=" + AndroidUtils.getAppVersionName(this));
        startActivity(intent);
    }

    @OnClick(R.id.tvServiceAgreementText)
    public void onTvServiceAgreementText(TextView tvProtocol) {
        Intent intent = new Intent(this, WebJSScriptActivity.class);
        intent.putExtra("IntentWebHTML",
                "http://app.example:8086/contract.html?ver=" + AndroidUtils.getAppVersionName(this));
        startActivity(intent);
    }

    /**
     * Flips the box state and its icon; onLogin reads agreementChecked before anything else.
     */
    @OnClick(R.id.llAgreement)
    public void onLLAgreement(LinearLayout llAgreement) {
        agreementChecked = !agreementChecked;
        if (agreementChecked) {
            sivSelectAgreement.setImageResource(R.mipmap.icon_checked);
        } else {
            sivSelectAgreement.setImageResource(R.mipmap.icon_check);
        }
    }
}
