/*
 * Builds the settings screen. onCreate binds the rows, makes this activity their click listener,
 * sizes and colors them, and badges a cached newer version. Taps open sub-screens, guard password
 * changes behind a stored phone number and payment-password changes behind a company id, log out
 * after confirmation, or ask VersionService for the latest version through AppVersionCallback. The
 * font and theme screens are started for a result, so onActivityResult can re-apply text sizes or
 * chrome colors when they close. The night-mode switch calls applyTheme(true), which flips the
 * stored mode and repaints the screen's colors.
 */
package lgwl.tms.modules.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import app.tms.api.HomeApi;
import app.dialog2.ConfirmDialog;
import app.dialog2.OptionsDialog;
import app.settings.LogoutHelper;
import app.service.LoginService;
import app.service.VersionService;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.store.KeyValueService;
import app.store.UserService;
import app.util2.CompanyCache;
import app.util2.NightModeManager;
import app.util2.PhotoCacheUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.login.VMLogout;
import lgwl.tms.models.entity.SysUser;
import lgwl.tms.models.viewmodel.VMAppVersion;
import lgwl.tms.modules.web.WebJSScriptActivity;
import lgwl.tms.views.System.AppUpdateVersionView;

import com.google.gson.Gson;

import app.util.ViewBackground;

/**
 * 类名：设置页
 */

public class SettingActivity extends NetFragmentActivity implements View.OnClickListener {
    //<editor-fold desc="变量">
    @BindView(R.id.tvSetAccountView)
    public SuperTextView tvSetAccountView;
    @BindView(R.id.setFontView)
    public SuperTextView setFontView;
    @BindView(R.id.setThemeView)
    public SuperTextView setThemeView;
    @BindView(R.id.updatePwdView)
    public SuperTextView updatePwdView;
    @BindView(R.id.updatePayPwdView)
    public SuperTextView updatePayPwdView;
    @BindView(R.id.cleanCacheView)
    public SuperTextView cleanCacheView;
    @BindView((R.id.setLogoutBtn))
    public ColorfulButton setLogoutBtn;

    @BindView(R.id.setNocturnalPatternView)
    public SuperTextView setNocturnalPatternView;
    @BindView(R.id.cheakUpdateView)
    public SuperTextView cheakUpdateView;
    @BindView(R.id.accountSecure)
    public SuperTextView accountSecure;
    @BindView(R.id.tvTips)
    public SuperTextView tvTips;
    @BindView((R.id.appUpdateVersionView))
    public AppUpdateVersionView appUpdateVersionView;

    @BindView(R.id.settSV)
    public ScrollView settSV;

    /**
     * Replaced by a new VersionService on every check-for-update tap; nothing else in this class
     * reads it.
     */
    public VersionService versionChecker;
    //跳转到设置页
    private static final int REQCODE_SET_ACCOUNT = 3;
    //跳转到设置字体
    private static final int REQCODE_SET_FONT = 1;
    //跳转到设置主题
    private static final int REQCODE_SET_THEME = 2;

    /**
     * Last version cached by AppVersionCallback and parsed in checkAppUpdate; it is null when
     * nothing has been stored yet, since Gson returns null for null input.
     */
    public VMAppVersion latestVersion;

    //</editor-fold>

