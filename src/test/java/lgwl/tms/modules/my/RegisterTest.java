package lgwl.tms.modules.my;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.TitleInputView;
import stubs.ServerRule;

/** Issue 20 job 6: register (the login screen opens it before any login). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void registerSendsACodeToANewNumberAndRefusesAnInvalidOne() {
        MeSession.freshStart();
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        TitleInputView phone = (TitleInputView) register.updatePwdLinearLayout.getChildAt(0);
        TitleInputView code = (TitleInputView) register.updatePwdLinearLayout.getChildAt(1);
        TitleInputView newPwd = (TitleInputView) register.updatePwdLinearLayout.getChildAt(2);
        TitleInputView again = (TitleInputView) register.updatePwdLinearLayout.getChildAt(3);

        phone.getTitleInputEditView().setText("13812345678");
        code.findViewById(R.id.getYZMBtn).performClick();
        ServerRule.waitFor(() -> register.getString(R.string.toast_update_pwd_yzm_send).equals(ShadowToast.getTextOfLatestToast()));

        code.getTitleInputEditView().setText("123456");
        newPwd.getTitleInputEditView().setText("abc123");
        again.getTitleInputEditView().setText("abc123");
        phone.getTitleInputEditView().setText("1381234");
        register.submitButton.performClick();
        assertEquals(register.getString(R.string.toast_update_pwd_phone_null), ShadowToast.getTextOfLatestToast());

        phone.getTitleInputEditView().setText("13812345678");
        register.submitButton.performClick();
        assertEquals(register.getString(R.string.operate_register_res), ShadowToast.getTextOfLatestToast());
    }

    /** Issue 24: only the verification-code row shows 获取验证码. */
    @Test
    public void onlyTheCodeRowShowsTheCodeButton() {
        MeSession.freshStart();
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            assertEquals("row " + i, i == 1, register.updatePwdLinearLayout.getChildAt(i).findViewById(R.id.getYZMBtn).isShown());
        }
    }
}
