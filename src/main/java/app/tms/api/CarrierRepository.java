/*
 * Sends carrier requests to the backend and delivers the parsed replies on the Android main
 * thread. Each method wraps its model with the Context in an ApiRequest and serializes it to JSON
 * with fastjson. It then posts the JSON through a CarrierApi proxy from ServiceFactory and
 * subscribes an ApiSubscriber whose accept forwards the data to a CarrierCallback. The ApiClient
 * given at construction is shared by RequestHolder and by every subscriber. CarrierCallback has no
 * error method, so the caller only hears about what ApiSubscriber passes to accept.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.api.carrier.CarrierApi;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.carrier.AMCarrierDetails;
import lgwl.tms.models.apimodel.carrier.AMSearchCarriers;
import lgwl.tms.models.apimodel.carrier.AMSwitchCarriers;
import lgwl.tms.models.viewmodel.carrier.VMCarrierDetails;
import lgwl.tms.models.viewmodel.carrier.VMSwitchCarriers;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class CarrierRepository extends RequestHolder {
    /**
     * Kept here as well as handed to RequestHolder, because every anonymous ApiSubscriber below is
     * constructed from this field.
     */
    public ApiClient client;

    public CarrierRepository(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
    *@description 查看承运商详情
    */
    public void queryCarrierDetails(Context context, AMCarrierDetails details, final CarrierCallback<VMCarrierDetails> callback){
         // Same body recipe as every method here: the model is wrapped with the Context in
         // ApiRequest, serialized by fastjson, and sent as UTF-8 JSON.
         String json = JSON.toJSONString(new ApiRequest<>(context, details));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // A new CarrierApi proxy is created for each call and posts to getMyCarriers. The call
        // runs on the IO scheduler, which also handles unsubscription. Results are observed on the
        // main thread, so code inside onResult may update views directly.
        ServiceFactory.create("http://server.example:8219/", CarrierApi.class)
                .getMyCarriers(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMCarrierDetails>(true, client) {

                    @Override
                    public void accept(VMCarrierDetails data) {
                        // A null callback is tolerated: the request is still sent and the returned
                        // details are dropped.
                        if (callback != null) callback.onResult(CarrierRepository.this, data);
                    }

                }.toSubscriber());
    }

    /**
    *@description  切换承运商
    */
    public void switchCarriers(Context context, AMSwitchCarriers switchCarriers, final CarrierCallback<VMSwitchCarriers> callback){
        String json = JSON.toJSONString(new ApiRequest<>(context, switchCarriers));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Same pipeline as queryCarrierDetails, except that the ApiSubscriber is built from the
        // client alone, without the leading true argument.
        ServiceFactory.create("http://server.example:8219/", CarrierApi.class)
                .switchCarriers(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMSwitchCarriers>(client) {

                    @Override
                    public void accept(VMSwitchCarriers data) {
                        if (callback != null) callback.onResult(CarrierRepository.this, data);
                    }

                }.toSubscriber());
    }

    /**
    *@description  快速查询
    */
    public void searchCarriers(Context context,AMSearchCarriers searchCarriers, final CarrierCallback<List<VMVagueSearch>> callback){
         String json = JSON.toJSONString(new ApiRequest<>(context,searchCarriers));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The reply is typed as a List of VMVagueSearch and reaches the callback as received, with
        // no filtering or copying here.
        ServiceFactory.create("http://server.example:8219/", CarrierApi.class)
                .searchCarriers(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMVagueSearch>>(client) {

                    @Override
                    public void accept(List<VMVagueSearch> data) {
                        if (callback != null) callback.onResult(CarrierRepository.this, data);
                    }

                }.toSubscriber());
    }


    /**
     * Receives the repository together with the result, so one listener can tell which repository
     * answered.
     */
    public interface CarrierCallback<T> {
        void onResult(CarrierRepository repository, T result);
    }
}
