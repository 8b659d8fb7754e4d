/*
 * Wraps the truck dispatch endpoints of TrucksApi. Each method puts the request model and the
 * Context into an ApiRequest, serializes it to a JSON body, posts it through a service built by
 * ServiceFactory, and passes the decoded result to a DispatchCarCallback. Network work is
 * subscribed on the RxJava io scheduler and results are observed on the Android main thread, so
 * callbacks can update views directly. The shared ApiClient is handed to every ApiSubscriber. No
 * method returns a value or keeps per-request state, so calls can be made in any order and may
 * overlap.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import api.TrucksApi;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.dispatchCar.AMHandoverTrucks;
import lgwl.tms.models.apimodel.dispatchCar.AMTrucksChildDetails;
import lgwl.tms.models.apimodel.dispatchCar.AMTrucksChildList;
import lgwl.tms.models.apimodel.dispatchCar.AMTrucksDetails;
import lgwl.tms.models.apimodel.dispatchCar.AMTrucksList;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarChildDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMHomeDispatchCarResult;
import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * 调度配车相关请求封装类
 *
 */
public class DispatchCarApi extends RequestHolder {

    /**
     * Called on the main thread with the DispatchCarApi that issued the request and the decoded
     * result, so one callback object can serve several instances.
     */
    public interface DispatchCarCallback<T> {
        void onResult(DispatchCarApi api, T result);
    }

    /**
     * Same ApiClient given to RequestHolder in the constructor; kept public and passed as the
     * client argument to every ApiSubscriber below.
     */
    public ApiClient client = null;

    public DispatchCarApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    public void loadTruckList(Context context, AMTrucksList amTrucksList, final DispatchCarCallback<VMHomeDispatchCarResult> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amTrucksList));
        // The JSON string is sent with an explicit UTF-8 JSON content type; every request method
        // in this class builds its body the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // Subscription and disposal both happen on the io scheduler, and observeOn moves accept
        // onto the main thread. The load calls build ApiSubscriber with true plus the client,
        // while handoverTrucks uses the one-argument constructor.
        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).getTrucksList(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeDispatchCarResult>(true, client) {
            @Override
            public void accept(VMHomeDispatchCarResult vmHomeDispatchCarResult) {
                // A null callback is allowed: the request is still sent and the result is dropped.
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, vmHomeDispatchCarResult);
                }
            }
        }.toSubscriber());
    }

    /**
     * Same pipeline as loadTruckList, sent to the details endpoint and decoded into the details
     * result model.
     */
    public void loadDetails(Context context, AMTrucksDetails amTrucksDetails, final DispatchCarCallback<VMHomeDispatchCarDetailsResult> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amTrucksDetails));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).getTrucksDetails(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeDispatchCarDetailsResult>(true, client) {
            @Override
            public void accept(VMHomeDispatchCarDetailsResult result) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, result);
                }
            }
        }.toSubscriber());
    }

    /**
     * The callback parameter has no type argument, and it receives a VMHomeDispatchCarResult, the
     * same model that loadTruckList delivers.
     */
    public void loadChildList(Context context, AMTrucksChildList amTrucksChildList, final DispatchCarCallback callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amTrucksChildList));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).getChildList(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeDispatchCarResult>(true, client) {
            @Override
            public void accept(VMHomeDispatchCarResult result) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, result);
                }
            }
        }.toSubscriber());
    }

    /**
     * Child details are decoded into their own result model; apart from that, the wiring matches
     * the other load calls.
     */
    public void loadChildDetails(Context context, AMTrucksChildDetails amTrucksChildDetails, final DispatchCarCallback<VMHomeDispatchCarChildDetailsResult> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amTrucksChildDetails));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).getTrucksChildDetails(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeDispatchCarChildDetailsResult>(true, client) {
            @Override
            public void accept(VMHomeDispatchCarChildDetailsResult result) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, result);
                }
            }
        }.toSubscriber());
    }

    /**
     * The server reply is handled only as a String, and the subscriber is built with the client
     * alone, unlike the load calls, which also pass true.
     */
    public void handoverTrucks(Context context, AMHandoverTrucks amHandoverTrucks, final DispatchCarCallback<String> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amHandoverTrucks));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).handoverTrucks(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<String>(client) {
            @Override
            public void accept(String result) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, result);
                }
            }
        }.toSubscriber());
    }

}
