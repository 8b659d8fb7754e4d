package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import api.TrucksApi;
import client.ApiClient;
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
import z8.a0_2;
import z8.u_2;

/**
 * 调度配车相关请求封装类
 *
 */
public class DispatchCarApi extends RequestHolder {

    public interface DispatchCarCallback<T> {
        void onResult(DispatchCarApi api, T result);
    }

    public ApiClient client = null;

    public DispatchCarApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    public void loadTruckList(Context context, AMTrucksList amTrucksList, final DispatchCarCallback<VMHomeDispatchCarResult> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amTrucksList));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).getTrucksList(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeDispatchCarResult>(true, client) {
            @Override
            public void onSuccess(VMHomeDispatchCarResult vmHomeDispatchCarResult) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, vmHomeDispatchCarResult);
                }
            }
        }.toObserver());
    }

    public void loadDetails(Context context, AMTrucksDetails amTrucksDetails, final DispatchCarCallback<VMHomeDispatchCarDetailsResult> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amTrucksDetails));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).getTrucksDetails(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeDispatchCarDetailsResult>(true, client) {
            @Override
            public void onSuccess(VMHomeDispatchCarDetailsResult result) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, result);
                }
            }
        }.toObserver());
    }

    public void loadChildList(Context context, AMTrucksChildList amTrucksChildList, final DispatchCarCallback callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amTrucksChildList));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).getChildList(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeDispatchCarResult>(true, client) {
            @Override
            public void onSuccess(VMHomeDispatchCarResult result) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, result);
                }
            }
        }.toObserver());
    }

    public void loadChildDetails(Context context, AMTrucksChildDetails amTrucksChildDetails, final DispatchCarCallback<VMHomeDispatchCarChildDetailsResult> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amTrucksChildDetails));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).getTrucksChildDetails(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeDispatchCarChildDetailsResult>(true, client) {
            @Override
            public void onSuccess(VMHomeDispatchCarChildDetailsResult result) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, result);
                }
            }
        }.toObserver());
    }

    public void handoverTrucks(Context context, AMHandoverTrucks amHandoverTrucks, final DispatchCarCallback<String> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amHandoverTrucks));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", TrucksApi.class).handoverTrucks(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<String>(client) {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onResult(DispatchCarApi.this, result);
                }
            }
        }.toObserver());
    }

}
