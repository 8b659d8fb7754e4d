/*
 * Retrofit service for marker configuration, dispatch sign-in and CG marker data. The two CG calls
 * take a full URL on each call through @Url instead of a fixed path, and send the token in a
 * blade-auth header. The other two calls post to paths relative to the base URL.
 */
package app.sign2;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.sign.VMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.web.VMGetCGWLMarkerAttConfig;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SignApi {

    //获取码上通配置
    @POST("BaseDataService/GetMarkerAttConfig")
    Flowable<ApiResult<List<VMSignMarkerAttConfig>>> getMarkerAttConfig(@Body RequestBody body);

    //获取CG赋码属性
    @GET
    Flowable<ApiResult<VMGetCGWLMarkerAttConfig>> getCgwlMarkerAttConfig(@Url String url, @Header("blade-auth") String auth);

    //保存CG赋码数据
    @POST
    Flowable<ApiResult<String>> postCgwlMarker(@Url String url, @Header("blade-auth") String auth, @Body RequestBody body);

    //调度签到
    @POST("DispatchCarService/Mark")
    Flowable<ApiResult<String>> markDispatchCar(@Body RequestBody body);
}
