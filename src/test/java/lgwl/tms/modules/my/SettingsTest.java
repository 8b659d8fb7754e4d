/*
 * Exercises the settings screen reached from the Me tab: night mode, font size, theme colour,
 * account switching, login and pay passwords, cache clearing, cancellation, tips, row labels, the
 * update check and logout. Each test logs in through settings(), which keeps the MainActivity in
 * main so that later checks can see the Me tab or the tab bar restyle. Screens opened by a tap are
 * picked up with MeSession.follow. Effects on the server are read straight from ServerRule's state
 * JSON, and results that arrive later are awaited with ServerRule.waitFor.
 */
package lgwl.tms.modules.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;


import app.settings.BadgeManager;
import app.util2.ApkDownloader;
import app.util2.CompanyCache;
import app.settings.FontSizeManager;
import app.settings.ThemeManager;
import app.store.KeyValueService;
import app.util.PrefsCache;
import app.util2.NightModeManager;
import lgwl.tms.MainActivity;
import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.UserSession;
import lgwl.tms.modules.login.LoginActivity;
import lgwl.tms.views.baseTitleView.TitleInputView;
import stubs.ServerRule;
import stubs.server.ReplacementServer;

/** The settings reached from the Me tab, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by settings() and read afterwards to check that a setting changed on another screen also
     * reached the main screen's views.
     */
    private MainActivity main;

    /** Logs in, opens the Me tab and taps 设置. */
    private SettingActivity settings(String code, String password) {
        // MeSession.me logs in with the given code and password and returns the main screen, whose
        // 设置 row is then clicked.
        main = MeSession.me(code, password);
        main.findViewById(R.id.tabMeSet).performClick();
        // follow returns the activity that the main screen's click started.
        return (SettingActivity) MeSession.follow(main);
    }

    @Test
    public void nightModeIsStoredAndRestylesTheMeTab() {
        SettingActivity settings = settings("D001", "123456");
        // The day background is captured before the toggle so that the night colour can be shown
        // to differ from it.
        int dayBackground = ((ColorDrawable) main.findViewById(R.id.flBG).getBackground()).getColor();
        // One tap on the toggle's right text turns night mode on; the manager, the
        // kNocturnalPatternKeyV2 preference, the toggle's glyph and the Me tab background all have
        // to follow.
        settings.setNocturnalPatternView.getRightTextView().performClick();
        assertTrue(NightModeManager.getInstance().isEnabled());
        assertTrue(PrefsCache.getBoolean(settings, "kNocturnalPatternKeyV2", false));
        assertEquals("\uf205", settings.setNocturnalPatternView.getRightTextView().getText().toString());
        int nightBackground = ((ColorDrawable) main.findViewById(R.id.flBG).getBackground()).getColor();
        assertNotEquals(dayBackground, nightBackground);
        // The night background of the Me tab must be exactly the theme manager's window
        // background, not merely some other colour.
        assertEquals(ThemeManager.getInstance().getWindowBackground(), nightBackground);

        // A second tap turns night mode off again and restores the other glyph.
        settings.setNocturnalPatternView.getRightTextView().performClick();
        assertFalse(NightModeManager.getInstance().isEnabled());
        assertEquals("\uf204", settings.setNocturnalPatternView.getRightTextView().getText().toString());
    }

    @Test
    public void fontSizeIsStoredAndResizesTheMeTab() {
        SettingActivity settings = settings("D001", "123456");
        settings.setFontView.performClick();
        SettingFontActivity font = (SettingFontActivity) MeSession.follow(settings);
        // The About-me row's text size on the still-open main screen is the before value for the
        // resize check.
        float before = ((com.allen.library.SuperTextView) main.findViewById(R.id.tabMeAboutMe)).getLeftTextView().getTextSize();
        float previewBefore = TestSession.find(font.rvShowFont, "示例货运集团").getTextSize();
        // Choosing the largest item sets the font level to 5, and the main screen's row must grow
        // at once.
        font.findViewById(R.id.fontSizeMaximumItem).performClick();
        assertEquals(5, FontSizeManager.getInstance().getFontSize());
        float after = ((com.allen.library.SuperTextView) main.findViewById(R.id.tabMeAboutMe)).getLeftTextView().getTextSize();
        assertTrue(after > before);
        // the preview's waybill row, sized by FontSizeSettings, grows too
        TestSession.texts(font);        // a frame: lays the preview out again
        assertTrue(TestSession.find(font.rvShowFont, "示例货运集团").getTextSize() > previewBefore);
        // Leaving the font screen must report result code 1.
        font.onBackPressed();
        assertEquals(1, shadowOf(font).getResultCode());
    }

    @Test
    public void themeColourIsStoredAfterConfirmationAndRecoloursTheMeTab() {
        SettingActivity settings = settings("D001", "123456");
        settings.setThemeView.performClick();
        SettingThemeActivity theme = (SettingThemeActivity) MeSession.follow(settings);
        // The colour is read from the same theme list the grid shows, at position 2, so the check
        // does not depend on a literal colour.
        int green = theme.themeManager.loadThemes(theme).get(2).colorString;
        // Clicking position 2 (id 2) only proposes the colour; it is applied and stored only after
        // the confirm dialog is tapped.
        theme.themeGridView.performItemClick(null, 2, 2);
        TestSession.tapDialog(R.id.confirmTextView);
        assertEquals(green, ThemeManager.getInstance().getHighlightColor());
        // The colour is stored under themeCacheKeyV2; the default of 0 makes a missing key fail
        // the check.
        assertEquals(green, PrefsCache.getInt(theme, "themeCacheKeyV2", 0));
        // the main screen's tab bar takes the colour: the chosen tab's name
        assertEquals(green, ((TextView) main.findViewById(R.id.tabbarItemMe).findViewById(R.id.txvTabName)).getCurrentTextColor());
        // and a screen styled through ThemeColors: the carrier details' names
        lgwl.tms.modules.carriers.CarriersDetailsActivity carrier = TestSession.open(lgwl.tms.modules.carriers.CarriersDetailsActivity.class);
        // The carrier details screen is opened after the change, so its name colour shows that
        // newly built screens pick up the theme too.
        assertEquals(green, carrier.llInfoViewEmail.tvCarriersInfoName.getCurrentTextColor());
        theme.onBackPressed();
        // Leaving the theme screen must report result code 2.
        assertEquals(2, shadowOf(theme).getResultCode());
    }

    /** On a phone each stored account's row is tapped and switched to. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void switchAccountLogsInAsEachTappedLocalAccount() {
        // Logging in as D001 first and then as D002 leaves two stored local accounts, which is why
        // the list must hold exactly 2.
        MeSession.me("D001", "123456");
        SettingActivity settings = settings("D002", "111111");
        TestSession.tap(settings.tvSetAccountView);
        SettingAccountActivity accounts = (SettingAccountActivity) MeSession.follow(settings);
        assertEquals(2, accounts.accounts.size());
        // Tapping D001's row logs in as that account; waitFor is needed because the switch
        // completes only after the login request returns.
        TestSession.tap(MeSession.find(accounts.llAccountList, "D001"));
        ServerRule.waitFor(() -> "D001".equals(UserSession.getInstance().getUserId(accounts)));
        // the main screen hears of it: the Me tab shows D001, and the next requests carry D001
        assertEquals("张师傅 [沪A12345]", ((TextView) main.findViewById(R.id.mhvHeaderView).findViewById(R.id.tvName)).getText().toString());
        // The user code must change along with the user id, so later requests carry D001.
        assertEquals("D001", UserSession.getInstance().getUserCode(accounts));
        TestSession.tap(MeSession.find(accounts.llAccountList, "D002"));
        // Tapping D002's row switches back, showing that the switch works in both directions.
        ServerRule.waitFor(() -> "D002".equals(UserSession.getInstance().getUserCode(accounts)));
    }

    /** On a phone the form is filled and submitted by taps. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void changePasswordRefusesEmptyOrMismatchedFieldsAndChangesItWithTheCode() {
        SettingActivity settings = settings("D001", "123456");
        TestSession.tap(settings.updatePwdView);
        UpdatePwdActivity pwd = (UpdatePwdActivity) MeSession.follow(settings);
        LinearLayout form = pwd.updatePwdLinearLayout;
        // Row 0 is prefilled with the logged-in user's phone, so the later fills pass null for it.
        assertEquals("13800000001", ((TitleInputView) form.getChildAt(0)).getTitleInputEditView().getText().toString());

        // An empty submit is refused for the missing code first; the later submits walk the checks
        // in order: code, then password, then the repeat.
        TestSession.tap(pwd.submitButton);
        assertEquals(pwd.getString(R.string.toast_update_pwd_yzm_null), ShadowToast.getTextOfLatestToast());
        // A wrong code 000000 fills row 1 so that the next refusal is for the empty password.
        MeSession.fill(form, null, "000000");
        TestSession.tap(pwd.submitButton);
        assertEquals(pwd.getString(R.string.toast_update_pwd_pwd_null), ShadowToast.getTextOfLatestToast());
        // abc123 and abc124 differ only in their last character, so the mismatch check is the one
        // that fires.
        MeSession.fill(form, null, null, "abc123", "abc124");
        TestSession.texts(pwd);     // a frame: lays out the password's rules, shown while it is typed
        // Each rule label must be shown whole in pwdVerifyTabbar once the password has been typed
        // and laid out.
        for (String rule : new String[]{"数字", "大写字母", "小写字母", "特殊字符", "6-16位"}) {
            TestSession.shownWhole(TestSession.find(pwd.pwdVerifyTabbar, rule));
        }
        TestSession.tap(pwd.submitButton);
        assertEquals(pwd.getString(R.string.toast_update_pwd_compare_pwd_null), ShadowToast.getTextOfLatestToast());

        // A real code is requested, but row 1 still holds 000000.
        String sent = MeSession.tapForCode(pwd, form, "13800000001");
        // The repeat now matches, so the submit reaches the server, which refuses the wrong code
        // with the 验证码错误 toast.
        MeSession.fill(form, null, null, null, "abc123");
        TestSession.tap(pwd.submitButton);
        ServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Only the code row changes, to the code that was sent; the passwords typed before are
        // kept.
        MeSession.fill(form, null, sent);
        TestSession.tap(pwd.submitButton);
        ServerRule.waitFor(() -> ReplacementServer.base64("abc123").equals(user("D001").getString("password")));
        // After the server stores the new password, a success dialog appears, and confirming it
        // must start LoginActivity.
        ServerRule.waitFor(() -> MeSession.dialogTexts().contains(pwd.getString(R.string.dialog_update_pwd_success)));
        TestSession.tapDialog(R.id.confirmTextView);
        assertEquals(LoginActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the server's record for a user code from the users object in the state; fastjson
     * yields null for a missing key, which the cancellation test relies on.
     */
    private JSONObject user(String code) {
        return server.server.state.getJSONObject("users").getJSONObject(code);
    }

    @Test
    public void payPasswordWithoutACompanyLeadsToTheCompanySwitch() {
        // M001 has no company saved, so the pay-password row asks for one first, and confirming
        // opens GarneVexActivity.
        SettingActivity settings = settings("M001", "654321");
        settings.updatePayPwdView.performClick();
        assertTrue(MeSession.dialogTexts().contains(settings.getString(R.string.dialog_cancel_need_company)));
        TestSession.tapDialog(R.id.confirmTextView);
        assertEquals(GarneVexActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPasswordWithACompanyOpensItsPage() {
        SettingActivity settings = settings("M001", "654321");
        // Saving company G2 before the tap makes the same row open a web page under IntentWebHTML
        // instead of the dialog.
        CompanyCache.getInstance().save(settings, "G2", "远洋船务");
        settings.updatePayPwdView.performClick();
        String url = shadowOf(settings).getNextStartedActivity().getStringExtra("IntentWebHTML");
        // The URL must start with the payPassword page on the app host and carry usercode=M001 as
        // its first query parameter.
        assertTrue(url, url.startsWith("http://app.example:8086/payPassword.html?usercode=M001&"));
        assertTrue(TestSession.page(url).contains("支付密码"));
    }

    @Test
    public void clearCacheEmptiesThePhotoCache() throws Exception {
        SettingActivity settings = settings("D001", "123456");
        // A 2048-byte file is written into the photo cache's original directory; 2048 / 1024 is
        // the 2.00KB that the clean screen must show.
        java.io.File photo = new java.io.File(app.util2.PhotoCacheUtils.getOriginalDir(settings), "p.jpg");
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), new byte[2048]);
        settings.cleanCacheView.performClick();
        CleanCacheActivity clean = (CleanCacheActivity) MeSession.follow(settings);
        assertEquals("2.00KB", clean.tvCleanCaCheOther.getRightTextView().getText().toString());
        // Clicking the row must delete the file and reset the shown size to 0B.
        clean.tvCleanCaCheOther.performClick();
        assertFalse(photo.exists());
        assertEquals("0B", clean.tvCleanCaCheOther.getRightTextView().getText().toString());
    }

    @Test
    public void accountCancellationRemovesTheAccountAndGoesBackToLogin() {
        SettingActivity settings = settings("D002", "111111");
        settings.accountSecure.performClick();
        SettingSecureActivity secure = (SettingSecureActivity) MeSession.follow(settings);
        secure.accountCancellation.performClick();
        TestSession.tapDialog(R.id.confirmTextView);
        // Cancellation finishes only after the server answers, so the test waits until a next
        // activity has been started before checking.
        ServerRule.waitFor(() -> shadowOf(secure).peekNextStartedActivity() != null);
        // Both the server record and the local token must be gone.
        assertNull(user("D002"));
        assertNull(UserSession.getInstance().getToken(secure));
        assertEquals(LoginActivity.class.getName(), shadowOf(secure).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tipsToggleTheLauncherBadgeAndTheWaybillTips() {
        SettingActivity settings = settings("D001", "123456");
        settings.tvTips.performClick();
        SettingTipsActivity tips = (SettingTipsActivity) MeSession.follow(settings);
        // The badge state is read rather than assumed, so the check works whichever state a
        // previous run left.
        boolean badge = BadgeManager.getInstance().isBadgeEnabled();
        tips.tvApplyBadger.getRightTextView().performClick();
        assertEquals(!badge, BadgeManager.getInstance().isBadgeEnabled());
        // The old state is the default when reading kWLApplyBadgerKey, so a missing key would fail
        // the check.
        assertEquals(!badge, PrefsCache.getBoolean(tips, "kWLApplyBadgerKey", badge));
        // The Advertisement preference is read with false as its default, both before and after
        // the tap.
        boolean advert = PrefsCache.getBoolean(tips, "Advertisement", false);
        tips.tvAdvertisementTip.getRightTextView().performClick();
        assertEquals(!advert, PrefsCache.getBoolean(tips, "Advertisement", false));
    }

    /** Each row of the settings, its font sizes, its tips and the account security reads its own label. */
    @Test
    public void settingsFontTipsAndSecurityRowsReadTheirLabels() {
        SettingActivity settings = settings("D001", "123456");
        // Collects 20 labels: ten settings rows, five font sizes, four tips rows and one security
        // row; none may be empty and all must differ.
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (com.allen.library.SuperTextView row : new com.allen.library.SuperTextView[]{settings.tvSetAccountView, settings.setFontView,
                settings.setThemeView, settings.updatePwdView, settings.updatePayPwdView, settings.cleanCacheView,
                settings.setNocturnalPatternView, settings.cheakUpdateView, settings.accountSecure, settings.tvTips}) {
            labels.add(row.getLeftTextView().getText().toString());
        }
        settings.setFontView.performClick();
        lgwl.tms.views.font.MySettingFontView font = ((SettingFontActivity) MeSession.follow(settings)).settingFontView;
        for (View size : new View[]{font.smallItem, font.standardItem, font.largeItem, font.enlargeItem, font.maximumItem}) {
            // A font size item has no single label, so all of its texts are joined into one
            // string.
            labels.add(String.join("", TestSession.texts(size)));
        }
        // the settings screen starts no second screen within a second of the last (NetFragmentActivity.isClickAllowed)
        long fontOpened = System.currentTimeMillis();
        ServerRule.waitFor(() -> System.currentTimeMillis() - fontOpened > 1000);
        settings.tvTips.performClick();
        SettingTipsActivity tips = (SettingTipsActivity) MeSession.follow(settings);
        // The tips screen's opening time starts a second wait of over 1000 ms before the security
        // row may be clicked.
        long tipsOpened = System.currentTimeMillis();
        for (com.allen.library.SuperTextView row : new com.allen.library.SuperTextView[]{tips.tvApplyBadger, tips.tvAdvertisementTip,
                tips.tvWaybillStartTip, tips.tvWaybillArriveTip}) {
            labels.add(row.getLeftTextView().getText().toString());
        }
        ServerRule.waitFor(() -> System.currentTimeMillis() - tipsOpened > 1000);
        settings.accountSecure.performClick();
        labels.add(((SettingSecureActivity) MeSession.follow(settings)).accountCancellation.getLeftTextView().getText().toString());
        assertFalse(labels.toString(), labels.contains(""));
        // A HashSet of the same size as the list proves that no two labels repeat.
        assertEquals(labels.toString(), labels.size(), new java.util.HashSet<>(labels).size());
    }

    @Test
    public void updateCheckSaysUpToDateOrShowsTheNewVersionAndDownloadsIt() {
        SettingActivity settings = settings("D001", "123456");
        // The server's version is the app's own at first, so the check only toasts 当前已经是最新版本 and
        // stores nothing under key 7.
        settings.cheakUpdateView.performClick();
        ServerRule.waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(KeyValueService.getKeyValue(settings, "7"));

        // Raising the server's verName to 1.1 makes the next check find a newer version; it stores
        // the version under key 7 and shows appUpdateVersionView.
        server.server.state.getJSONObject("appVersion").put("verName", "1.1");
        settings.cheakUpdateView.performClick();
        ServerRule.waitFor(() -> KeyValueService.getKeyValue(settings, "7") != null);
        assertTrue(KeyValueService.getKeyValue(settings, "7").contains("1.1"));
        assertEquals(View.VISIBLE, settings.appUpdateVersionView.getVisibility());

        // WRITE_EXTERNAL_STORAGE is granted first so that tapping update goes straight to a
        // download.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.appUpdateVersionView.findViewById(R.id.updateVersionTextView).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download must be queued, and the request stored under
        // ApkDownloader.downloadId must point at the server's url.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(server.server.state.getJSONObject("appVersion").getString("url"),
                shadowOf(downloads.getRequest(ApkDownloader.downloadId)).getUri().toString());
    }

    @Test
    public void logoutEndsTheSessionAndGoesBackToLogin() {
        SettingActivity settings = settings("D001", "123456");
        settings.setLogoutBtn.performClick();
        // Confirming the logout dialog must clear the token, start LoginActivity and finish the
        // settings screen.
        TestSession.tapDialog(R.id.confirmTextView);
        assertNull(UserSession.getInstance().getToken(settings));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