    //<editor-fold desc="生命周期函数">
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_my_setting);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every bound field is null until this runs.
        ButterKnife.bind(this);

        title = getResources().getString(R.string.me_setting);

        tvSetAccountView.setOnClickListener(this);
        setThemeView.setOnClickListener(this);
        setFontView.setOnClickListener(this);
        updatePwdView.setOnClickListener(this);
        updatePayPwdView.setOnClickListener(this);
        setLogoutBtn.setOnClickListener(this);

        cheakUpdateView.setOnClickListener(this);
        cleanCacheView.setOnClickListener(this);
        accountSecure.setOnClickListener(this);
        tvTips.setOnClickListener(this);

        appUpdateVersionView.getNoUpdateVersionTextView().setVisibility(View.GONE);
        initLogoutButton();
        applyTextSizes();
        //夜间模式：切换列表UI
        Typeface iconFont = Typeface.createFromAsset(this.getAssets(), this.getResources().getString(R.string.font_file_name));
        setNocturnalPatternView.getRightTextView().setTypeface(iconFont);
        // The size comes from FontSizeManager.adjustFontSizeRange applied to a base of 30, in dip
        // units.
        setNocturnalPatternView.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeRange(30));
        //夜间模式

        setNocturnalPatternView.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Each tap on the right text flips night mode and repaints the screen.
                applyTheme(true);
            }
        });
        // Paints the current mode without flipping it.
        applyTheme(false);
        // Only reads the cached version, so opening the screen sends no network request.
        checkAppUpdate();


    }

    /**
     * Opens the payment-password web page. HomeApi.buildPageUrl combines this activity, a fixed
     * page address and an empty third argument, and WebJSScriptActivity receives the result with
     * its toolbar visible.
     */
    public final void openWebPage() {
        String Url = HomeApi.buildPageUrl(this, "http://app.example:8086/payPassword.html", "");
        Intent intent = new Intent(this, WebJSScriptActivity.class);
        intent.putExtra("IntentWebHTML", Url);
        intent.putExtra("IntentToolbarHidden", false);
        startActivity(intent);
    }

    /**
     * Badges the update row with the cached version name only when PhotoCacheUtils.isVersionOlder
     * reports the installed app as older. Otherwise the row is left untouched, so a cached version
     * that is already installed shows nothing.
     */
    public final void checkAppUpdate(){
        String verJson = KeyValueService.getKeyValue(this, "7");
        Gson p = new Gson();
        latestVersion = p.fromJson(verJson, VMAppVersion.class);
        // The null check comes first because latestVersion is null before any version has been
        // cached.
        if (latestVersion != null && PhotoCacheUtils.isVersionOlder(SettingActivity.this,latestVersion.getVerName())) {
            cheakUpdateView.setRightString(latestVersion.getVerName());
            cheakUpdateView.getRightTextView().setTextColor(Color.WHITE);
            // Horizontal padding only, taken from view_pidding on both sides, so the white text
            // sits inside the rounded background set next.
            cheakUpdateView.getRightTextView().setPadding((int)getResources().getDimension(R.dimen.view_pidding),0,(int)getResources().getDimension(R.dimen.view_pidding),0);

            // Rounded background in the theme color with radius 30, drawn behind the right text
            // only.
            ViewBackground.setRoundedBackground(cheakUpdateView.getRightTextView(), getResources().getColor(R.color.set_theme_theme_color), 30);
        }
    }
    //</editor-fold>

    //<editor-fold desc="页面控件相应事件">
    //点击
    @Override
    public void onClick(View view) {
        // Each case starts navigation or a dialog; an id with no case has no effect.
        switch (view.getId()) {
            //设置账户管理
            case R.id.tvSetAccountView:
                // Only the font and theme request codes are handled in onActivityResult, so the
                // account screen's result is ignored.
                startActivityForResult(new Intent(SettingActivity.this, SettingAccountActivity.class), REQCODE_SET_ACCOUNT);
                break;
            //设置字体
            case R.id.setFontView:
                startActivityForResult(new Intent(SettingActivity.this, SettingFontActivity.class), REQCODE_SET_FONT);
                break;
            //设置主题
            case R.id.setThemeView:
                startActivityForResult(new Intent(SettingActivity.this, SettingThemeActivity.class), REQCODE_SET_THEME);
                break;
            //修改密码
            case R.id.updatePwdView:
                //从UserService获取手机号
                SysUser user = UserService.getUser(SettingActivity.this);
                // A null or empty phone number shows a notice and returns. UpdatePwdActivity
                // therefore never opens without a number to pass in IntentPhone.
                if (user.getPhoneNumber() == null || user.getPhoneNumber().length() <= 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(SettingActivity.this, ThemeManager.getInstance().getHighlightColor());
                    confirmDialog.setDialogTitle(getString(R.string.dialog_update_pwd_no_phone));
                    confirmDialog.show();
                    return;
                }
                //跳转到修改界面
                Intent it = new Intent(this, UpdatePwdActivity.class);
                it.putExtra("IntentPhone", user.getPhoneNumber());
                startActivity(it);
                break;
            //支付密码
            case R.id.updatePayPwdView:
                //跳转到web页面
                if(CompanyCache.getInstance().getCompanyId() == null || CompanyCache.getInstance().getCompanyId().contentEquals("-1")){
                    // A null or "-1" company id shows this dialog instead of the web page.
                    OptionsDialog optionsDialog1 = new OptionsDialog(this, ThemeManager.getInstance().getHighlightColor());
                    optionsDialog1.setTextColor(ThemeManager.getInstance().getHighlightColor());
                    optionsDialog1.setMessage(getString(R.string.dialog_cancel_need_company));
                    optionsDialog1.setRightText(getString(R.string.dialog_button_go_setting));
                    // The listener ignores clickedOption and opens GarneVexActivity whenever it is
                    // called.
                    optionsDialog1.setRightListener(new OptionsDialog.OptionsListener() {
                        @Override
                        public void onOptionSelected(OptionsDialog clickedDialog, int clickedOption) {
                            Intent intent = new Intent(SettingActivity.this, GarneVexActivity.class);
                            startActivity(intent);
                        }
                    });
                    optionsDialog1.show();


                } else {
                    // Reached only when a company id other than null or "-1" is cached.
                    openWebPage();
                }
                break;
            //退出登录
            case R.id.setLogoutBtn:
                //设置主题色
                OptionsDialog optionsDialog = new OptionsDialog(SettingActivity.this, ThemeManager.getInstance().getHighlightColor());
                optionsDialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                optionsDialog.setMessage(getString(R.string.dialog_set_logout));
                optionsDialog.setRightListener(new OptionsDialog.OptionsListener() {
                    @Override
                    public void onOptionSelected(OptionsDialog clickedDialog, int clickedOption) {
                        // Only option 2 logs out; any other value leaves the session untouched.
                        if (clickedOption == 2) {
                            //登出
                            VMLogout vm = new VMLogout();
                            // The user id is read before the session is cleared below.
                            vm.setUserCode(UserSession.getInstance().getUserId(SettingActivity.this));
                            // The logout request gets a null callback, so the local cleanup that
                            // follows does not depend on the server's answer.
                            new LoginService(SettingActivity.this).logout(SettingActivity.this, vm, null);
                            //清理登录信息
                            UserSession.getInstance().clear(SettingActivity.this);
                            // LogoutHelper.logout runs after the session is cleared and takes the
                            // app object from getApp().
                            LogoutHelper.logout(SettingActivity.this, getApp());
                        }
                    }
                });
                optionsDialog.show();
                break;

            //检测版本升级
            case R.id.cheakUpdateView:
                // Each tap creates a new Gson and VersionService. AppVersionCallback uses the Gson
                // to cache the returned version as JSON for checkAppUpdate.
                Gson p = new Gson();
                versionChecker = new VersionService(SettingActivity.this);
                versionChecker.checkAppVersion(this, new AppVersionCallback(this, p));
                break;
            //清理缓存
            case R.id.cleanCacheView:
                startActivity(new Intent(SettingActivity.this, CleanCacheActivity.class));
                break;
            //账户安全
            case R.id.accountSecure:
                startActivity(new Intent(SettingActivity.this, SettingSecureActivity.class));
                break;
            //小提示
            case R.id.tvTips:
                startActivity(new Intent(SettingActivity.this, SettingTipsActivity.class));
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="控件初始化">
    /**
     * 按钮初始化
     */
    public final void initLogoutButton(){
        // Gives the logout button a rounded accent background with the default dp radius and the
        // top bar's height.
        setLogoutBtn.setText(R.string.set_logout);
        ViewBackground.setRoundedBackground(setLogoutBtn, ThemeManager.getInstance().getAccentColor(),
                LayoutUtils.getDefaultDp());
        setLogoutBtn.setHeight(LayoutUtils.getInstance().getTopBarHeight(this));
        setLogoutBtn.setOnClickListener(this);
    }

    /**
     * Called from onCreate and again when the font screen closes, so every row and the logout
     * button pick up the current font step.
     */
    public void applyTextSizes() {
        adjustItemHeight(tvSetAccountView);
        adjustItemHeight(setFontView);
        adjustItemHeight(setThemeView);
        adjustItemHeight(updatePwdView);
        adjustItemHeight(updatePayPwdView);
        adjustItemHeight(cleanCacheView);
        adjustItemHeight(setNocturnalPatternView);
        adjustItemHeight(cheakUpdateView);
        adjustItemHeight(accountSecure);
        adjustItemHeight(tvTips);

        // Button text size comes from the common title dimension passed through
        // FontSizeManager.adjustFontSizeStep, the same value adjustItemHeight gives each row's
        // left text.
        setLogoutBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(getResources().
                        getDimension(R.dimen.font_common_title_text_size)));
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Dispatches on the request code only. resultCode and data are not checked, so closing the
        // font or theme screen in any way re-applies its settings.
        switch (reqCode) {
            case REQCODE_SET_FONT:
                applyTextSizes();
                break;
            case REQCODE_SET_THEME:

                // Returning from the theme screen refreshes only the status bar, toolbar and
                // logout button; the rows keep the colors applyTheme last set.
                setStatusBarTransparent();
                toolbar.setBackgroundColor(ThemeManager.getInstance().getHighlightColor());
                ViewBackground.setRoundedBackground(setLogoutBtn,
                        ThemeManager.getInstance().getAccentColor(),
                        LayoutUtils.getDefaultDp());

                break;
        }
    }

    /**
     * With true, it flips the night-mode flag in NightModeManager and recolors the status bar,
     * toolbar and logout button. In both cases it then sets the switch glyph and the row colors
     * from ThemeManager, so those values are read after any flip.
     */
    public final void applyTheme(boolean recreateActivity) {
        if (recreateActivity) {
            NightModeManager.getInstance().setEnabled(this, !NightModeManager.getInstance().isEnabled());
            setStatusBarTransparent();
            toolbar.setBackgroundColor(ThemeManager.getInstance().getHighlightColor());
            ViewBackground.setRoundedBackground(setLogoutBtn,
                    ThemeManager.getInstance().getAccentColor(),
                    LayoutUtils.getDefaultDp());
        }

        if (NightModeManager.getInstance().isEnabled()) {

            // Enabled shows the first glyph in green; disabled shows the second glyph in light
            // gray.
            setNocturnalPatternView.setRightString("\uf205");
            setNocturnalPatternView.getRightTextView().setTextColor(Color.GREEN);

        } else {
            setNocturnalPatternView.setRightString("\uf204");
            setNocturnalPatternView.getRightTextView().setTextColor(Color.LTGRAY);

        }

        // The whole scroll area takes the window background color.
        settSV.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());
        applyItemColors(tvSetAccountView);
        applyItemColors(setFontView);
        applyItemColors(setThemeView);
        applyItemColors(updatePwdView);
        applyItemColors(updatePayPwdView);
        applyItemColors(cleanCacheView);
        applyItemColors(setNocturnalPatternView);
        applyItemColors(cheakUpdateView);
        applyItemColors(accountSecure);
        applyItemColors(tvTips);

    }

    /**
     * Applies ThemeManager's text, panel and toolbar colors to a row's left text, background and
     * divider.
     */
    public final void applyItemColors(SuperTextView view) {
        view.setLeftTextColor(ThemeManager.getInstance().getTextColor());
        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        view.setDividerLineColor(ThemeManager.getInstance().getToolbarColor());
    }


    /**
     * Gives a row the bottom bar's height and the common title text size scaled by the font step.
     * The existing LayoutParams are changed and then set back so the view lays out again.
     */
    public final void adjustItemHeight(SuperTextView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = LayoutUtils.getInstance().getBottomBarHeight(this);
        view.setLayoutParams(params);
        view.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(getResources().
                        getDimension(R.dimen.font_common_title_text_size)));
    }
    //</editor-fold>

}
