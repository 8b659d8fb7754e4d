/*
 * Drives the register and forgotten-password forms under Robolectric, against the replacement
 * server that ServerRule supplies. Each test starts from MeSession.freshStart, builds or reaches
 * the activity and fills the rows of its updatePwdLinearLayout in order through MeSession.fill. It
 * then taps buttons through TestSession and checks either the latest toast or the user record the
 * server stores. Row 0 holds the phone, row 1 the code, and rows 2 and 3 the password and its
 * repeat.
 */
package lgwl.tms.modules.my;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.widget.LinearLayout;

import lgwl.tms.R;
import lgwl.tms.TestSession;
import lgwl.tms.modules.login.LoginActivity;
import stubs.server.ReplacementServer;
import stubs.ServerRule;

/** Register (the login screen opens it before any login). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Each test gets the replacement server; the forgotten-password test reads its state JSON
     * directly through server.server.state.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** On a phone the form is filled and submitted by taps. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void registerSendsACodeToANewNumberAndRefusesAnInvalidOne() {
        // The register screen is reached before any login, so the test starts from MeSession's
        // fresh state and builds the activity itself.
        MeSession.freshStart();
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        LinearLayout form = register.updatePwdLinearLayout;
        MeSession.fill(form, "13812345678");
        // tapForCode is given the same number that row 0 holds, so the code is requested for that
        // phone.
        MeSession.tapForCode(register, form, "13812345678");
        // The phone row now has 7 digits against the 11 of 13812345678, while the code and both
        // passwords are filled, so the phone check is the one the toast reports.
        MeSession.fill(form, "1381234", "123456", "abc123", "abc123");
        TestSession.tap(register.submitButton);
        assertEquals(register.getString(R.string.toast_update_pwd_phone_null), ShadowToast.getTextOfLatestToast());

        // Only row 0 is refilled; the code and passwords typed before stay, so this submit passes
        // and shows the register-result toast.
        MeSession.fill(form, "13812345678");
        TestSession.tap(register.submitButton);
        assertEquals(register.getString(R.string.operate_register_res), ShadowToast.getTextOfLatestToast());
    }

    /** On a phone a forgotten password is changed from the login screen by taps. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aForgottenPasswordIsChangedFromTheLoginScreen() {
        MeSession.freshStart();
        LoginActivity login = TestSession.openLogin();
        // The login screen shows a dialog first, and it must be confirmed before the
        // forgotten-password link can be tapped.
        TestSession.tapDialog(R.id.confirmTextView);
        TestSession.tap(login.findViewById(R.id.tvForgetPassword));
        UpdatePwdActivity pwd = (UpdatePwdActivity) MeSession.follow(login);
        LinearLayout form = pwd.updatePwdLinearLayout;
        MeSession.fill(form, "13800000003");
        // tapForCode returns the code the server sent, which is typed into row 1 on the next line
        // while the null leaves the phone row as it is.
        String sent = MeSession.tapForCode(pwd, form, "13800000003");
        MeSession.fill(form, null, sent, "xyz789", "xyz789");
        TestSession.tap(pwd.submitButton);
        // The server keeps passwords as ReplacementServer.base64 of the plain text, so D002's
        // record is compared with the encoding of xyz789; waitFor polls because the change does
        // not land within the tap.
        ServerRule.waitFor(() -> ReplacementServer.base64("xyz789").equals(
                server.server.state.getJSONObject("users").getJSONObject("D002").getString("password")));
    }

    /** Only the verification-code row shows 获取验证码. */
    @Test
    public void onlyTheCodeRowShowsTheCodeButton() {
        MeSession.freshStart();
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        // Rows 0 to 3 are checked, and getYZMBtn must be shown only when i is 1; the row index
        // goes into the failure message.
        for (int i = 0; i < 4; i++) {
            assertEquals("row " + i, i == 1, register.updatePwdLinearLayout.getChildAt(i).findViewById(R.id.getYZMBtn).isShown());
        }
    }
}
