package app.search3;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.search.funcSearch.VMFuncSearchHttpResult;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearchGroup;

import retrofit2.http.Body;
import retrofit2.http.POST;

// 查询接口
public interface SearchApi {

    //全局模糊查询
    @POST("ManageService/GlobalSearch")
    Flowable<ApiResult<List<VMGlobalSearchGroup>>> globalSearch(@Body RequestBody body);

    //获取筛选条件模型
    @POST("ManageService/GetSearchCondition")
    Flowable<ApiResult<VMFuncSearchHttpResult>> getSearchCondition(@Body RequestBody body);
}
