package lgwl.tms.models.viewmodel.login;

/**
 * 保持登录viewmodel
 */
public class VMKeepLogin {
}
