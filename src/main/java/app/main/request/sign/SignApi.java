package app.main.request.sign;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.main.api2.sign.SignService;
import app.common.FileUploader;
import app.net.client.ApiClient;
import app.network.progress.ProgressCallback;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import app.network.subscriber.ResultConsumer;

import j.a0;
import j.u;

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

import m.q.p;

public class SignApi extends RequestHolder {

    public ApiClient presenter;

    public SignApi(ApiClient presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    public static void uploadFile(VMUploadFile uploadFile, @p Map<String, a0> map, ProgressCallback<ApiResult<VMUploadResult>> callback) {
        FileUploader.uploadFileToUrl(uploadFile,map,"http://api.example:8219/",callback);
    }

    public static void uploadFileToUrl(VMUploadFile uploadFile, String url, ProgressCallback<ApiResult<VMUploadResult>> callback) {
        FileUploader.uploadFile(uploadFile,url,callback);
    }

    public static void uploadCgwlFile(VMUploadFile uploadFile, String url, String url1, String url2, ProgressCallback<ApiResult<VMCGWLUploadResult>> callback) {
        FileUploader.uploadCgwlFile(uploadFile,url,url1,url2,callback);
    }

    public void signPls(Context context, String apiUrl, AMPLSManualSign param, final SignCallback<String> callback) {

        ApiSubscriber<String> apiSubscriber = new ApiSubscriber<String>(presenter) {
            @Override
            public void accept(String result) {
                if (callback != null) {
                    callback.onSuccess(SignApi.this, result);
                }
            }
        };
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
        a0 requestBody = a0.a(u.a("application/json; charset=utf-8"), postReqString);

        ServiceFactory.create(apiUrl, SignService.class)
                .markDispatchCar(requestBody)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(apiSubscriber.createSubscriber());

    }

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
        a0 requestBody = a0.a(u.a("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create(apiUrl, SignService.class)
                .getMarkerAttConfig(requestBody)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(apiSubscriber.createSubscriber());

    }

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
        ServiceFactory.create(apiUrl, SignService.class)
                .getCgwlMarkerAttConfig(no,sourceType)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(apiSubscriber.createSubscriber());

    }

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
        a0 requestBody = a0.a(u.a("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create(apiUrl, SignService.class)
                .postCgwlMarker(no,sourceType,requestBody)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(apiSubscriber.createSubscriber());
    }

    public static interface SignCallback<T> {
        void onSuccess(SignApi api, T result);

        void onResult(SignApi api, ApiResult<T> result);
    }

}
