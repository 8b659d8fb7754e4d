/*
 * Gathers waybill actions: a fuzzy search by waybill number, reading marker button states,
 * confirming receipt, and marking through either TrucksService or ShippingService.
 */
package app.api.home;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.sign.VMSearchWaybillNumber;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * markTrucks and markShipping both post to a Mark path and return a String. The service prefix
 * alone picks the backend, so the caller must choose the method that matches the record's service.
 */
public interface WaybillApi {

    /**
     * 模糊搜索运单
     */
    @POST("ManageService/SearchWaybillNumber")
    Flowable<ApiResult<List<VMSearchWaybillNumber>>> searchWaybillNumber(@Body RequestBody reqParams);

    /**
     * 配载单标记操作
     */
    @POST("TrucksService/Mark")
    Flowable<ApiResult<String>> markTrucks(@Body RequestBody reqParams);

    /**
     * 标记按钮状态
     */
    @POST("ManageService/GetMarkerButtons")
    Flowable<ApiResult<List<VMStateButton>>> getMarkerButtons(@Body RequestBody reqParams);

    /**
     * 确认收到操作
     */
    @POST("ManageService/ConfirmReceive")
    Flowable<ApiResult<String>> confirmReceive(@Body RequestBody reqParams);

    /**
     * 配载单标记操作
     */
    @POST("ShippingService/Mark")
    Flowable<ApiResult<String>> markShipping(@Body RequestBody reqParams);
}
