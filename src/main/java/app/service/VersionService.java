/*
 * Asks the system API for the latest app version and the server time. It uses the same fastjson
 * request body, io-thread call and main-thread delivery as the other services. The optional base
 * client is passed to each ApiSubscriber, and the no-argument constructor leaves it null.
 * Callbacks receive this service and a result, and both methods skip a null callback.
 */
package app.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.api2.SystemApi;
import io.reactivex.schedulers.Schedulers;
import app.net.client.ApiClient;
import app.net.callback.ApiSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.system.AMAppVersion;
import lgwl.tms.models.viewmodel.VMAppVersion;
import lgwl.tms.models.viewmodel.VMServerTime;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class VersionService {
    public interface Callback<T> {
        void onResult(VersionService service, T model);
    }

    /**
     * The client handed to every ApiSubscriber here; it is null when the no-argument constructor
     * is used.
     */
    public ApiClient base;

    public VersionService(ApiClient base) {
        this.base = base;
    }

    public VersionService() {
    }

    /**
     * Always sends app type "1" and passes the decoded version object to the callback unchanged;
     * nothing is stored.
     */
    public void checkAppVersion(Context context, final Callback<VMAppVersion> callback) {
        AMAppVersion model = new AMAppVersion();
        model.setAppType("1");
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("http://api.example:8219/", SystemApi.class)
                .getAppLastVersion(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMAppVersion>(base) {
                    @Override
                    public void accept(VMAppVersion vmAppVersion) {
                        if (callback != null) {
                            callback.onResult(VersionService.this, vmAppVersion);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Stores the positioned channel in the lgwl UserSession before the callback runs. The callback
     * gets only the date-time string, not the whole VMServerTime.
     */
    public void fetchServerTime(final Context context, String model, final Callback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("http://api.example:8219/", SystemApi.class)
                .getServerTime(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMServerTime>(true, base) {
                    @Override
                    public void accept(VMServerTime vmServerTime) {
                        UserSession.getInstance().setChannel(context, vmServerTime.getPositionedChannel());
                        if (callback != null) {
                            callback.onResult(VersionService.this, vmServerTime.getDateTime());
                        }
                    }
                }.toSubscriber());
    }
}
