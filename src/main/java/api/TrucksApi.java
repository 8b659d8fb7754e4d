package api;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarChildDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarResult;

import k5.d_2;
import s9.o_2;

import z8.a0_2;

/**
 * TrucksService calls. GetChildList and GetTrucksList share VMHomeDispatchCarResult, so one list
 * parser handles both.
 */
public interface TrucksApi {
    @o_2("TrucksService/GetChildList")
    d_2<ApiResult<VMHomeDispatchCarResult>> getChildList(@s9.a_2 a0_2 requestBody);

    @o_2("TrucksService/GetTrucksChildDetails")
    d_2<ApiResult<VMHomeDispatchCarChildDetailsResult>> getTrucksChildDetails(@s9.a_2 a0_2 requestBody);

    @o_2("TrucksService/GetTrucksDetails")
    d_2<ApiResult<VMHomeDispatchCarDetailsResult>> getTrucksDetails(@s9.a_2 a0_2 requestBody);

    @o_2("TrucksService/GetTrucksList")
    d_2<ApiResult<VMHomeDispatchCarResult>> getTrucksList(@s9.a_2 a0_2 requestBody);

    /**
     * Returns only a String result.
     */
    @o_2("TrucksService/HandoverTrucks")
    d_2<ApiResult<String>> handoverTrucks(@s9.a_2 a0_2 requestBody);
}
