package app.api.home;

import f.a.e_2;

import j.a0;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.sign.VMSearchWaybillNumber;

import m.q.a;
import m.q.m_2;

/**
 * markTrucks and markShipping carry the same doc comment but target TrucksService/Mark and
 * ShippingService/Mark, so swapping them changes which service receives the mark. The search,
 * button and receive paths sit under ManageService.
 */
public interface WaybillApi {

    /**
     * 模糊搜索运单
     */
    @m_2("ManageService/SearchWaybillNumber")
    e_2<ApiResult<List<VMSearchWaybillNumber>>> searchWaybillNumber(@a a0 reqParams);

    /**
     * 配载单标记操作
     */
    @m_2("TrucksService/Mark")
    e_2<ApiResult<String>> markTrucks(@a a0 reqParams);

    /**
     * 标记按钮状态
     */
    @m_2("ManageService/GetMarkerButtons")
    e_2<ApiResult<List<VMStateButton>>> getMarkerButtons(@a a0 reqParams);

    /**
     * 确认收到操作
     */
    @m_2("ManageService/ConfirmReceive")
    e_2<ApiResult<String>> confirmReceive(@a a0 reqParams);

    /**
     * 配载单标记操作
     */
    @m_2("ShippingService/Mark")
    e_2<ApiResult<String>> markShipping(@a a0 reqParams);
}
