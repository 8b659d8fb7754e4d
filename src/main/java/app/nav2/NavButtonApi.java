/*
 * Retrofit service with one POST call that returns the list of page button configurations for the
 * request body it sends.
 */
package app.nav2;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.VMNavButton;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NavButtonApi {

    //获取页面按钮配置
    @POST("ManageService/GetPageButtons")
    Flowable<ApiResult<List<VMNavButton>>> getPageButtons(@Body RequestBody body);
}
