/*
 * Posts scan codes and sign-marker configuration lookups to a remote service, and classifies
 * scanned strings by their form. Both requests wrap the model with the Context in an ApiRequest
 * and send it as a UTF-8 JSON body through an app.scan.ScanApi service from ServiceFactory. They
 * run on the RxJava io scheduler and report on the Android main thread through a ScanCallback.
 * getUrlType reads no instance state.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.scan.AMScan;
import lgwl.tms.models.apimodel.sign.AMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.scan.VMScan;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.callback.ResultCallback;
import app.net.client.ApiClient;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ScanApi extends RequestHolder
{
    public ApiClient host;

    public ScanApi(ApiClient host)
    {
        super(host);

        this.host = host;
    }

    /**
     * onSuccess gets the decoded payload and onApiResult the whole ApiResult; both requests
     * install a ResultCallback, and which of the two fires for a response is decided by
     * ApiSubscriber.
     */
    public interface ScanCallback<T>
    {
        // 成功
        void onSuccess(ScanApi api, T data);

        void onApiResult(ScanApi api, ApiResult<T> result);
    }


    public void scanCode(Context context, AMScan amScan, final ScanCallback<VMScan> listener)
    {
        // Unlike getSignMarkerConfig, this subscriber is built without the boolean flag.
        ApiSubscriber<VMScan> minSubscriber = new ApiSubscriber<VMScan>(host) {
            @Override
            public void accept(VMScan scanResult)
            {
                // Null listeners are tolerated; the scan request still goes out.
                if (listener != null)
                    listener.onSuccess(ScanApi.this, scanResult);
            }
        };

        minSubscriber.setCallback(new ResultCallback<VMScan>() {
            @Override
            public void onResult(ApiResult<VMScan> result) {

                if (listener != null)
                    listener.onApiResult(ScanApi.this, result);
            }
        });

        //请求参数
        ApiRequest<AMScan> apiRequest = new ApiRequest(context, amScan);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        app.scan.ScanApi service = ServiceFactory.create(
                "http://service.example:8219/", app.scan.ScanApi.class);
        // The fully qualified app.scan.ScanApi is a different type from this class despite the
        // shared simple name; the scan is posted to its scanWaybillNumber endpoint.
        service
                .scanWaybillNumber(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(minSubscriber.toSubscriber());
    }

    public void getSignMarkerConfig(Context context, AMSignMarkerAttConfig amSignMarkerAttConfig, final ScanCallback<List<VMSignMarkerAttConfig>> listener)
    {
        ApiSubscriber<List<VMSignMarkerAttConfig>> minSubscriber = new ApiSubscriber<List<VMSignMarkerAttConfig>>(true, host) {
            @Override
            public void accept(List<VMSignMarkerAttConfig> result)
            {
                if (listener != null)
                    listener.onSuccess(ScanApi.this, result);
            }
        };


        // Set before subscribe() below so no ApiResult can arrive while the callback is still
        // unset.
        minSubscriber.setCallback(new ResultCallback<List<VMSignMarkerAttConfig>>() {
            @Override
            public void onResult(ApiResult<List<VMSignMarkerAttConfig>> result) {

                if (listener != null)
                    listener.onApiResult(ScanApi.this, result);
            }
        });

        //请求参数
        ApiRequest<AMSignMarkerAttConfig> apiRequest = new ApiRequest(context, amSignMarkerAttConfig);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        app.scan.ScanApi service = ServiceFactory.create(
                "http://service.example:8219/", app.scan.ScanApi.class);
        service
                .getMarkerAttConfigForScan(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(minSubscriber.toSubscriber());
    }


    /**
     * Return values of getUrlType; SCAN_TYPE_NULL means the string matched neither rule.
     */
    public static final int SCAN_TYPE_NULL = 0;
    public static final int SCAN_TYPE_TMS = 1;
    public static final int SCAN_TYPE_WEB = 2;

    // 根据字符串来判断类型
    public int getUrlType(String url)
    {
        // url must not be null, since the first startsWith call dereferences it. The type stays
        // SCAN_TYPE_NULL only when the string is not web-like and has 50 or more characters.
        int type = SCAN_TYPE_NULL;

        // 网址
        if (url.startsWith("http://") || url.startsWith("https://") || url.endsWith(".html"))
        {
            type = SCAN_TYPE_WEB;
        }
        else
        {
            // 长度小于50视为TMS码
            if (url.length() < 50)
            {
                type = SCAN_TYPE_TMS;
            }
        }

        return type;
    }

}
