package app.api.home;

import j.a0;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipChlidDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipResult;

import m.q.a;
import m.q.m_2;

/**
 * Mirrors DispatchCarApi under ShippingService. getChildListShip maps to
 * ShippingService/GetChildList, an action name that TrucksService also uses. The child details
 * result type keeps the spelling Chlid.
 */
public interface DispatchShipApi {

    /**
     * 运单列表
     */
    @m_2("ShippingService/GetShippingList")
    f.a.e_2<ApiResult<VMHomeDispatchShipResult>> getShippingList(@a a0 reqParams);

    /**
     * 获得运单详情信息
     */
    @m_2("ShippingService/GetShippingDetails")
    f.a.e_2<ApiResult<VMHomeDispatchShipDetailsResult>> getShippingDetails(@a a0 reqParams);

    /**
     * 获得子单列表
     */
    @m_2("ShippingService/GetChildList")
    f.a.e_2<ApiResult<VMHomeDispatchShipResult>> getChildListShip(@a a0 reqParams);

    /**
     * 获得配载单详情个数据
     */
    @m_2("ShippingService/GetShippingChildDetails")
    f.a.e_2<ApiResult<VMHomeDispatchShipChlidDetailsResult>> getShippingChildDetails(@a a0 reqParams);

}
