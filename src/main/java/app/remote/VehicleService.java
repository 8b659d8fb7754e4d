package app.remote;

import retrofit2.http.Body;
import java.util.List;

import io.reactivex.Flowable;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.path.VMCurrentLocation;
import lgwl.tms.models.viewmodel.path.VMVehiclePosition;
import lgwl.tms.models.viewmodel.path.VMVehiclePositionDetails;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * Vehicle search and positioning calls. Each takes one RequestBody request body and returns an ApiResult
 * wrapped in Flowable. Search and the position list return lists; the current location and the details
 * return a single model.
 */
public interface VehicleService {
    // region 模糊查询车辆
    @POST("ManageService/GetVehicleSearchData")
    Flowable<ApiResult<List<VMVagueSearch>>> searchVehicles(@Body RequestBody body);
    //endregion

    // region 获取车辆当前位置
    @POST("MapService/Positioning")
    Flowable<ApiResult<VMCurrentLocation>> getCurrentLocation(@Body RequestBody body);
    //endregion

    // region 车辆运营详情
    @POST("MapService/GetVehiclePositioningDetails")
    Flowable<ApiResult<VMVehiclePositionDetails>> getVehiclePositionDetails(@Body RequestBody body);
    //endregion

    // region 获取车辆定位列表
    @POST("MapService/GetVehiclePositioning")
    Flowable<ApiResult<List<VMVehiclePosition>>> getVehiclePositions(@Body RequestBody body);
    //endregion
}
