package app.remote;

import retrofit2.http.Body;
import io.reactivex.Flowable;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.path.VMPathPlayback;

import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * Same call shape as VehicleService: one RequestBody body, ApiResult wrapped in Flowable.
 */
public interface PathPlaybackService {
    // region 获取回放路径
    @POST("MapService/GetHistoryPath")
    Flowable<ApiResult<VMPathPlayback>> getHistoryPath(@Body RequestBody body);
    //endregion
}
