package api;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionDetailsResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionList;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionListResult;

import k5.d_2;
import s9.o_2;

import z8.a0_2;

/**
 * TerminalService calls. Confirming returns the updated list item, not a String.
 */
public interface RequisitionApi {
    @o_2("TerminalService/ConfirmRequisition")
    d_2<ApiResult<VMRequisitionList>> confirmRequisition(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetRequisitionDetails")
    d_2<ApiResult<VMRequisitionDetailsResult>> getRequisitionDetails(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetRequisitionList")
    d_2<ApiResult<VMRequisitionListResult>> getRequisitionList(@s9.a_2 a0_2 requestBody);
}
