package api;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipChlidDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipResult;

import k5.d_2;
import s9.o_2;

import z8.a0_2;

/**
 * ShippingService calls. GetChildList and GetShippingList share VMHomeDispatchShipResult, so one
 * list parser handles both.
 */
public interface ShippingApi {
    @o_2("ShippingService/GetChildList")
    d_2<ApiResult<VMHomeDispatchShipResult>> getChildList(@s9.a_2 a0_2 requestBody);

    @o_2("ShippingService/GetShippingChildDetails")
    d_2<ApiResult<VMHomeDispatchShipChlidDetailsResult>> getShippingChildDetails(@s9.a_2 a0_2 requestBody);

    @o_2("ShippingService/GetShippingDetails")
    d_2<ApiResult<VMHomeDispatchShipDetailsResult>> getShippingDetails(@s9.a_2 a0_2 requestBody);

    @o_2("ShippingService/GetShippingList")
    d_2<ApiResult<VMHomeDispatchShipResult>> getShippingList(@s9.a_2 a0_2 requestBody);
}
