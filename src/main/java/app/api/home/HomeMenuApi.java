/*
 * Fetches the home menu with its pending counts from ManageService, and the OA page URL from
 * SystemService, each parsed into its own view model.
 */
package app.api.home;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.home.VMOAPageUrl;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both calls send the caller-built body as given.
 */
public interface HomeMenuApi {

    /**
     * 获得首页菜单及待处理数量
     */
    @POST("ManageService/GetHomeData")
    Flowable<ApiResult<VMHomeMenuData>> getHomeData(@Body RequestBody reqParams);

    /**
     * 获得oa界面Url地址
     */
    @POST("SystemService/GetOAPageUrl")
    Flowable<ApiResult<VMOAPageUrl>> getOaPageUrl(@Body RequestBody reqParams);
}
