package api;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.home.VMOAPageUrl;
import lgwl.tms.models.viewmodel.home.ranking.VMRankingItem;

import k5.d_2;
import s9.o_2;

import z8.a0_2;

/**
 * Home-screen data comes from three different services.
 */
public interface HomeApi {
    @o_2("ManageService/GetHomeData")
    d_2<ApiResult<VMHomeMenuData>> getHomeData(@s9.a_2 a0_2 requestBody);

    @o_2("SystemService/GetOAPageUrl")
    d_2<ApiResult<VMOAPageUrl>> getOaPageUrl(@s9.a_2 a0_2 requestBody);

    @o_2("RankingService/GetByCustomConditionToHome")
    d_2<ApiResult<List<VMRankingItem>>> getRankingToHome(@s9.a_2 a0_2 requestBody);
}
