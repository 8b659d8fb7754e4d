/*
 * Loads the caller's company list from SystemService as a list of VMGarneVex inside ApiResult,
 * sending the request body unchanged.
 */
package app.api2;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.me.VMGarneVex;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompanyApi {

    /**
     * 获得我的公司列表数据
     */
    @POST("SystemService/GetMyCompanys")
    Flowable<ApiResult<List<VMGarneVex>>> getMyCompanies(@Body RequestBody reqParams);
}
