/*
 * Retrofit service with one POST call to MapService/GetHistoryPath, which emits a VMPathPlayback
 * result through an RxJava Flowable.
 */
package app.map;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.path.VMPathPlayback;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PathPlaybackApi {

    //获取历史轨迹
    @POST("MapService/GetHistoryPath")
    Flowable<ApiResult<VMPathPlayback>> getHistoryPath(@Body RequestBody body);
}
