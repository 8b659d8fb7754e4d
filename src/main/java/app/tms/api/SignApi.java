/*
 * Wraps the waybill signing endpoints of WaybillApi: manual sign marking for shipping and for
 * trucks, waybill number search, confirming receipt of payment, and loading the sign and receipt
 * marker buttons. Each method builds an ApiSubscriber whose accept reports success. Most also
 * register a ResultCallback that passes on the full ApiResult, and the two manual sign methods
 * also register a FallbackAction that calls the callback's onStart. All listeners are attached
 * before the body is built and the subscription is made, so they are in place before any response
 * can arrive. The request runs on the io scheduler and results are delivered on the main thread.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import api.WaybillApi;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.sign.AMManualSign;
import lgwl.tms.models.apimodel.sign.AMPaymentReceived;
import lgwl.tms.models.apimodel.sign.AMSearchWaybillNumber;
import lgwl.tms.models.apimodel.sign.AMWaybillNumberMarkerButtons;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.sign.VMSearchWaybillNumber;
import app.net.callback.ApiSubscriber;
import app.network.subscriber.FallbackAction;
import app.net.callback.RequestHolder;
import app.net.callback.ResultCallback;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class SignApi extends RequestHolder {

    /**
     * Has two paths: onSuccess receives the decoded data from accept, and onFailure receives the
     * whole ApiResult from the ResultCallback registered on the subscriber.
     */
    public interface SignCallback<T> {
        void onSuccess(SignApi api, T result);

        void onFailure(SignApi api, ApiResult<T> result);
    }

    /**
     * Public copy of the client handed to RequestHolder, shared by every ApiSubscriber below.
     */
    public ApiClient client = null;

    public SignApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
     * 按钮点击标志
     */
    public void submitManualSign(Context context, AMManualSign amManualSign, final RequestCallback<String> callback) {

        // The subscriber is kept in a local variable instead of being created inline, so its
        // result callback and fallback listener can be set before subscribing.
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {
            @Override
            public void accept(String result) {
                if (callback != null) {
                    callback.onSuccess(SignApi.this, result);
                }
            }
        };

        // Passes the raw ApiResult on through the callback's onResult; ApiSubscriber decides when
        // this listener fires.
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) {
                    callback.onResult(SignApi.this, result);
                }
            }
        });

        // When the fallback fires, the callback's onStart is called with this instance; this is
        // the only path to onStart in this method.
        subscriber.setFallbackListener(new FallbackAction() {
            @Override
            public void onFallback() {
                if (callback != null) {
                    callback.onStart(SignApi.this);
                }
            }
        });

        String jsonStr = JSON.toJSONString(new ApiRequest(context, amManualSign));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // Manual sign posts to markShipping. submitManualSignBatch below is the same except that
        // it posts to markTrucks.
        ServiceFactory.create("http://api.example:8219/", WaybillApi.class).markShipping(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber.toSubscriber());
    }

    /**
     * 按钮点击标志
     */
    public void submitManualSignBatch(Context context, AMManualSign amManualSign, final RequestCallback<String> callback) {

        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {
            @Override
            public void accept(String result) {
                if (callback != null) {
                    callback.onSuccess(SignApi.this, result);
                }
            }
        };

        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) {
                    callback.onResult(SignApi.this, result);
                }
            }
        });

        subscriber.setFallbackListener(new FallbackAction() {
            @Override
            public void onFallback() {
                if (callback != null) {
                    callback.onStart(SignApi.this);
                }
            }
        });

        String jsonStr = JSON.toJSONString(new ApiRequest(context, amManualSign));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // Uses the same AMManualSign model and listeners as submitManualSign, but sends them to
        // the markTrucks endpoint.
        ServiceFactory.create("http://api.example:8219/", WaybillApi.class).markTrucks(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber.toSubscriber());
    }

    /**
     * 查询所以运单号
     */
    public void searchWaybillNumber(Context context, AMSearchWaybillNumber amSearchWaybillNumber, final SignCallback<List<VMSearchWaybillNumber>> callback) {
        // The listeners are set on this local subscriber first, then the request is built and
        // subscribed at the end of the method.
        ApiSubscriber<List<VMSearchWaybillNumber>> subscriber = new ApiSubscriber<List<VMSearchWaybillNumber>>(client) {
            @Override
            public void accept(List<VMSearchWaybillNumber> result) {
                if (callback != null){
                    callback.onSuccess(SignApi.this, result);
                }
            }
        };

        // The ApiResult is passed to onFailure, so the caller treats anything ApiSubscriber
        // reports through this listener as a failure.
        subscriber.setCallback(new ResultCallback<List<VMSearchWaybillNumber>>() {
            @Override
            public void onResult(ApiResult<List<VMSearchWaybillNumber>> result) {
                if (callback != null){
                    callback.onFailure(SignApi.this, result);
                }
            }
        });

        String jsonStr = JSON.toJSONString(new ApiRequest(context, amSearchWaybillNumber));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", WaybillApi.class).searchWaybillNumber(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber.toSubscriber());
    }

    /**
     * 到付款确认收款操作
     */
    public void confirmPaymentReceived(Context context, AMPaymentReceived amPaymentReceived, final SignCallback<String> callback) {
        // No ResultCallback is registered here, so this method never calls the callback's
        // onFailure; only success reaches the caller.
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amPaymentReceived));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", WaybillApi.class).confirmReceive(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<String>(client) {
            @Override
            public void accept(String result) {
                if (callback != null){
                    callback.onSuccess(SignApi.this, result);
                }
            }
        }.toSubscriber());
    }

    /**
     * 加载签收、回单标记按钮信息
     */
    public void loadMarkerButtons(Context context, AMWaybillNumberMarkerButtons amWaybillNumberMarkerButtons, final SignCallback<List<VMStateButton>> callback) {
        ApiSubscriber<List<VMStateButton>> subscriber = new ApiSubscriber<List<VMStateButton>>(client) {
            @Override
            public void accept(List<VMStateButton> result) {
                if (callback != null) {
                    callback.onSuccess(SignApi.this, result);
                }
            }
        };

        // Same wiring as searchWaybillNumber: success arrives through accept and the full
        // ApiResult through onFailure.
        subscriber.setCallback(new ResultCallback<List<VMStateButton>>() {
            @Override
            public void onResult(ApiResult<List<VMStateButton>> result) {
                if (callback != null) {
                    callback.onFailure(SignApi.this, result);
                }
            }
        });

        String jsonStr = JSON.toJSONString(new ApiRequest(context, amWaybillNumberMarkerButtons));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // Both listeners are attached above, before subscribe starts the request, so no early
        // response can miss them.
        ServiceFactory.create("http://api.example:8219/", WaybillApi.class).getMarkerButtons(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber.toSubscriber());
    }

}
