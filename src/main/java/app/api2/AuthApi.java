package app.api2;

import j.a0;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.login.VMLogin;
import lgwl.tms.models.viewmodel.login.VMUserInfo;
import lgwl.tms.models.viewmodel.login.VMVideoInfo;

import m.q.a;
import m.q.m_2;

/**
 * 授权接口
 */
public interface AuthApi {

    /**
     * 获得验证码
     */
    @m_2("UserService/GetVerificationCode")
    f.a.e_2<ApiResult<String>> getVerificationCode(@a a0 reqParams);

    /**
     * 登录
     */
    @m_2("AuthService/Login")
    f.a.e_2<ApiResult<VMLogin>> login(@a a0 reqParams);

   /**
     * 修改密码
     */
   @m_2("UserService/UpdatePassword")
    f.a.e_2<ApiResult<String>> updatePassword(@a a0 reqParams);

    /**
     * 退出登录
     */
    @m_2("AuthService/Logout")
    f.a.e_2<ApiResult<String>> logout(@a a0 reqParams);

    /**
     * Token登录
     */
    @m_2("AuthService/TokenLogin")
    f.a.e_2<ApiResult<VMLogin>> tokenLogin(@a a0 reqParams);

    /**
     * 获取用户信息
     */
    @m_2("UserService/GetUserInformation")
    f.a.e_2<ApiResult<VMUserInfo>> getUserInformation(@a a0 reqParams);

    /**
     * 获取视频会话信息
     */
    @m_2("VideoJsessionService/GetJsessionData")
    f.a.e_2<ApiResult<VMVideoInfo>> getJsessionData(@a a0 reqParams);
}
