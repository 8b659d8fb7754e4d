package app.api.home;

import f.a.e_2;

import j.a0;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMTrucksHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMShipHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryListResult;

import m.q.a;
import m.q.m_2;

/**
 * Calls come in Shipping and Trucks pairs under matching service prefixes. Both history lists
 * share VMWaybillHistoryListResult, but details differ: VMShipHistoryDetailsResult for shipping
 * and VMTrucksHistoryDetailsResult for trucks. The paths end in ShippingID and TrucksID, while the
 * method names use Id.
 */
public interface WaybillHistoryApi {

    /**
     * 获取配载单下所有运单标记组集合(app端调用)
     */
    @m_2("ShippingService/GetMarksByShippingID")
    e_2<ApiResult<List<VMWaybillHistoryGrounpList>>> getMarksByShippingId(@a a0 reqParams);

    /**
     * 获取运单下所有运单标记组集合(app端调用)
     */
    @m_2("TrucksService/GetMarksByTrucksID")
    e_2<ApiResult<List<VMWaybillHistoryGrounpList>>> getMarksByTrucksId(@a a0 reqParams);

    /**
     * 获得配载单下运单标记组历史记录
     */
    @m_2("ShippingService/GetMarkHistory")
    e_2<ApiResult<VMWaybillHistoryListResult>> getShippingMarkHistory(@a a0 reqParams);

    /**
     * 获得运单下运单标记组历史记录
     */
    @m_2("TrucksService/GetMarkHistory")
    e_2<ApiResult<VMWaybillHistoryListResult>> getTrucksMarkHistory(@a a0 reqParams);

    /**
     * 获得标记历史详情(运单)
     */
    @m_2("ShippingService/GetMarkDetails")
    e_2<ApiResult<VMShipHistoryDetailsResult>> getShippingMarkDetails(@a a0 reqParams);

    /**
     * 获得标记历史详情(运单下)
     */
    @m_2("TrucksService/GetMarkDetails")
    e_2<ApiResult<VMTrucksHistoryDetailsResult>> getTrucksMarkDetails(@a a0 reqParams);
}
