/*
 * Mirrors the car dispatch API for ShippingService. The shipping list and the child list both
 * return VMHomeDispatchShipResult, while the shipping details and the child details each use a
 * separate result type.
 */
package app.api.home;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipChlidDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getChildListShip and DispatchCarApi.getChildList both post to GetChildList. Only the service
 * prefix in the path, ShippingService versus TrucksService, decides which list comes back.
 */
public interface DispatchShipApi {

    /**
     * 运单列表
     */
    @POST("ShippingService/GetShippingList")
    Flowable<ApiResult<VMHomeDispatchShipResult>> getShippingList(@Body RequestBody reqParams);

    /**
     * 获得运单详情信息
     */
    @POST("ShippingService/GetShippingDetails")
    Flowable<ApiResult<VMHomeDispatchShipDetailsResult>> getShippingDetails(@Body RequestBody reqParams);

    /**
     * 获得子单列表
     */
    @POST("ShippingService/GetChildList")
    Flowable<ApiResult<VMHomeDispatchShipResult>> getChildListShip(@Body RequestBody reqParams);

    /**
     * 获得配载单详情个数据
     */
    @POST("ShippingService/GetShippingChildDetails")
    Flowable<ApiResult<VMHomeDispatchShipChlidDetailsResult>> getShippingChildDetails(@Body RequestBody reqParams);

}
