/*
 * Reads mark history at three levels, each available under both ShippingService and TrucksService:
 * the mark groups of one record, the history within a group, and one mark's details. The group and
 * history calls share result types across both services, while the details calls parse into
 * VMShipHistoryDetailsResult or VMTrucksHistoryDetailsResult.
 */
package app.api.home;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMTrucksHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMShipHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The methods in each pair differ only in their path prefix. For example, getShippingMarkHistory
 * and getTrucksMarkHistory both post to GetMarkHistory, so calling the wrong one sends the request
 * body to the other service.
 */
public interface WaybillHistoryApi {

    /**
     * 获取配载单下所有运单标记组集合(app端调用)
     */
    @POST("ShippingService/GetMarksByShippingID")
    Flowable<ApiResult<List<VMWaybillHistoryGrounpList>>> getMarksByShippingId(@Body RequestBody reqParams);

    /**
     * 获取运单下所有运单标记组集合(app端调用)
     */
    @POST("TrucksService/GetMarksByTrucksID")
    Flowable<ApiResult<List<VMWaybillHistoryGrounpList>>> getMarksByTrucksId(@Body RequestBody reqParams);

    /**
     * 获得配载单下运单标记组历史记录
     */
    @POST("ShippingService/GetMarkHistory")
    Flowable<ApiResult<VMWaybillHistoryListResult>> getShippingMarkHistory(@Body RequestBody reqParams);

    /**
     * 获得运单下运单标记组历史记录
     */
    @POST("TrucksService/GetMarkHistory")
    Flowable<ApiResult<VMWaybillHistoryListResult>> getTrucksMarkHistory(@Body RequestBody reqParams);

    /**
     * 获得标记历史详情(运单)
     */
    @POST("ShippingService/GetMarkDetails")
    Flowable<ApiResult<VMShipHistoryDetailsResult>> getShippingMarkDetails(@Body RequestBody reqParams);

    /**
     * 获得标记历史详情(运单下)
     */
    @POST("TrucksService/GetMarkDetails")
    Flowable<ApiResult<VMTrucksHistoryDetailsResult>> getTrucksMarkDetails(@Body RequestBody reqParams);
}
