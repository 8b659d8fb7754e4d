/*
 * Shows the account security screen with a single account-cancellation row. Tapping it asks for
 * confirmation. Confirming with option 2 sends a request through LoginService.fetchServerString,
 * and once its callback runs, the local session is cleared and the user is logged out. The row is
 * sized and colored the same way as SettingActivity's rows, using this class's own copies of those
 * helpers.
 */
package lgwl.tms.modules.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.settings.LogoutHelper;
import app.service.LoginService;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.dialog2.OptionsDialog;
import app.util2.NightModeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.UserSession;

/**
 * 我的-设置-账户安全-账户注销
 */

public class SettingSecureActivity extends NetFragmentActivity implements View.OnClickListener {

    @BindView(R.id.accountCancellation)
    public SuperTextView accountCancellation;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_setting_secure);
        ButterKnife.bind(this);

        // Reuses the settings title string.
        title = getResources().getString(R.string.me_setting);

        accountCancellation.setOnClickListener(this);
        initAccountCancellation();
        // Colors the row for the current mode without flipping it.
        applyTheme(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accountCancellation:
                OptionsDialog optionsDialog = new OptionsDialog(SettingSecureActivity.this, ThemeManager.getInstance().getHighlightColor());
                optionsDialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                optionsDialog.setMessage(getString(R.string.dialog_account_ancellation));
                optionsDialog.setRightListener(new OptionsDialog.OptionsListener() {
                    @Override
                    public void onOptionSelected(OptionsDialog clickedDialog, int clickedOption) {
                        // Any option other than 2 does nothing.
                        if (clickedOption == 2) {
                            //注销
                            LoginService loginService = new LoginService(SettingSecureActivity.this);
                            // The returned string is not inspected. Local cleanup waits for this
                            // callback, so if it never runs, the session is not cleared.
                            loginService.fetchServerString(SettingSecureActivity.this, new LoginService.Callback<String>() {
                                @Override
                                public void onResult(LoginService sender, String result) {
                                    //清理登录信息
                                    UserSession.getInstance().clear(SettingSecureActivity.this);
                                    // Runs after the session is cleared, the same order
                                    // SettingActivity uses for logout.
                                    LogoutHelper.logout(SettingSecureActivity.this, getApp());
                                }
                            });


                        }
                    }
                });
                optionsDialog.show();
                break;
            default:
                break;
        }
    }

    public void initAccountCancellation() {
        adjustItemHeight(accountCancellation);
    }

    /**
     * With true, it flips night mode and recolors the status bar and toolbar before recoloring the
     * row; onCreate passes false.
     */
    public final void applyTheme(boolean recreateActivity) {
        if (recreateActivity) {
            NightModeManager.getInstance().setEnabled(this, !NightModeManager.getInstance().isEnabled());
            setStatusBarTransparent();
            toolbar.setBackgroundColor(ThemeManager.getInstance().getHighlightColor());

        }
        applyItemColors(accountCancellation);

    }

    /**
     * Same coloring as SettingActivity.applyItemColors: text, panel and toolbar colors on the left
     * text, background and divider.
     */
    public final void applyItemColors(SuperTextView view) {
        view.setLeftTextColor(ThemeManager.getInstance().getTextColor());
        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        view.setDividerLineColor(ThemeManager.getInstance().getToolbarColor());
    }


    /**
     * The row height becomes the bottom bar's height, and the left text takes the common title
     * size scaled by the font step. The LayoutParams are set back so the view lays out again.
     */
    public final void adjustItemHeight(SuperTextView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = LayoutUtils.getInstance().getBottomBarHeight(this);
        view.setLayoutParams(params);
        view.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(getResources().
                        getDimension(R.dimen.font_common_title_text_size)));
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request codes are handled here.
        super.onActivityResult(reqCode, resultCode, data);

    }


}
