/*
 * Sends three carrier requests (detail lookup, fuzzy search and carrier switch) to the remote
 * carrier service and passes each decoded result to a CarrierCallback on the Android main thread.
 * Every method follows the same path. It wraps the payload with the Context in an ApiRequest,
 * serializes it with fastjson, and posts it as a UTF-8 JSON body through a service that
 * ServiceFactory builds on each call. The request runs on the io scheduler and is observed on the
 * main thread. The ApiClient given to the constructor goes both to RequestHolder and to each
 * ApiSubscriber.
 */
package app.tms.api.carrier;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.List;

import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.carrier.AMCarrierDetails;
import lgwl.tms.models.apimodel.carrier.AMSearchCarriers;
import lgwl.tms.models.apimodel.carrier.AMSwitchCarriers;
import lgwl.tms.models.viewmodel.carrier.VMCarrierDetails;
import lgwl.tms.models.viewmodel.carrier.VMSwitchCarriers;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

public class CarrierApi extends RequestHolder {

    /**
     * Kept as a public field so the anonymous subscribers can pass it along; the same object is
     * also handed to the superclass.
     */
    public ApiClient host;
    public CarrierApi(ApiClient host) {
        super(host);
        this.host = host;
    }

    /**
     * 承运商查询
     */
    public void getDetails(Context context, AMCarrierDetails amSM, CarrierCallback<VMCarrierDetails> callback) {
        String customerJson = JSON.toJSONString(new ApiRequest(context, amSM));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), customerJson);
        // The service type is named by its full path because the simple name CarrierApi here would
        // mean this class.
        ServiceFactory.create("http://server.example:8219/", app.api.carrier.CarrierApi.class)
                .getMyCarriers(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMCarrierDetails>(true, host) {
                    @Override
                    public void accept(VMCarrierDetails vmCarrierDetails) {
                        // A null callback is allowed; the request still runs and its result is
                        // dropped.
                        if (callback != null) callback.onResult(CarrierApi.this, vmCarrierDetails);
                    }
                }.createSubscriber());
    }

    /**
     * 承运商模糊查询
     */
    public void searchCarriers(Context context, AMSearchCarriers amSearchCarriers, CarrierCallback<List<VMVagueSearch>> callback) {
        String customerJson = JSON.toJSONString(new ApiRequest(context, amSearchCarriers));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), customerJson);
        // Same request path as getDetails, but it posts to searchCarriers, and the reply is a list
        // of fuzzy-search entries.
        ServiceFactory.create("http://server.example:8219/", app.api.carrier.CarrierApi.class)
                .searchCarriers(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMVagueSearch>>(host) {
                    @Override
                    public void accept(List<VMVagueSearch> vmVagueSearches) {
                        if (callback != null) callback.onResult(CarrierApi.this, vmVagueSearches);
                    }
                }.createSubscriber());
    }

    /**
     * 切换承运商
     */
    public void switchCarriers(Context context, AMSwitchCarriers amST, CarrierCallback<VMSwitchCarriers> callback) {
        String customerJson = JSON.toJSONString(new ApiRequest(context, amST));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), customerJson);
        // Posts to switchCarriers; the callback receives the VMSwitchCarriers reply once it
        // arrives on the main thread.
        ServiceFactory.create("http://server.example:8219/", app.api.carrier.CarrierApi.class)
                .switchCarriers(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMSwitchCarriers>(host) {
                    @Override
                    public void accept(VMSwitchCarriers vmSwitchCarriers) {
                        if (callback != null) callback.onResult(CarrierApi.this, vmSwitchCarriers);
                    }
                }.createSubscriber());
    }

    /**
     * Every method passes CarrierApi.this as sender, so one callback object can tell which
     * instance produced the result.
     */
    public interface CarrierCallback<T> {
        void onResult(CarrierApi sender, T vmObject);
    }
}
