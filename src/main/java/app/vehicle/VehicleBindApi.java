package app.vehicle;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.customTips.VMCustomTipsInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 功能描述: 车辆绑定解绑接口
 **/
public interface VehicleBindApi {

    //解绑车辆
    @POST("UserService/UnboundVehicle")
    Flowable<ApiResult<String>> unboundVehicle(@Body RequestBody body);

    //绑定车辆
    @POST("UserService/BoundVehicle")
    Flowable<ApiResult<VMCustomTipsInfo>> boundVehicle(@Body RequestBody body);
}
