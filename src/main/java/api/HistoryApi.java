/*
 * Declares the mark history calls for Retrofit in two parallel sets, one under ShippingService and
 * one under TrucksService, each with details, history and marks-by-ID endpoints.
 */
package api;

import retrofit2.http.Body;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMTrucksHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMShipHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryListResult;

import io.reactivex.Flowable;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface HistoryApi {
    @POST("ShippingService/GetMarkDetails")
    Flowable<ApiResult<VMShipHistoryDetailsResult>> getShippingMarkDetails(@Body RequestBody requestBody);

    /**
     * Both history endpoints return VMWaybillHistoryListResult, and both by-ID endpoints return a
     * list of VMWaybillHistoryGrounpList, so their responses share models; only the details types
     * differ.
     */
    @POST("ShippingService/GetMarkHistory")
    Flowable<ApiResult<VMWaybillHistoryListResult>> getShippingMarkHistory(@Body RequestBody requestBody);

    @POST("ShippingService/GetMarksByShippingID")
    Flowable<ApiResult<List<VMWaybillHistoryGrounpList>>> getMarksByShippingId(@Body RequestBody requestBody);

    @POST("TrucksService/GetMarkDetails")
    Flowable<ApiResult<VMTrucksHistoryDetailsResult>> getTrucksMarkDetails(@Body RequestBody requestBody);

    @POST("TrucksService/GetMarkHistory")
    Flowable<ApiResult<VMWaybillHistoryListResult>> getTrucksMarkHistory(@Body RequestBody requestBody);

    @POST("TrucksService/GetMarksByTrucksID")
    Flowable<ApiResult<List<VMWaybillHistoryGrounpList>>> getMarksByTrucksId(@Body RequestBody requestBody);
}
