/*
 * Wraps four calls to the app.online2 OnlineApi service at one fixed base address. Two of them
 * read the online list and its details, and two post activation info. Each builds an ApiRequest
 * envelope from the context and its param, posts it as JSON on an RxJava IO thread, and hands the
 * decoded reply to OnLineCallback on the Android main thread. The two read calls build
 * ApiSubscriber with an extra true flag; the two activation calls pass only the presenter and
 * expect a plain String reply.
 */
package app.online;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.online2.OnlineApi;
import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.onLine.AMOnLineActivationInfo;
import lgwl.tms.models.apimodel.onLine.AMOnLineDetails;
import lgwl.tms.models.apimodel.onLine.AMOnLineList;
import lgwl.tms.models.viewmodel.home.onLine.VMOnLineDetailsResult;
import lgwl.tms.models.viewmodel.home.onLine.VMOnLineListResult;

/**
 * The imported service interface differs from this class's name only in letter case: OnlineApi
 * versus OnLineApi.
 */
public class OnLineApi extends RequestHolder {

    /**
     * Shared with RequestHolder through super and used again for each ApiSubscriber built below.
     */
    public ApiClient presenter;

    public OnLineApi(ApiClient presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    /**
     * Posts AMOnLineList to getTransportOnlineList, and the whole VMOnLineListResult object
     * reaches the callback.
     */
    public void getOnLineList(Context context, AMOnLineList param, final OnLineCallback<VMOnLineListResult> callback) {
        ApiRequest amOnListForm = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(amOnListForm);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", OnlineApi.class)
                .getTransportOnlineList(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMOnLineListResult>(true, presenter) {
                    // Invoked after observeOn switches to the main thread, so callers may update
                    // views here.
                    @Override
                    public void accept(VMOnLineListResult result) {
                        if (callback != null) {
                            callback.onSuccess(OnLineApi.this, result);
                        }
                    }
                }.createSubscriber());
    }


    /**
     * Sends the activation info to afreshBindingTerminalIpV2 and returns its String reply.
     * submitOnLineActivation takes the same param type but calls a different endpoint.
     */
    public void activateOnLine(Context context, AMOnLineActivationInfo param, final OnLineCallback<String> callback) {
        ApiRequest amOnLineActivation = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(amOnLineActivation);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", OnlineApi.class)
                .afreshBindingTerminalIpV2(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(presenter) {
                    @Override
                    public void accept(String result) {
                        if (callback != null) {
                            callback.onSuccess(OnLineApi.this, result);
                        }
                    }
                }.createSubscriber());

    }


    /**
     * Posts AMOnLineDetails to getTransportOnlineDetails; the flow matches getOnLineList apart
     * from the result type.
     */
    public void getOnLineDetails(Context context, AMOnLineDetails param, final OnLineCallback<VMOnLineDetailsResult> callback) {

        ApiRequest amOnLineDetails = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(amOnLineDetails);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", OnlineApi.class)
                .getTransportOnlineDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMOnLineDetailsResult>(true, presenter) {
                    @Override
                    public void accept(VMOnLineDetailsResult result) {
                        if (callback != null) {
                            callback.onSuccess(OnLineApi.this, result);
                        }
                    }
                }.createSubscriber());

    }


    /**
     * Takes the same AMOnLineActivationInfo as activateOnLine but sends it to
     * afreshActivationPlateNoFromVehicleOnLine, so choose between the two methods by endpoint, not
     * by parameter type.
     */
    public void submitOnLineActivation(Context context, AMOnLineActivationInfo param, final OnLineCallback<String> callback) {
        ApiRequest amUniConfirm = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(amUniConfirm);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", OnlineApi.class)
                .afreshActivationPlateNoFromVehicleOnLine(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(presenter) {
                    @Override
                    public void accept(String result) {
                        // Delivered on the main thread; with a null callback the reply is ignored.
                        if (callback != null) {
                            callback.onSuccess(OnLineApi.this, result);
                        }
                    }
                }.createSubscriber());
    }

    /**
     * One interface serves all four calls, with T fixed by each method's signature.
     */
    public static interface OnLineCallback<T> {
        void onSuccess(OnLineApi api, T result);
    }


}
