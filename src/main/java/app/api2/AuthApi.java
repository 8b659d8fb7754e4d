package app.api2;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.login.VMLogin;
import lgwl.tms.models.viewmodel.login.VMUserInfo;
import lgwl.tms.models.viewmodel.login.VMVideoInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 授权接口
 */
public interface AuthApi {

    /**
     * 获得验证码
     */
    @POST("UserService/GetVerificationCode")
    Flowable<ApiResult<String>> getVerificationCode(@Body RequestBody reqParams);

    /**
     * 登录
     */
    @POST("AuthService/Login")
    Flowable<ApiResult<VMLogin>> login(@Body RequestBody reqParams);

   /**
     * 修改密码
     */
   @POST("UserService/UpdatePassword")
    Flowable<ApiResult<String>> updatePassword(@Body RequestBody reqParams);

    /**
     * 退出登录
     */
    @POST("AuthService/Logout")
    Flowable<ApiResult<String>> logout(@Body RequestBody reqParams);

    /**
     * Token登录
     */
    @POST("AuthService/TokenLogin")
    Flowable<ApiResult<VMLogin>> tokenLogin(@Body RequestBody reqParams);

    /**
     * 获取用户信息
     */
    @POST("UserService/GetUserInformation")
    Flowable<ApiResult<VMUserInfo>> getUserInformation(@Body RequestBody reqParams);

    /**
     * 获取视频会话信息
     */
    @POST("VideoJsessionService/GetJsessionData")
    Flowable<ApiResult<VMVideoInfo>> getJsessionData(@Body RequestBody reqParams);

    /**
     * 注销账号 (account cancellation; the tree names no path for it, this one is chosen)
     */
    @POST("UserService/AccountCancellation")
    Flowable<ApiResult<String>> cancelAccount(@Body RequestBody reqParams);
}
