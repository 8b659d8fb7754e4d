/*
 * Requests punishment lists and punishment details from the remote service and delivers the
 * results to a PunishCallback on the Android main thread. Both methods wrap the model and the
 * Context in an ApiRequest and serialize it to a UTF-8 JSON body with fastjson. They call the
 * endpoint through a ServiceFactory proxy for app.punish2.PunishApi and pass the decoded value to
 * an ApiSubscriber built with the shared ApiClient.
 */
package app.punish;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.punish.AMPunsihDetails;
import lgwl.tms.models.apimodel.punish.AMPunsihList;
import lgwl.tms.models.viewmodel.home.punish.VMPunishDetailsResult;
import lgwl.tms.models.viewmodel.home.punish.VMPunishListResult;

public class PunishApi extends RequestHolder {

    /**
     * Kept alongside the RequestHolder copy so each anonymous ApiSubscriber can be given the same
     * client.
     */
    public ApiClient client;
    public PunishApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    //处罚列表
    public void loadPunishList(Context context, AMPunsihList vModel, final PunishCallback<VMPunishListResult> callback){
        // The model is not sent by itself. It goes into an ApiRequest together with the Context,
        // and that wrapper is what gets serialized.
        final ApiRequest req = new ApiRequest(context,vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The proxy is created on every call. Subscribing on Schedulers.io and observing on the
        // main thread means the callback runs on the UI thread.
        ServiceFactory.create("http://api.example:8219/", app.punish2.PunishApi.class)
                .getPunishList(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMPunishListResult>(true, client) {
                    @Override
                    public void accept(VMPunishListResult vmPunishListResult) {
                        if (callback != null) {
                            callback.onResult(PunishApi.this,vmPunishListResult);
                        }
                    }
                }.createSubscriber());
    }

    //处罚详情
    public void loadPunishDetails(Context context, AMPunsihDetails vModel, final PunishCallback<VMPunishDetailsResult> callback){
        // Same steps as loadPunishList, but it calls getPunishDetails and yields a
        // VMPunishDetailsResult.
        final ApiRequest req = new ApiRequest(context,vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.punish2.PunishApi.class)
                .getPunishDetails(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMPunishDetailsResult>(true, client) {
                    @Override
                    public void accept(VMPunishDetailsResult vmPunishDetailsResult) {
                        if (callback != null) {
                            callback.onResult(PunishApi.this,vmPunishDetailsResult);
                        }
                    }
                }.createSubscriber());
    }

    /**
     * Callback for both loaders. It receives the issuing PunishApi and the decoded result, and a
     * null callback simply drops the result.
     */
    public interface PunishCallback<T>{
        void onResult(PunishApi api, T result);
    }



}
