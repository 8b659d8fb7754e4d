/*
 * Requests advert data from SystemService/GetAdvert, returned as VMAdvertData inside ApiResult,
 * with the body posted exactly as the caller builds it.
 */
package app.api2;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.VMAdvertData;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdvertApi {

    /**
     * 获得广告数据
     */
    @POST("SystemService/GetAdvert")
    Flowable<ApiResult<VMAdvertData>> getAdvert(@Body RequestBody reqParams);
}
