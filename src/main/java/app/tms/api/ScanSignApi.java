/*
 * Sends scan requests to the backend and returns the results through a typed callback. Each fetch
 * method builds an ApiSubscriber. Its accept override passes the unwrapped payload to onSuccess,
 * and its ResultConsumer passes the whole ApiResult to onResponse. The method then wraps the model
 * and the Context in an ApiRequest, serializes that to JSON and subscribes to the ScanApi call.
 * classifyUrl is a separate pure helper.
 */
package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import app.network.subscriber.ResultConsumer;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.scan.AMScan;
import lgwl.tms.models.apimodel.sign.AMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.scan.VMScan;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ScanSignApi extends RequestHolder {

    /**
     * Both hooks receive this instance as holder, so one callback can serve several ScanSignApi
     * objects. onSuccess gets only the payload, while onResponse gets the full ApiResult envelope.
     */
    public interface ScanSignCallback<T> {
        void onSuccess(ScanSignApi holder, T result);

        void onResponse(ScanSignApi holder, ApiResult<T> result);
    }

    public ApiClient view;

    public ScanSignApi(ApiClient view) {
        super(view);
        this.view = view;
    }

    public void fetchScan(Context context, AMScan model, ScanSignCallback<VMScan> callback) {
        ApiSubscriber<VMScan> apiSubscriber = new ApiSubscriber<VMScan>(view) {
            @Override
            public void accept(VMScan scan) {
                // A null callback does not stop the request; both hooks simply drop the result.
                if (callback != null) {
                    callback.onSuccess(ScanSignApi.this, scan);
                }
            }
        };
        apiSubscriber.setResultConsumer(new ResultConsumer<VMScan>() {
            @Override
            public void accept(ApiResult<VMScan> scanApiResult) {
                if (callback != null) {
                    callback.onResponse(ScanSignApi.this, scanApiResult);
                }
            }
        });
        // fastjson serializes the ApiRequest that wraps the model and Context, so the body is that
        // wrapper's JSON rather than the bare AMScan.
        String json = JSON.toJSONString(new ApiRequest(context, model));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // subscribeOn and unsubscribeOn keep the network call and its disposal on the io
        // scheduler. observeOn moves delivery to the main thread, so both hooks run on the UI
        // thread.
        ServiceFactory
                .create("http://api.example:8219/", app.scan.ScanApi.class)
                .scanWaybillNumber(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber.createSubscriber());
    }

    public void fetchSignMarkerConfig(Context context, AMSignMarkerAttConfig model, ScanSignCallback<List<VMSignMarkerAttConfig>> callback) {
        // The flow matches fetchScan, except that the subscriber is built with an extra true
        // argument, whose effect lies in ApiSubscriber, and the payload is a list of marker
        // configs.
        ApiSubscriber<List<VMSignMarkerAttConfig>> apiSubscriber = new ApiSubscriber<List<VMSignMarkerAttConfig>>(true, view) {
            @Override
            public void accept(List<VMSignMarkerAttConfig> configs) {
                if (callback != null) {
                    callback.onSuccess(ScanSignApi.this, configs);
                }
            }
        };
        apiSubscriber.setResultConsumer(new ResultConsumer<List<VMSignMarkerAttConfig>>() {
            @Override
            public void accept(ApiResult<List<VMSignMarkerAttConfig>> listApiResult) {
                if (callback != null) {
                    callback.onResponse(ScanSignApi.this, listApiResult);
                }
            }
        });
        String json = JSON.toJSONString(new ApiRequest(context, model));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory
                .create("http://api.example:8219/", app.scan.ScanApi.class)
                .getMarkerAttConfigForScan(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber.createSubscriber());
    }

    /**
     * 判断字符串类型
     * @return 2：以 http:// 或 https:// 开头或以 .html 结尾；1：其他长度小于 50 的字符串；0：其余情况
     */
    public int classifyUrl(String url) {
        // The checks run in order, so a prefix or a .html suffix wins regardless of length:
        // "page.html" returns 2, not 1. A null url throws NullPointerException here.
        if (url.startsWith("http://") || url.startsWith("https://") || url.endsWith(".html")) {
            return 2;
        } else if (url.length() < 50) {
            return 1;
        } else {
            return 0;
        }
    }
}
