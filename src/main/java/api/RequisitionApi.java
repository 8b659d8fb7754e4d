/*
 * Declares three TerminalService POST calls, each taking a RequestBody that the caller builds.
 */
package api;

import retrofit2.http.Body;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionDetailsResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionList;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionListResult;

import io.reactivex.Flowable;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface RequisitionApi {
    /**
     * Confirmation answers with a VMRequisitionList rather than the bare String that action calls
     * elsewhere in these interfaces return.
     */
    @POST("TerminalService/ConfirmRequisition")
    Flowable<ApiResult<VMRequisitionList>> confirmRequisition(@Body RequestBody requestBody);

    @POST("TerminalService/GetRequisitionDetails")
    Flowable<ApiResult<VMRequisitionDetailsResult>> getRequisitionDetails(@Body RequestBody requestBody);

    @POST("TerminalService/GetRequisitionList")
    Flowable<ApiResult<VMRequisitionListResult>> getRequisitionList(@Body RequestBody requestBody);
}
