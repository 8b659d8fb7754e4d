package app.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import j.a0;
import j.u;

import app.network.handler.ResultListener;
import app.network.subscriber.ApiSubscriber;
import app.api2.SystemApi;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.system.AMAppVersion;
import lgwl.tms.models.viewmodel.VMAppVersion;

public class AppVersionApi {
    public ResultListener host;

    public AppVersionApi(ResultListener host) {
        this.host = host;
    }

    public void checkAppVersion(Context context, ResultCallback<VMAppVersion> callback) {
        AMAppVersion appVersion = new AMAppVersion();
        appVersion.setAppType("1");
        String postData = JSON.toJSONString(new ApiRequest(context, appVersion));
        a0 body = a0.a(u.a("application/json; charset=utf-8"), postData);
        ServiceFactory.create("", SystemApi.class)
                .checkAppVersion(body)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b()).a(f.a.r.b.a.a())
                .a(new ApiSubscriber<VMAppVersion>(host) {
                    @Override
                    public void accept(VMAppVersion vmAppVersion) {
                        if (callback != null) callback.onResult(AppVersionApi.this, vmAppVersion);
                    }
                }.createSubscriber());
    }

    public interface ResultCallback<T> {
        void onResult(AppVersionApi sender, T vmObject);
    }

    public AppVersionApi() {
    }

    public void postJson(Context context, String json, ResultCallback<String> callback) {
        String postData = JSON.toJSONString(new ApiRequest(context, json));
        a0 body = a0.a(u.a("application/json; charset=utf-8"), postData);
        ServiceFactory.create("", SystemApi.class)
                .postJson(body)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b()).a(f.a.r.b.a.a())
                .a(new ApiSubscriber<String>(true, host) {
                    @Override
                    public void accept(String vm) {
                        if (callback != null) callback.onResult(AppVersionApi.this, vm);
                    }
                }.createSubscriber());
    }
}
