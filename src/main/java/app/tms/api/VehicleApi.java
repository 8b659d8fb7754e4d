/*
 * Binds and unbinds a vehicle through the VehicleBindApi backend and reports back through
 * VehicleCallback. Both methods follow one pattern. An ApiSubscriber's accept passes the payload
 * to onSuccess, and a ResultConsumer passes the full ApiResult to onResponse. The JSON body is
 * built from an ApiRequest of the Context and model, and the subscription does network work on the
 * io scheduler and delivers on the main thread.
 */
package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import app.network.subscriber.ResultConsumer;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.work.AMBoundVehicle;
import lgwl.tms.models.apimodel.work.AMUnBoundVehicle;
import lgwl.tms.models.viewmodel.customTips.VMCustomTipsInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VehicleApi extends RequestHolder {

    /**
     * onSuccess receives the unwrapped payload and onResponse the whole ApiResult; both also get
     * this VehicleApi as holder.
     */
    public interface VehicleCallback<T> {
        void onSuccess(VehicleApi holder, T result);

        void onResponse(VehicleApi holder, ApiResult<T> result);
    }

    /**
     * This field is public and is also passed to the RequestHolder superclass; each ApiSubscriber
     * built below takes it too.
     */
    public ApiClient view;
    public VehicleApi(ApiClient view) {
        super(view);
        this.view = view;
    }

    public void bindVehicle(Context context, AMBoundVehicle model, VehicleCallback<VMCustomTipsInfo> callback) {
        ApiSubscriber<VMCustomTipsInfo> apiSubscriber = new ApiSubscriber<VMCustomTipsInfo>(view) {
            @Override
            public void accept(VMCustomTipsInfo result) {
                // With a null callback the bind request is still sent, and its result is
                // discarded.
                if (callback != null) callback.onSuccess(VehicleApi.this, result);
            }
        };
        apiSubscriber.setResultConsumer(new ResultConsumer<VMCustomTipsInfo>() {
            @Override
            public void accept(ApiResult<VMCustomTipsInfo> result) {
                if (callback != null) callback.onResponse(VehicleApi.this, result);
            }
        });
        String json = JSON.toJSONString(new ApiRequest(context, model));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // ServiceFactory.create is called on every bind. Because of the subscribeOn, unsubscribeOn
        // and observeOn chain, both callback hooks fire on the UI thread.
        ServiceFactory
                .create("http://api.example:8219/", app.vehicle.VehicleBindApi.class)
                .boundVehicle(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber.createSubscriber());
    }

    /**
     * Unbinding yields a plain String payload rather than VMCustomTipsInfo, so onSuccess here
     * receives just that string.
     */
    public void unbindVehicle(Context context, AMUnBoundVehicle model, VehicleCallback<String> callback) {
        ApiSubscriber<String> apiSubscriber = new ApiSubscriber<String>(view) {
            @Override
            public void accept(String result) {
                if (callback != null) callback.onSuccess(VehicleApi.this, result);
            }
        };
        apiSubscriber.setResultConsumer(new ResultConsumer<String>() {
            @Override
            public void accept(ApiResult<String> result) {
                if (callback != null) callback.onResponse(VehicleApi.this, result);
            }
        });
        String json = JSON.toJSONString(new ApiRequest(context, model));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory
                .create("http://api.example:8219/", app.vehicle.VehicleBindApi.class)
                .unboundVehicle(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriber.createSubscriber());
    }
}
