package app.api.home;

import j.a0;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionDetailsResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionList;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionListResult;

import m.q.a;
import m.q.m_2;

/**
 * All three paths are under TerminalService. confirmRequisition returns a VMRequisitionList rather
 * than a bare String, unlike confirmReceive in WaybillApi.
 */
public interface RequisitionApi {

    /**
     * 获取领用单列表
     */
    @m_2("TerminalService/GetRequisitionList")
    f.a.e_2<ApiResult<VMRequisitionListResult>> getRequisitionList(@a a0 reqParams);

    /**
     *获取领用详情
     */
    @m_2("TerminalService/GetRequisitionDetails")
    f.a.e_2<ApiResult<VMRequisitionDetailsResult>> getRequisitionDetails(@a a0 reqParams);

    /**
     *确认领用
     */
    @m_2("TerminalService/ConfirmRequisition")
    f.a.e_2<ApiResult<VMRequisitionList>> confirmRequisition(@a a0 reqParams);
}
