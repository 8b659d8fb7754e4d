/*
 * Covers the requisition calls on TerminalService: listing requisitions, reading one requisition's
 * details, and confirming a requisition.
 */
package app.api.home;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionDetailsResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionList;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * confirmRequisition returns a VMRequisitionList payload, whereas most write calls in these
 * interfaces return a plain String. A caller therefore receives a model, not a message, on
 * success.
 */
public interface RequisitionApi {

    /**
     * 获取领用单列表
     */
    @POST("TerminalService/GetRequisitionList")
    Flowable<ApiResult<VMRequisitionListResult>> getRequisitionList(@Body RequestBody reqParams);

    /**
     *获取领用详情
     */
    @POST("TerminalService/GetRequisitionDetails")
    Flowable<ApiResult<VMRequisitionDetailsResult>> getRequisitionDetails(@Body RequestBody reqParams);

    /**
     *确认领用
     */
    @POST("TerminalService/ConfirmRequisition")
    Flowable<ApiResult<VMRequisitionList>> confirmRequisition(@Body RequestBody reqParams);
}
