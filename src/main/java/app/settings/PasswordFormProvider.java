/*
 * Builds the four input rows of the change-password form and caches them in fields, in this order:
 * phone number, verification code, new password and confirm password.
 */
package app.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.VMUpdatePwd;

/**
 *密码修改的相关接口
 */
public class PasswordFormProvider {

    public List<VMUpdatePwd> fields;

    /**
     * The list is built only while fields is null. Later calls return the same instance and ignore
     * their context and historyPhoneNo, so a changed phone number is not reflected.
     */
    public List<VMUpdatePwd> buildFields(Context context, String historyPhoneNo) {
        if(fields == null) {
            fields = new ArrayList<>();

            VMUpdatePwd field = new VMUpdatePwd(
                    R.mipmap.login_pw_phone, context.getString(R.string.set_update_pwd_phone_prompt));
            field.inputText = historyPhoneNo;
            fields.add(field);

            field = new VMUpdatePwd(
                    R.mipmap.login_pw_code, context.getString(R.string.set_update_pwd_YZM_title),
                    true);
            fields.add(field);

            field = new VMUpdatePwd(
                    true, R.mipmap.login_password,
                    context.getString(R.string.set_update_pwd_new_pwd_prompt));
            fields.add(field);

            field = new VMUpdatePwd(true, R.mipmap.login_password,
                    context.getString(R.string.set_update_pwd_confirm_pwd_prompt));
            fields.add(field);
        }
        return fields;
    }
}
