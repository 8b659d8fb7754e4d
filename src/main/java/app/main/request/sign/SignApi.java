/*
 * Groups the signing requests. Static helpers hand file uploads to FileUploader, while the
 * instance methods call the app.sign2 SignApi service at a base address the caller supplies and
 * report back through SignCallback. Most methods post an ApiRequest envelope as JSON;
 * getCgwlMarkerConfig sends only two strings, and deleteCgwlImage posts its param unwrapped. Each
 * network call runs on an RxJava IO thread and reports on the Android main thread. signPls and the
 * two marker-config methods also register a ResultConsumer, which forwards the whole ApiResult
 * envelope to onResult alongside the payload sent to onSuccess.
 */
package app.main.request.sign;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.common.FileUploader;
import app.net.client.ApiClient;
import app.network.progress.ProgressCallback;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import app.network.subscriber.ResultConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.sign.AMPLSManualSign;
import lgwl.tms.models.apimodel.sign.AMSignMarkerAttConfig;
import lgwl.tms.models.apimodel.web.AMCGWLDelectImage;
import lgwl.tms.models.viewmodel.home.sign.VMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.image.VMCGWLUploadResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import lgwl.tms.models.viewmodel.web.VMGetCGWLMarkerAttConfig;

import retrofit2.http.PartMap;

public class SignApi extends RequestHolder {

    public ApiClient presenter;

    public SignApi(ApiClient presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * Posts the file with the caller's part map to the fixed base address, with progress and the
     * final ApiResult going to callback.
     */
    public static void uploadFile(VMUploadFile uploadFile, @PartMap Map<String, RequestBody> map, ProgressCallback<ApiResult<VMUploadResult>> callback) {
        FileUploader.uploadFileToUrl(uploadFile,map,"http://api.example:8219/",callback);
    }

    /**
     * Unlike uploadFile, this sends to the caller's url and passes no extra parts.
     */
    public static void uploadFileToUrl(VMUploadFile uploadFile, String url, ProgressCallback<ApiResult<VMUploadResult>> callback) {
        FileUploader.uploadFile(uploadFile,url,callback);
    }

    /**
     * Passes all three addresses unchanged to FileUploader.uploadCgwlFile, and the reply is
     * decoded as VMCGWLUploadResult rather than VMUploadResult.
     */
    public static void uploadCgwlFile(VMUploadFile uploadFile, String url, String url1, String url2, ProgressCallback<ApiResult<VMCGWLUploadResult>> callback) {
        FileUploader.uploadCgwlFile(uploadFile,url,url1,url2,callback);
    }

    /**
     * Posts an AMPLSManualSign to markDispatchCar under apiUrl. Both callback routes are set on
     * the subscriber before createSubscriber and subscribe are called, so the consumer is already
     * in place when the reply arrives.
     */
    public void signPls(Context context, String apiUrl, AMPLSManualSign param, final SignCallback<String> callback) {

        // Built with only the presenter, unlike the marker-config calls, which also pass true.
        // What that flag changes is decided inside ApiSubscriber.
        ApiSubscriber<String> apiSubscriber = new ApiSubscriber<String>(presenter) {
            @Override
            public void accept(String result) {
                if (callback != null) {
                    callback.onSuccess(SignApi.this, result);
                }
            }
        };
        // Registers a listener for the ApiResult envelope, so callers can read more than the
        // payload that accept receives.
        apiSubscriber.setResultConsumer(new ResultConsumer<String>() {
            @Override
            public void accept(ApiResult<String> result) {
                if (callback != null) {
                    callback.onResult(SignApi.this, result);
                }
            }
        });
        ApiRequest apiRequest = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(apiRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);

        // The base address is the caller's apiUrl, so the same call can be sent to different
        // servers.
        ServiceFactory.create(apiUrl, app.sign2.SignApi.class)
                .markDispatchCar(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber.createSubscriber());

    }

    /**
     * Follows the same flow as signPls but calls getMarkerAttConfig and expects a list of
     * VMSignMarkerAttConfig.
     */
    public void getSignMarkerConfig(Context context, String apiUrl, AMSignMarkerAttConfig param, final SignCallback<List<VMSignMarkerAttConfig>> callback) {
        ApiSubscriber<List<VMSignMarkerAttConfig>> apiSubscriber = new ApiSubscriber<List<VMSignMarkerAttConfig>>(true, presenter) {
            @Override
            public void accept(List<VMSignMarkerAttConfig> result) {
                if (callback != null) {
                    callback.onSuccess(SignApi.this, result);
                }
            }
        };
        apiSubscriber.setResultConsumer(new ResultConsumer<List<VMSignMarkerAttConfig>>() {
            @Override
            public void accept(ApiResult<List<VMSignMarkerAttConfig>> result) {
                if (callback != null) {
                    callback.onResult(SignApi.this,result);
                }
            }
        });

        ApiRequest apiRequest = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(apiRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create(apiUrl, app.sign2.SignApi.class)
                .getMarkerAttConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber.createSubscriber());

    }

    /**
     * Sends no JSON body; no and sourceType go to getCgwlMarkerAttConfig as separate arguments.
     */
    public void getCgwlMarkerConfig(Context context, String apiUrl, String no, String sourceType, final SignCallback<VMGetCGWLMarkerAttConfig> callback) {
        ApiSubscriber<VMGetCGWLMarkerAttConfig> apiSubscriber=new ApiSubscriber<VMGetCGWLMarkerAttConfig>(true, presenter) {
            @Override
            public void accept(VMGetCGWLMarkerAttConfig result) {
                if (callback != null) {
                    callback.onSuccess(SignApi.this, result);
                }
            }
        };
        apiSubscriber.setResultConsumer(new ResultConsumer<VMGetCGWLMarkerAttConfig>() {
            @Override
            public void accept(ApiResult<VMGetCGWLMarkerAttConfig> result) {
                if (callback != null) {
                    callback.onResult(SignApi.this,result);
                }
            }
        });
        ServiceFactory.create(apiUrl, app.sign2.SignApi.class)
                .getCgwlMarkerAttConfig(no,sourceType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber.createSubscriber());

    }

    /**
     * Serializes param itself instead of an ApiRequest envelope and sends it to postCgwlMarker
     * together with no and sourceType. No ResultConsumer is set, so this method only ever reaches
     * onSuccess.
     */
    public void deleteCgwlImage(Context context, String apiUrl, String no, String sourceType, AMCGWLDelectImage param, final SignCallback<String> callback) {
        ApiSubscriber<String> apiSubscriber=new ApiSubscriber<String>(presenter) {
            @Override
            public void accept(String o) {
                if (callback != null) {
                    callback.onSuccess(SignApi.this,o);
                }
            }
        };

        String postReqString = JSON.toJSONString(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create(apiUrl, app.sign2.SignApi.class)
                .postCgwlMarker(no,sourceType,requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber.createSubscriber());
    }

    /**
     * Implementors must handle both routes, but onResult is never invoked from deleteCgwlImage.
     */
    public static interface SignCallback<T> {
        void onSuccess(SignApi api, T result);

        void onResult(SignApi api, ApiResult<T> result);
    }

}
