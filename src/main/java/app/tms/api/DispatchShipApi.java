/*
 * Wraps the ship dispatch endpoints of ShippingApi in the same way as the truck dispatch calls.
 * Each method serializes the request model and the Context as an ApiRequest, posts it as UTF-8
 * JSON, and passes the decoded view model to a DispatchShipCallback. Requests run on the RxJava io
 * scheduler and results arrive on the Android main thread. Every call builds ApiSubscriber with
 * true and the shared ApiClient, and no call keeps state between requests, so list, details and
 * child requests can be issued in any order.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import api.ShippingApi;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.dispatchShip.AMShipChildDetails;
import lgwl.tms.models.apimodel.dispatchShip.AMShipChlidList;
import lgwl.tms.models.apimodel.dispatchShip.AMShipDetails;
import lgwl.tms.models.apimodel.dispatchShip.AMShipList;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipChlidDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMHomeDispatchShipResult;
import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class DispatchShipApi extends RequestHolder {

    /**
     * Called on the main thread with the issuing instance and the result; it is skipped when the
     * callback passed in is null.
     */
    public interface DispatchShipCallback<T> {
        void onResult(DispatchShipApi api, T result);
    }

    /**
     * Public copy of the client given to RequestHolder, passed into each ApiSubscriber.
     */
    public ApiClient client = null;

    public DispatchShipApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    public void loadShipList(Context context, AMShipList amShipList, final DispatchShipCallback<VMHomeDispatchShipResult> callback){
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amShipList));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // Each call gets a new service proxy from ServiceFactory; subscription and disposal happen
        // on io, and accept runs on the main thread.
        ServiceFactory.create("http://api.example:8219/", ShippingApi.class).getShippingList(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeDispatchShipResult>(true, client) {
            @Override
            public void accept(VMHomeDispatchShipResult result) {
                if (callback != null){
                    callback.onResult(DispatchShipApi.this, result);
                }
            }
        }.toSubscriber());
    }

    /**
     * The callback is not declared final but is never reassigned, so it is effectively final and
     * the anonymous subscriber can still capture it.
     */
    public void loadDetails(Context context, AMShipDetails amShipDetails, DispatchShipCallback<VMHomeDispatchShipDetailsResult> callback){
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amShipDetails));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", ShippingApi.class).getShippingDetails(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeDispatchShipDetailsResult>(true, client) {
            @Override
            public void accept(VMHomeDispatchShipDetailsResult result) {
                if (callback != null){
                    callback.onResult(DispatchShipApi.this, result);
                }
            }
        }.toSubscriber());
    }

    /**
     * Child list results are decoded into the same VMHomeDispatchShipResult model that
     * loadShipList delivers.
     */
    public void loadChildList(Context context, AMShipChlidList amShipChlidList, final DispatchShipCallback<VMHomeDispatchShipResult> callback){
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amShipChlidList));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", ShippingApi.class).getChildList(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeDispatchShipResult>(true, client) {
            @Override
            public void accept(VMHomeDispatchShipResult result) {
                if (callback != null){
                    callback.onResult(DispatchShipApi.this, result);
                }
            }
        }.toSubscriber());
    }

    public void loadChildDetails(Context context, AMShipChildDetails amShipChildDetails, final DispatchShipCallback<VMHomeDispatchShipChlidDetailsResult> callback){
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amShipChildDetails));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // Child details are decoded into their own result model; a null callback still sends the
        // request and discards the reply.
        ServiceFactory.create("http://api.example:8219/", ShippingApi.class).getShippingChildDetails(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeDispatchShipChlidDetailsResult>(true, client) {
            @Override
            public void accept(VMHomeDispatchShipChlidDetailsResult result) {
                if (callback != null){
                    callback.onResult(DispatchShipApi.this, result);
                }
            }
        }.toSubscriber());
    }

}
