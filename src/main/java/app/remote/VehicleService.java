package app.remote;

import java.util.List;

import k5.d_2;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.path.VMCurrentLocation;
import lgwl.tms.models.viewmodel.path.VMVehiclePosition;
import lgwl.tms.models.viewmodel.path.VMVehiclePositionDetails;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import s9.o_2;

import z8.a0_2;

/**
 * Vehicle search and positioning calls. Each takes one a0_2 request body and returns an ApiResult
 * wrapped in d_2. Search and the position list return lists; the current location and the details
 * return a single model.
 */
public interface VehicleService {
    // region 模糊查询车辆
    @o_2("ManageService/GetVehicleSearchData")
    d_2<ApiResult<List<VMVagueSearch>>> searchVehicles(@s9.a_2 a0_2 body);
    //endregion

    // region 获取车辆当前位置
    @o_2("MapService/Positioning")
    d_2<ApiResult<VMCurrentLocation>> getCurrentLocation(@s9.a_2 a0_2 body);
    //endregion

    // region 车辆运营详情
    @o_2("MapService/GetVehiclePositioningDetails")
    d_2<ApiResult<VMVehiclePositionDetails>> getVehiclePositionDetails(@s9.a_2 a0_2 body);
    //endregion

    // region 获取车辆定位列表
    @o_2("MapService/GetVehiclePositioning")
    d_2<ApiResult<List<VMVehiclePosition>>> getVehiclePositions(@s9.a_2 a0_2 body);
    //endregion
}
