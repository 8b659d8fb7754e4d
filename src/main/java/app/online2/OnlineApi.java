/*
 * Retrofit service for vehicle online status. The list and details calls go to ManageService,
 * while the two rebinding calls, for the plate number and the terminal IP, go to TerminalService
 * and return only a string result. All four post a RequestBody built by the caller and emit one
 * ApiResult each.
 */
package app.online2;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.onLine.VMOnLineDetailsResult;
import lgwl.tms.models.viewmodel.home.onLine.VMOnLineListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OnlineApi {

    //获取车辆在线列表
    @POST("ManageService/GetTransportOnlineList")
    Flowable<ApiResult<VMOnLineListResult>> getTransportOnlineList(@Body RequestBody body);

    //根据车辆获取终端信息重新绑定车牌号
    @POST("TerminalService/AfreshActivationPlateNoFromVehicleOnLine")
    Flowable<ApiResult<String>> afreshActivationPlateNoFromVehicleOnLine(@Body RequestBody body);

    //重新绑定终端IP
    @POST("TerminalService/AfreshBindingTerminalIPV2")
    Flowable<ApiResult<String>> afreshBindingTerminalIpV2(@Body RequestBody body);

    //加载车辆在线详情
    @POST("ManageService/GetTransportOnlineDetails")
    Flowable<ApiResult<VMOnLineDetailsResult>> getTransportOnlineDetails(@Body RequestBody body);
}
