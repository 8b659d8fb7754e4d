/*
 * Retrofit service for vehicle map data: fuzzy vehicle search, position lists, live positioning
 * and position details. Every call posts a RequestBody built by the caller to a path relative to
 * the Retrofit base URL. Each emits one ApiResult through an RxJava Flowable, so the request runs
 * only when something subscribes.
 */
package app.map;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.path.VMCurrentLocation;
import lgwl.tms.models.viewmodel.path.VMVehiclePosition;
import lgwl.tms.models.viewmodel.path.VMVehiclePositionDetails;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MapApi {

    //模糊查询车辆
    @POST("ManageService/GetVehicleSearchData")
    Flowable<ApiResult<List<VMVagueSearch>>> getVehicleSearchData(@Body RequestBody body);

    //获取车辆位置信息
    @POST("MapService/GetVehiclePositioning")
    Flowable<ApiResult<List<VMVehiclePosition>>> getVehiclePositioning(@Body RequestBody body);

    //实时定位
    @POST("MapService/Positioning")
    Flowable<ApiResult<VMCurrentLocation>> positioning(@Body RequestBody body);

    //加载车辆位置详情
    @POST("MapService/GetVehiclePositioningDetails")
    Flowable<ApiResult<VMVehiclePositionDetails>> getVehiclePositioningDetails(@Body RequestBody body);
}
