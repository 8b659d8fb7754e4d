package api;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMTrucksHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMShipHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryListResult;

import k5.d_2;
import s9.o_2;

import z8.a0_2;

/**
 * Shipping and trucks endpoints mirror each other. Both history lists share
 * VMWaybillHistoryListResult, and both lookups by id share VMWaybillHistoryGrounpList.
 */
public interface HistoryApi {
    @o_2("ShippingService/GetMarkDetails")
    d_2<ApiResult<VMShipHistoryDetailsResult>> getShippingMarkDetails(@s9.a_2 a0_2 requestBody);

    @o_2("ShippingService/GetMarkHistory")
    d_2<ApiResult<VMWaybillHistoryListResult>> getShippingMarkHistory(@s9.a_2 a0_2 requestBody);

    /**
     * The lookup by parent id returns a plain list, not a paged result.
     */
    @o_2("ShippingService/GetMarksByShippingID")
    d_2<ApiResult<List<VMWaybillHistoryGrounpList>>> getMarksByShippingId(@s9.a_2 a0_2 requestBody);

    @o_2("TrucksService/GetMarkDetails")
    d_2<ApiResult<VMTrucksHistoryDetailsResult>> getTrucksMarkDetails(@s9.a_2 a0_2 requestBody);

    @o_2("TrucksService/GetMarkHistory")
    d_2<ApiResult<VMWaybillHistoryListResult>> getTrucksMarkHistory(@s9.a_2 a0_2 requestBody);

    @o_2("TrucksService/GetMarksByTrucksID")
    d_2<ApiResult<List<VMWaybillHistoryGrounpList>>> getMarksByTrucksId(@s9.a_2 a0_2 requestBody);
}
