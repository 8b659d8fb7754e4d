package app.feedback;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 功能描述: 意见反馈接口
 **/
public interface FeedbackApi {
    //意见反馈
    @POST("UserService/CommitFeedback")
    Flowable<ApiResult<String>> commitFeedback(@Body RequestBody requestBody);
}
