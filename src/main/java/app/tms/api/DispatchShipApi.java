package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import api.ShippingApi;
import client.ApiClient;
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
import z8.a0_2;
import z8.u_2;

public class DispatchShipApi extends RequestHolder {

    public interface DispatchShipCallback<T> {
        void onResult(DispatchShipApi api, T result);
    }

    public ApiClient client = null;

    public DispatchShipApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    public void loadShipList(Context context, AMShipList amShipList, final DispatchShipCallback<VMHomeDispatchShipResult> callback){
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amShipList));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", ShippingApi.class).getShippingList(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeDispatchShipResult>(true, client) {
            @Override
            public void onSuccess(VMHomeDispatchShipResult result) {
                if (callback != null){
                    callback.onResult(DispatchShipApi.this, result);
                }
            }
        }.toObserver());
    }

    public void loadDetails(Context context, AMShipDetails amShipDetails, DispatchShipCallback<VMHomeDispatchShipDetailsResult> callback){
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amShipDetails));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", ShippingApi.class).getShippingDetails(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeDispatchShipDetailsResult>(true, client) {
            @Override
            public void onSuccess(VMHomeDispatchShipDetailsResult result) {
                if (callback != null){
                    callback.onResult(DispatchShipApi.this, result);
                }
            }
        }.toObserver());
    }

    public void loadChildList(Context context, AMShipChlidList amShipChlidList, final DispatchShipCallback<VMHomeDispatchShipResult> callback){
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amShipChlidList));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", ShippingApi.class).getChildList(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeDispatchShipResult>(true, client) {
            @Override
            public void onSuccess(VMHomeDispatchShipResult result) {
                if (callback != null){
                    callback.onResult(DispatchShipApi.this, result);
                }
            }
        }.toObserver());
    }

    public void loadChildDetails(Context context, AMShipChildDetails amShipChildDetails, final DispatchShipCallback<VMHomeDispatchShipChlidDetailsResult> callback){
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amShipChildDetails));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", ShippingApi.class).getShippingChildDetails(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeDispatchShipChlidDetailsResult>(true, client) {
            @Override
            public void onSuccess(VMHomeDispatchShipChlidDetailsResult result) {
                if (callback != null){
                    callback.onResult(DispatchShipApi.this, result);
                }
            }
        }.toObserver());
    }

}
