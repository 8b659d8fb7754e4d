/*
 * Declares the TrucksService calls for Retrofit, mirroring ShippingApi's four list and details
 * paths and adding a handover action.
 */
package api;

import retrofit2.http.Body;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarChildDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarResult;

import io.reactivex.Flowable;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface TrucksApi {
    /**
     * Shares VMHomeDispatchCarResult with getTrucksList, so both responses fit one list model.
     */
    @POST("TrucksService/GetChildList")
    Flowable<ApiResult<VMHomeDispatchCarResult>> getChildList(@Body RequestBody requestBody);

    @POST("TrucksService/GetTrucksChildDetails")
    Flowable<ApiResult<VMHomeDispatchCarChildDetailsResult>> getTrucksChildDetails(@Body RequestBody requestBody);

    @POST("TrucksService/GetTrucksDetails")
    Flowable<ApiResult<VMHomeDispatchCarDetailsResult>> getTrucksDetails(@Body RequestBody requestBody);

    @POST("TrucksService/GetTrucksList")
    Flowable<ApiResult<VMHomeDispatchCarResult>> getTrucksList(@Body RequestBody requestBody);

    /**
     * The only call here that answers with just a String.
     */
    @POST("TrucksService/HandoverTrucks")
    Flowable<ApiResult<String>> handoverTrucks(@Body RequestBody requestBody);
}
