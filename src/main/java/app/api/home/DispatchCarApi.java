/*
 * Exposes TrucksService read endpoints: a list of trucks, its child list, and a details call for
 * each level. Both list methods parse into the same VMHomeDispatchCarResult, while the two details
 * calls each have their own result type.
 */
package app.api.home;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarChildDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each call is cold. Through Retrofit's RxJava adapter, every subscription runs a new HTTP
 * request, so subscribing again repeats the request rather than replaying the earlier result.
 */
public interface DispatchCarApi {

    /**
     * 获得运单详情信息
     */
	@POST("TrucksService/GetTrucksDetails")
    Flowable<ApiResult<VMHomeDispatchCarDetailsResult>> getTrucksDetails(@Body RequestBody reqParams);

    /**
     * 获得运单列表
     */
    @POST("TrucksService/GetTrucksList")
    Flowable<ApiResult<VMHomeDispatchCarResult>> getTrucksList(@Body RequestBody reqParams);

    /**
     * 获取配载单列表
     */
    @POST("TrucksService/GetChildList")
    Flowable<ApiResult<VMHomeDispatchCarResult>> getChildList(@Body RequestBody reqParams);

    /**
     * 获取单个配载单的详情信息
     */
    @POST("TrucksService/GetTrucksChildDetails")
    Flowable<ApiResult<VMHomeDispatchCarChildDetailsResult>> getTrucksChildDetails(@Body RequestBody reqParams);
}
