package app.api2;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.VMAppVersion;
import lgwl.tms.models.viewmodel.VMServerTime;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getServerTime returns the server time with the positioning channel (VMServerTime).
 */
public interface SystemApi {

    /**
     * 获取服务器时间
     */
    @POST("SystemService/GetServerTime")
    Flowable<ApiResult<VMServerTime>> getServerTime(@Body RequestBody reqParams);

    /**
     * 获取App最新版本信息
     */
    @POST("SystemService/GetAppLastVersion")
    Flowable<ApiResult<VMAppVersion>> getAppLastVersion(@Body RequestBody reqParams);
}
