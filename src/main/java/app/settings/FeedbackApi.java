/*
 * Submits user feedback and uploads attachment files. submitFeedback follows the same pattern as
 * the other API helpers: the AMFeekback model and the Context become an ApiRequest, which is
 * serialized to a JSON body and posted through app.feedback.FeedbackApi. The response string comes
 * back on the main thread via FeedbackCallback. uploadFile is static and needs no ApiClient; it
 * hands the file straight to FileUploader with the same base URL.
 */
package app.settings;

import android.content.Context;
import java.util.HashMap;

import com.alibaba.fastjson.JSON;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.common.FileUploader;
import app.net.client.ApiClient;
import app.network.progress.ProgressCallback;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.me.AMFeekback;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 意见反馈相关的接口
 */
public class FeedbackApi extends RequestHolder {
    public interface FeedbackCallback<T> {
        void onResult(FeedbackApi api, T data);
    }

    public ApiClient view;

    public FeedbackApi(ApiClient view) {
        super(view);
        this.view = view;
    }

    /**
     * 意见反馈
     */
    public void submitFeedback(Context context, AMFeekback amData, FeedbackCallback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, amData));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Qualified because this class has the same simple name as the service interface in
        // app.feedback.
        app.feedback.FeedbackApi api = ServiceFactory.create("http://api.logistics.example:8219/",
                app.feedback.FeedbackApi.class);;
        api.commitFeedback(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(view) {
                    @Override
                    public void accept(String data) {
                        if(callback != null)
                            callback.onResult(FeedbackApi.this, data);
                    }
                }.createSubscriber());
    }

    /**
     * 上传文件
     */
    public static void uploadFile(VMUploadFile uploadFile, ProgressCallback<ApiResult<VMUploadResult>> callback) {
        // A new empty HashMap is passed as the extra parameters, so no additional parameters
        // accompany the file. Progress and the final ApiResult come back through the given
        // ProgressCallback.
        FileUploader.uploadFileWithParams(uploadFile, "http://api.logistics.example:8219/", new HashMap<>(), callback);
    }
}
