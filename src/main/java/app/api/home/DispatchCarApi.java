package app.api.home;

import j.a0;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarChildDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarResult;

import m.q.a;
import m.q.m_2;

/**
 * All paths are under TrucksService. getTrucksList and getChildList both return
 * VMHomeDispatchCarResult. GetChildList also exists under ShippingService, so only the prefix
 * decides which one is called.
 */
public interface DispatchCarApi {

    /**
     * 获得运单详情信息
     */
	@m_2("TrucksService/GetTrucksDetails")
    f.a.e_2<ApiResult<VMHomeDispatchCarDetailsResult>> getTrucksDetails(@a a0 reqParams);

    /**
     * 获得运单列表
     */
    @m_2("TrucksService/GetTrucksList")
    f.a.e_2<ApiResult<VMHomeDispatchCarResult>> getTrucksList(@a a0 reqParams);

    /**
     * 获取配载单列表
     */
    @m_2("TrucksService/GetChildList")
    f.a.e_2<ApiResult<VMHomeDispatchCarResult>> getChildList(@a a0 reqParams);

    /**
     * 获取单个配载单的详情信息
     */
    @m_2("TrucksService/GetTrucksChildDetails")
    f.a.e_2<ApiResult<VMHomeDispatchCarChildDetailsResult>> getTrucksChildDetails(@a a0 reqParams);
}
