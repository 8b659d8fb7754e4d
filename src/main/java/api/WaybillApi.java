/*
 * Declares waybill calls under three service prefixes: ManageService for receipt, marker buttons
 * and number search, and ShippingService and TrucksService for marking.
 */
package api;

import retrofit2.http.Body;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.sign.VMSearchWaybillNumber;

import io.reactivex.Flowable;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface WaybillApi {
    @POST("ManageService/ConfirmReceive")
    Flowable<ApiResult<String>> confirmReceive(@Body RequestBody requestBody);

    @POST("ManageService/GetMarkerButtons")
    Flowable<ApiResult<List<VMStateButton>>> getMarkerButtons(@Body RequestBody requestBody);

    /**
     * markShipping and markTrucks post to parallel Mark paths and both return only a String, so
     * the caller picks the service.
     */
    @POST("ShippingService/Mark")
    Flowable<ApiResult<String>> markShipping(@Body RequestBody requestBody);

    @POST("TrucksService/Mark")
    Flowable<ApiResult<String>> markTrucks(@Body RequestBody requestBody);

    @POST("ManageService/SearchWaybillNumber")
    Flowable<ApiResult<List<VMSearchWaybillNumber>>> searchWaybillNumber(@Body RequestBody requestBody);
}
