/*
 * Wraps the sign-image network calls used by the signing screens. Three static helpers pass file
 * uploads straight to FileUploader, which reports progress and the final ApiResult through a
 * ProgressCallback. The instance methods each build a SignApi service for the given base URI, run
 * the request on the RxJava io scheduler and deliver the outcome on the Android main thread. Each
 * instance method wraps the caller's ResultCallback in an ApiSubscriber built from the shared
 * ApiClient. Request bodies are JSON made with fastjson, either from the model itself or from an
 * ApiRequest wrapping the model and the Context.
 */
package app.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.PartMap;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.util2.FileUploader;

import app.network.progress.ProgressCallback;
import app.net.client.ApiClient;

import app.sign2.SignApi;
import okhttp3.RequestBody;
import okhttp3.MediaType;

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

/**
 * 上传图片
 */
public class SignImageRepository extends RequestHolder{

    /**
     * Handed to the RequestHolder constructor and also kept here, because every ApiSubscriber
     * below is built from this same client.
     */
    public ApiClient client;

    public SignImageRepository(ApiClient client) {
        super(client);
        this.client=client;
    }

    /**
     * onSuccess receives only the parsed payload, while onResult receives the whole ApiResult.
     * Both also receive the repository that made the call.
     */
    public interface ResultCallback<T>{
        void onSuccess(SignImageRepository m,T data);
        void onResult(SignImageRepository m,ApiResult<T> result);
    }

    /**
     * Static and stateless: every argument goes unchanged to FileUploader.uploadCgwlFile, and
     * progress and the final ApiResult arrive only through callback.
     */
    public static void uploadCgwlImage(VMUploadFile logs, Map<String, RequestBody> arg,String path,String url,String checkCode, ProgressCallback<ApiResult<VMCGWLUploadResult>> callback) {
        FileUploader.uploadCgwlFile(logs, arg,path,url,checkCode,callback);
    }

    public static void uploadFile(VMUploadFile logs, String wmParam, ProgressCallback<ApiResult<VMUploadResult>> callback) {
        FileUploader.uploadSingleFile(logs, wmParam, callback);
    }

    /**
     * Unlike uploadCgwlImage, no target URI is taken from the caller: the file and the extra
     * multipart fields in arg are always sent to the fixed base address given here.
     */
    public static void uploadFileToTms(VMUploadFile logs, @PartMap Map<String, RequestBody> arg, ProgressCallback<ApiResult<VMUploadResult>> callback) {
        FileUploader.uploadFileWithFields(logs, arg,"http://api.example:8219/", callback);
    }

    //删除单张签收图片
    public void deleteImage(Context context,String baseUri, String userId, String checkCode, AMCGWLDelectImage image, final ResultCallback<String> callback){
        // The null check lets callers pass no callback, in which case a successful payload is
        // simply dropped.
        ApiSubscriber<String> sub = new ApiSubscriber<String>(client){
            @Override
            public void accept(String s) {
                if(callback!=null){
                    callback.onSuccess(SignImageRepository.this,s);
                }
            }
        };
        // The model is serialized as-is rather than wrapped in ApiRequest, and userId and
        // checkCode go to postCgwlMarker as separate arguments.
        String requestJson = JSON.toJSONString(image);
        RequestBody arg = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestJson);
        // A new service is created per call from baseUri. subscribeOn moves the network work off
        // the main thread, observeOn brings accept back to the main thread so callbacks may touch
        // views, and unsubscribeOn keeps disposal on io as well.
        ServiceFactory.create(baseUri, SignApi.class)
                .postCgwlMarker(userId,checkCode,arg)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub.toSubscriber());
    }

    //提交签收信息(手动修改数据)
    public void submitManualSign(Context context, String baseUri, AMPLSManualSign amplsManualSign, final ResultCallback<String> callback){
        ApiSubscriber<String> sub = new ApiSubscriber<String>(client){
            @Override
            public void accept(String s) {
                if(callback!=null){
                    callback.onSuccess(SignImageRepository.this,s);
                }
            }
        };
        // Registered before the subscribe call below, so the ApiResult handler is already in place
        // when the response is delivered.
        sub.setCallback(new app.net.callback.ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if(callback!=null){
                    callback.onResult(SignImageRepository.this,result);
                }
            }
        });
        // ApiRequest wraps the manual-sign model together with the Context, and that envelope, not
        // the bare model, becomes the JSON body.
        ApiRequest request = new ApiRequest(context,amplsManualSign);
        String requestJson = JSON.toJSONString(request);
        RequestBody arg = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestJson);
        ServiceFactory.create(baseUri, SignApi.class)
                .markDispatchCar(arg)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub.toSubscriber());
    }

    //查询图片签收属性配置
    public void getMarkerAttConfig(Context context, String baseUri, String userId, String checkCode, final ResultCallback<VMGetCGWLMarkerAttConfig> cameraSettingCallback){
        // This query sends no body: userId and checkCode are its only request inputs, and the
        // Context parameter is not read.
        ApiSubscriber<VMGetCGWLMarkerAttConfig> sub = new ApiSubscriber<VMGetCGWLMarkerAttConfig>(true,client){
            @Override
            public void accept(VMGetCGWLMarkerAttConfig result) {
                if(cameraSettingCallback!=null){
                    cameraSettingCallback.onSuccess(SignImageRepository.this,result);
                }
            }
        };
        sub.setCallback(new app.net.callback.ResultCallback<VMGetCGWLMarkerAttConfig>() {
            @Override
            public void onResult(ApiResult<VMGetCGWLMarkerAttConfig> result) {
                if(cameraSettingCallback!=null){
                    cameraSettingCallback.onResult(SignImageRepository.this,result);
                }
            }
        });
        ServiceFactory.create(baseUri, SignApi.class)
                .getCgwlMarkerAttConfig(userId, checkCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub.toSubscriber());
    }

    //查询签收标记配置
    public void querySignMarkerConfigs(Context context, String baseUri, AMSignMarkerAttConfig am, final ResultCallback<List<VMSignMarkerAttConfig>> callback){
        ApiSubscriber<List<VMSignMarkerAttConfig>> sub = new ApiSubscriber<List<VMSignMarkerAttConfig>>(true,client){
            @Override
            public void accept(List<VMSignMarkerAttConfig> vmSignMarkerAttConfigs) {
                if(callback!=null){
                    callback.onSuccess(SignImageRepository.this, vmSignMarkerAttConfigs);
                }
            }
        };
        sub.setCallback(new app.net.callback.ResultCallback<List<VMSignMarkerAttConfig>>() {
            @Override
            public void onResult(ApiResult<List<VMSignMarkerAttConfig>> result) {
                if(callback!=null){
                    callback.onResult(SignImageRepository.this,result);
                }
            }
        });
        // The same ApiRequest envelope as in submitManualSign, here around the marker-config query
        // model. The reply is parsed as a list of configs.
        ApiRequest request = new ApiRequest(context,am);
        String requestJson = JSON.toJSONString(request);
        RequestBody arg = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestJson);
        ServiceFactory.create(baseUri, SignApi.class)
                .getMarkerAttConfig(arg)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sub.toSubscriber());
    }
}
