/*
 * Retrofit service with two POST calls that take the same kind of request body and differ only in
 * the service path, ShippingService or TrucksService. Each call emits a string result.
 */
package app.jalveza;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JalveZaApi {

    //上传码上通图片
    @POST("ShippingService/UploadImg2Marker")
    Flowable<ApiResult<String>> uploadShippingMarkerImg(@Body RequestBody body);

    //上传码上通图片
    @POST("TrucksService/UploadImg2Marker")
    Flowable<ApiResult<String>> uploadTrucksMarkerImg(@Body RequestBody body);
}
