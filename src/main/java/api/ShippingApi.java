/*
 * Declares four ShippingService calls for Retrofit; TrucksApi repeats the same four paths under
 * TrucksService with its own result types.
 */
package api;

import retrofit2.http.Body;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipChlidDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipResult;

import io.reactivex.Flowable;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface ShippingApi {
    /**
     * Shares VMHomeDispatchShipResult with getShippingList, so both responses can be read by one
     * list model.
     */
    @POST("ShippingService/GetChildList")
    Flowable<ApiResult<VMHomeDispatchShipResult>> getChildList(@Body RequestBody requestBody);

    @POST("ShippingService/GetShippingChildDetails")
    Flowable<ApiResult<VMHomeDispatchShipChlidDetailsResult>> getShippingChildDetails(@Body RequestBody requestBody);

    @POST("ShippingService/GetShippingDetails")
    Flowable<ApiResult<VMHomeDispatchShipDetailsResult>> getShippingDetails(@Body RequestBody requestBody);

    @POST("ShippingService/GetShippingList")
    Flowable<ApiResult<VMHomeDispatchShipResult>> getShippingList(@Body RequestBody requestBody);
}
