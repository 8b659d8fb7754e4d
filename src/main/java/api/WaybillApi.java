package api;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.sign.VMSearchWaybillNumber;

import k5.d_2;
import s9.o_2;

import z8.a0_2;

/**
 * Spans three services; both Mark endpoints return only a String.
 */
public interface WaybillApi {
    @o_2("ManageService/ConfirmReceive")
    d_2<ApiResult<String>> confirmReceive(@s9.a_2 a0_2 requestBody);

    @o_2("ManageService/GetMarkerButtons")
    d_2<ApiResult<List<VMStateButton>>> getMarkerButtons(@s9.a_2 a0_2 requestBody);

    @o_2("ShippingService/Mark")
    d_2<ApiResult<String>> markShipping(@s9.a_2 a0_2 requestBody);

    @o_2("TrucksService/Mark")
    d_2<ApiResult<String>> markTrucks(@s9.a_2 a0_2 requestBody);

    @o_2("ManageService/SearchWaybillNumber")
    d_2<ApiResult<List<VMSearchWaybillNumber>>> searchWaybillNumber(@s9.a_2 a0_2 requestBody);
}
