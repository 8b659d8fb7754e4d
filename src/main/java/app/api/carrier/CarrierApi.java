/*
 * Declares the carrier endpoints as a Retrofit service: switching the active carrier, loading the
 * caller's carriers, and searching carriers by brief information, each parsed into a view model
 * inside ApiResult.
 */
package app.api.carrier;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.carrier.VMCarrierDetails;
import lgwl.tms.models.viewmodel.carrier.VMSwitchCarriers;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method posts the caller-built RequestBody unchanged, and nothing is sent until the
 * returned Flowable is subscribed.
 */
public interface CarrierApi {

    /**
     * 切换承运商
     */
    @POST("UserService/SwitchCarriers")
    Flowable<ApiResult<VMSwitchCarriers>> switchCarriers(@Body RequestBody reqParams);

    /**
     * 获取我的承运商
     */
    @POST("UserService/GetMyCarriers")
    Flowable<ApiResult<VMCarrierDetails>> getMyCarriers(@Body RequestBody reqParams);

    /**
     * 搜索承运从简信息
     */
    @POST("ManageService/SearchCarriers")
    Flowable<ApiResult<List<VMVagueSearch>>> searchCarriers(@Body RequestBody reqParams);
}
