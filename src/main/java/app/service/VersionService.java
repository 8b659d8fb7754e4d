package app.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.api.VersionApi;
import app.holder.SingletonHolder;
import app.net.ApiClient;
import app.net.callback.ApiSubscriber;
import app.rx.MainThreadScheduler;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.system.AMAppVersion;
import lgwl.tms.models.viewmodel.VMAppVersion;
import lgwl.tms.models.viewmodel.VMServerTime;
import z8.a0_2;
import z8.u_2;

public class VersionService {
    public interface Callback<T> {
        void onResult(VersionService service, T model);
    }

    public ApiClient base;

    public VersionService(ApiClient base) {
        this.base = base;
    }

    public VersionService() {
    }

    public void checkAppVersion(Context context, final Callback<VMAppVersion> callback) {
        AMAppVersion model = new AMAppVersion();
        model.setAppType("1");
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("", VersionApi.class)
                .check(a0_2.d(u_2.c("application/json; charset=utf-8"), json))
                .k(SingletonHolder.getProvider())
                .l(SingletonHolder.getProvider())
                .c(MainThreadScheduler.get())
                .i(new ApiSubscriber<VMAppVersion>(base) {
                    @Override
                    public void onSuccess(VMAppVersion vmAppVersion) {
                        if (callback != null) {
                            callback.onResult(VersionService.this, vmAppVersion);
                        }
                    }
                }.asObserver());
    }

    public void fetchServerTime(final Context context, String model, final Callback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("", VersionApi.class)
                .getDatetime(a0_2.d(u_2.c("application/json; charset=utf-8"), json))
                .k(SingletonHolder.getProvider())
                .l(SingletonHolder.getProvider())
                .c(MainThreadScheduler.get())
                .i(new ApiSubscriber<VMServerTime>(true, base) {
                    @Override
                    public void onSuccess(VMServerTime vmServerTime) {
                        UserSession.getInstance().setChannel(context, vmServerTime.getPositionedChannel());
                        if (callback != null) {
                            callback.onResult(VersionService.this, vmServerTime.getDateTime());
                        }
                    }
                }.asObserver());
    }
}
