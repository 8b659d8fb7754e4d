/*
 * Declares three Retrofit POST calls under three service prefixes, ManageService, SystemService
 * and RankingService; only the ranking call returns a list, of VMRankingItem.
 */
package api;

import retrofit2.http.Body;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.home.VMOAPageUrl;
import lgwl.tms.models.viewmodel.home.ranking.VMRankingItem;

import io.reactivex.Flowable;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface HomeApi {
    @POST("ManageService/GetHomeData")
    Flowable<ApiResult<VMHomeMenuData>> getHomeData(@Body RequestBody requestBody);

    @POST("SystemService/GetOAPageUrl")
    Flowable<ApiResult<VMOAPageUrl>> getOaPageUrl(@Body RequestBody requestBody);

    @POST("RankingService/GetByCustomConditionToHome")
    Flowable<ApiResult<List<VMRankingItem>>> getRankingToHome(@Body RequestBody requestBody);
}
