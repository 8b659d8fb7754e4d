package app.punish2;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.punish.VMPunishDetailsResult;
import lgwl.tms.models.viewmodel.home.punish.VMPunishListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 功能描述: 罚款接口
 **/
public interface PunishApi {

    //获取罚款列表
    @POST("ManageService/GetPunishList")
    Flowable<ApiResult<VMPunishListResult>> getPunishList(@Body RequestBody body);

    //获取罚款详情
    @POST("ManageService/GetPunishDetails")
    Flowable<ApiResult<VMPunishDetailsResult>> getPunishDetails(@Body RequestBody body);
}
