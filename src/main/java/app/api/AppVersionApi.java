/*
 * Posts JSON requests to the system service and hands each decoded view model to a caller-supplied
 * callback on the Android main thread. Each call wraps its payload with the Context in an
 * ApiRequest, serializes it with fastjson, and sends it as a UTF-8 JSON body through a service
 * built by ServiceFactory. The network work runs on the io scheduler. The stored host goes to
 * every ApiSubscriber, and the no-argument constructor leaves it null.
 */
package app.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.api2.SystemApi;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.system.AMAppVersion;
import lgwl.tms.models.viewmodel.VMAppVersion;
import lgwl.tms.models.viewmodel.VMServerTime;

public class AppVersionApi {
    public ApiClient host;

    public AppVersionApi(ApiClient host) {
        this.host = host;
    }

    public void checkAppVersion(Context context, ResultCallback<VMAppVersion> callback) {
        AMAppVersion appVersion = new AMAppVersion();
        // The app type is fixed to "1" for every check; callers cannot choose it.
        appVersion.setAppType("1");
        String postData = JSON.toJSONString(new ApiRequest(context, appVersion));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData);
        // A new service instance is created on each call. subscribeOn moves the request onto an io
        // thread, and observeOn delivers accept on the main thread, so callbacks may touch views.
        ServiceFactory.create("http://api.example:8219/", SystemApi.class)
                .getAppLastVersion(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMAppVersion>(host) {
                    @Override
                    public void accept(VMAppVersion vmAppVersion) {
                        // A null callback is allowed: the request still runs and its result is
                        // discarded.
                        if (callback != null) callback.onResult(AppVersionApi.this, vmAppVersion);
                    }
                }.createSubscriber());
    }

    public interface ResultCallback<T> {
        void onResult(AppVersionApi sender, T vmObject);
    }

    /**
     * Leaves host null, and that null is what later subscribers receive.
     */
    public AppVersionApi() {
    }

    public void postJson(Context context, String json, ResultCallback<String> callback) {
        String postData = JSON.toJSONString(new ApiRequest(context, json));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData);
        ServiceFactory.create("http://api.example:8219/", SystemApi.class)
                .getServerTime(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMServerTime>(true, host) {
                    @Override
                    public void accept(VMServerTime vm) {
                        // The request goes to getServerTime, and only the returned date-time
                        // string reaches the callback as its String result.
                        if (callback != null) callback.onResult(AppVersionApi.this, vm.getDateTime());
                    }
                }.createSubscriber());
    }
}
