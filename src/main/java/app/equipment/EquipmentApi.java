/*
 * Sends equipment requests to the remote service and hands the decoded results back to
 * caller-supplied callbacks. Every method follows the same path. It wraps the caller's model in an
 * ApiRequest together with the Context, serializes it with fastjson into a UTF-8 JSON body, and
 * calls the matching endpoint on a proxy that ServiceFactory builds for the service interface
 * app.api.equipment.EquipmentApi. The call runs on an RxJava IO thread and the result is observed
 * on the Android main thread. An ApiSubscriber backed by the shared ApiClient receives each result
 * and forwards it to the EquipmentCallback along with this instance.
 */
package app.equipment;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.equipment.AMAttConfig;
import lgwl.tms.models.apimodel.equipment.AMEquipmentDetails;
import lgwl.tms.models.apimodel.equipment.AMEquipmentList;
import lgwl.tms.models.apimodel.equipment.AMEquipmentReplace;
import lgwl.tms.models.apimodel.equipment.AMUntyingTerminal;
import lgwl.tms.models.apimodel.equipment.AMVehicleBindingTeminalButtons;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.equipment.VMAttachmentDataWithTerminalInfo;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentDetailsResult;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentListResult;

public class EquipmentApi extends RequestHolder {


    /**
     * The same ApiClient given to the RequestHolder constructor, kept here so each ApiSubscriber
     * created below can be built with it.
     */
    public ApiClient client;

    /**
     * The client is stored both in the superclass and in the public field, so the two always refer
     * to the same object.
     */
    public EquipmentApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
     * Fetches a vehicle equipment list for the filter in amEquipmentList. The ApiSubscriber is
     * created with true as its first argument, fixed here, unlike loadAttachmentData where the
     * caller chooses.
     */
    public void loadEquipmentList(final Context context, AMEquipmentList amEquipmentList, final EquipmentCallback<VMEquipmentListResult> callback) {
        // The Context goes into ApiRequest along with the model, and the whole wrapper is what
        // gets serialized, not amEquipmentList alone.
        final ApiRequest req = new ApiRequest(context, amEquipmentList);
        String json = JSON.toJSONString(req);
        // The media type is declared explicitly as JSON in UTF-8 so the body is sent with that
        // content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The service interface is named by its full package name because it shares the simple
        // name EquipmentApi with this class. A new proxy is created on every call, and the
        // main-thread observeOn means accept, and so the callback, runs on the UI thread.
        ServiceFactory.create("http://api.example:8219/", app.api.equipment.EquipmentApi.class)
                .getVehicleList(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMEquipmentListResult>(true, client) {
                    @Override
                    public void accept(VMEquipmentListResult vmEquipmentListResult) {
                        // A null callback is allowed. The request is still sent and its result is
                        // dropped after the subscriber has handled it.
                        if (callback != null) {
                            callback.onResult(EquipmentApi.this, vmEquipmentListResult);
                        }
                    }
                }.createSubscriber());
    }

    /**
     * Same pipeline as loadEquipmentList, but it calls getVehicleDataDetails and delivers a
     * VMEquipmentDetailsResult.
     */
    public void loadEquipmentDetails(final Context context, AMEquipmentDetails amEquipmentDetails, final EquipmentCallback<VMEquipmentDetailsResult> callback) {
        final ApiRequest req = new ApiRequest(context, amEquipmentDetails);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.api.equipment.EquipmentApi.class)
                .getVehicleDataDetails(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMEquipmentDetailsResult>(true, client) {
                    @Override
                    public void accept(VMEquipmentDetailsResult vmEquipmentDetailsResult) {
                        if (callback != null) {
                            callback.onResult(EquipmentApi.this, vmEquipmentDetailsResult);
                        }
                    }
                }.createSubscriber());
    }

    /**
     * Asks for the state buttons for binding a terminal to a vehicle. The result arrives as a list
     * of VMStateButton and is passed to the callback as-is.
     */
    public void loadBindingButtons(final Context context, AMVehicleBindingTeminalButtons vModel, final EquipmentCallback<List<VMStateButton>> callback) {
        final ApiRequest req = new ApiRequest(context, vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.api.equipment.EquipmentApi.class)
                .getVehicleBindingTerminalButtons(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMStateButton>>(true, client) {
                    @Override
                    public void accept(List<VMStateButton> vmStateButtons) {
                        if (callback != null) {
                            callback.onResult(EquipmentApi.this, vmStateButtons);
                        }
                    }
                }.createSubscriber());
    }

    //加载附件详情
    public void loadAttachmentData(final Context context, AMAttConfig vModel, boolean needShowDialog, final EquipmentCallback<VMAttachmentDataWithTerminalInfo> callback) {
        // The subscriber is built before the request here, and its first argument is the caller's
        // needShowDialog rather than the fixed true used by the methods above.
        ApiSubscriber<VMAttachmentDataWithTerminalInfo> subscriber = new ApiSubscriber<VMAttachmentDataWithTerminalInfo>(needShowDialog, client) {
            @Override
            public void accept(VMAttachmentDataWithTerminalInfo vmAttachmentDataWithTerminalInfo) {
                if (callback != null) {
                    callback.onResult(EquipmentApi.this, vmAttachmentDataWithTerminalInfo);
                }
            }
        };
        // From this point the request is built and sent exactly as in the other methods. Only the
        // endpoint, getAttachmentDataWithTerminalInfo, differs.
        final ApiRequest req = new ApiRequest(context, vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.api.equipment.EquipmentApi.class)
                .getAttachmentDataWithTerminalInfo(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.createSubscriber());
    }

    /**
     * Submits a terminal replacement through addVehicleTerminalData. The callback receives the
     * plain String result.
     */
    public void replaceEquipment(final Context context, AMEquipmentReplace vModel, final EquipmentCallback<String> callback) {
        // Uses the one-argument ApiSubscriber constructor, so no explicit flag is passed, unlike
        // the list and details loaders.
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {
            @Override
            public void accept(String s) {
                if (callback != null) {
                    callback.onResult(EquipmentApi.this, s);
                }
            }
        };
        final ApiRequest req = new ApiRequest(context, vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.api.equipment.EquipmentApi.class)
                .addVehicleTerminalData(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.createSubscriber());
    }

    /**
     * Unbinds a terminal through the untieTerminal endpoint. It is structured the same way as
     * replaceEquipment, including the one-argument subscriber.
     */
    public void untieTerminal(Context context, AMUntyingTerminal vModel, final EquipmentCallback<String> callback) {
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {
            @Override
            public void accept(String s) {
                if (callback != null) {
                    callback.onResult(EquipmentApi.this, s);
                }
            }
        };
        final ApiRequest req = new ApiRequest(context, vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.api.equipment.EquipmentApi.class)
                .untieTerminal(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.createSubscriber());
    }


    /**
     * Single callback for every method in this class. The generic T matches each endpoint's
     * decoded result type, and api is the EquipmentApi instance that issued the request.
     */
    public interface EquipmentCallback<T> {
        void onResult(EquipmentApi api, T result);
    }

}
