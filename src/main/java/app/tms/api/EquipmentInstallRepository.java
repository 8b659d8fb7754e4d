/*
 * Runs the equipment-installation requests against the backend and returns the results to the
 * caller on the Android main thread. Every method follows one sequence: wrap the model with the
 * Context in an ApiRequest, serialize it with fastjson, and build an ApiSubscriber from the shared
 * ApiClient whose accept forwards data to onSuccess. It then registers a ResultCallback that
 * forwards the full ApiResult to onError and posts through a new EquipmentInstallApi proxy that
 * executes on IO and delivers on the main thread. Two methods depart from this: searchGlobal
 * registers no ResultCallback, and getRegistrationAttConfig reports through
 * RequestHolder.RequestCallback.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.network.subscriber.FallbackAction;
import app.net.callback.RequestHolder;
import app.net.callback.ResultCallback;
import app.net.callback.ApiSubscriber;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.equipmentInstall.AMActivationPlateNo;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallAdd;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallDetail;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallList;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallSubmit;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallUpdate;
import lgwl.tms.models.apimodel.equipmentInstall.AMGetRegistration;
import lgwl.tms.models.apimodel.equipmentInstall.AMInstallCompleted;
import lgwl.tms.models.apimodel.equipmentInstall.AMRegistrationAttConfig;
import lgwl.tms.models.apimodel.equipmentInstall.AMRegistrationBindTerminal;
import lgwl.tms.models.apimodel.equipmentInstall.AMVehicleAttConfig;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallDetailResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallListResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMGetRegistrationResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import api.EquipmentInstallApi;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class EquipmentInstallRepository extends RequestHolder {


    /**
     * Shared by RequestHolder and by every subscriber built in this class; the request methods
     * never replace it.
     */
    public ApiClient client;


    /**
     * Passes the same client to RequestHolder and keeps it, so both sides work against one
     * ApiClient instance.
     */
    public EquipmentInstallRepository(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
    *@description 激活车牌
    */
    public void activatePlate(Context context, AMActivationPlateNo activationPlateNo,
                                   final EquipmentInstallCallback<String> callback) {
        // The model is wrapped with the Context in ApiRequest, and fastjson turns the wrapper into
        // the JSON request body.
        String json = JSON.toJSONString(new ApiRequest<>(context, activationPlateNo));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The subscriber is fully configured before subscribe is called, so both its success route
        // and its error route exist before the call can finish.
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void accept(String data) {
                // A null callback is tolerated: the request still runs and the returned string is
                // discarded.
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        // Receives the whole ApiResult rather than just the data and passes it to onError, so the
        // caller can inspect it.
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to activatePlateNo. The request runs on the IO scheduler, which also handles
        // unsubscription, and callbacks arrive on the main thread.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .activatePlateNo(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }
    /**
    *@description  新增安装
    */
    public void addInstall(Context context, AMEquipmentInstallAdd equipmentInstallAdd,
                           final EquipmentInstallCallback<String> callback) {
        // Same body recipe; the add model travels inside ApiRequest.
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallAdd));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Built from the client alone, like the other write operations here. The detail, list and
        // lookup methods pass true first.
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void accept(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to addRegistration and expects a plain string back.
        ServiceFactory.create("http://server.example:8219/", EquipmentInstallApi.class)
                .addRegistration(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }

    /**
     *@description  获取安装单详情
     */
    public void getInstallDetail(Context context, AMEquipmentInstallDetail equipmentInstallDetail,
                                             final EquipmentInstallCallback<VMEquipmentInstallDetailResult> callback) {
        // The detail request model is wrapped and serialized exactly as in the other methods.
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallDetail));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Unlike the write operations, this subscriber is constructed with true ahead of the
        // client.
        ApiSubscriber<VMEquipmentInstallDetailResult> subscriber = new ApiSubscriber<VMEquipmentInstallDetailResult>(true, client) {

            @Override
            public void accept(VMEquipmentInstallDetailResult data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        // Failed or unaccepted results arrive here as ApiResult<VMEquipmentInstallDetailResult>
        // and are forwarded to onError.
        subscriber.setCallback(new ResultCallback<VMEquipmentInstallDetailResult>() {
            @Override
            public void onResult(ApiResult<VMEquipmentInstallDetailResult> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to getRegistrationDetails. getEquipmentDetail sends the same model and expects the
        // same result type, but posts to a different endpoint.
        ServiceFactory.create("http://server.example:8219/", EquipmentInstallApi.class)
                .getRegistrationDetails(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }

    /**
     *@description  获取安装单详情
     */
    public void getEquipmentDetail(Context context, AMEquipmentInstallDetail equipmentInstallDetail,
                                             final EquipmentInstallCallback<VMEquipmentInstallDetailResult> callback) {
        // Takes the same AMEquipmentInstallDetail model as getInstallDetail; only the endpoint
        // differs.
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallDetail));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Configured identically to the subscriber in getInstallDetail, including the leading
        // true.
        ApiSubscriber<VMEquipmentInstallDetailResult> subscriber = new ApiSubscriber<VMEquipmentInstallDetailResult>(true, client) {

            @Override
            public void accept(VMEquipmentInstallDetailResult data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        // Sends the error path to onError, just as getInstallDetail does.
        subscriber.setCallback(new ResultCallback<VMEquipmentInstallDetailResult>() {
            @Override
            public void onResult(ApiResult<VMEquipmentInstallDetailResult> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to scanRegistration rather than getRegistrationDetails. This is the only
        // difference from getInstallDetail.
        ServiceFactory.create("http://server.example:8219/", EquipmentInstallApi.class)
                .scanRegistration(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }


    /**
    *@description  根据筛选条件统计出安装单列表
    */
    public void listInstalls(Context context, AMEquipmentInstallList equipmentInstallList,
                             final EquipmentInstallCallback<VMEquipmentInstallListResult> callback) {
        // The filter model is serialized inside ApiRequest; the list result depends on its
        // contents.
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallList));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Returns a VMEquipmentInstallListResult, whereas submitInstall returns a single
        // VMEquipmentInstallList.
        ApiSubscriber<VMEquipmentInstallListResult> subscriber = new ApiSubscriber<VMEquipmentInstallListResult>(true, client) {

            @Override
            public void accept(VMEquipmentInstallListResult data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<VMEquipmentInstallListResult>() {
            @Override
            public void onResult(ApiResult<VMEquipmentInstallListResult> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to getRegistrationList on IO and delivers the result on the main thread.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getRegistrationList(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }

    /**
     *@description  获取车牌颜色
     */
    public void getPlateColors(Context context,
                             final EquipmentInstallCallback<List<VMPlateColor>> callback) {
        // No request model is passed: ApiRequest is built with null, so only the Context goes into
        // the wrapper.
        String json = JSON.toJSONString(new ApiRequest<>(context, null));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The result is a list of VMPlateColor handed to onSuccess as received.
        ApiSubscriber<List<VMPlateColor>> subscriber = new ApiSubscriber<List<VMPlateColor>>(true, client) {

            @Override
            public void accept(List<VMPlateColor> data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<List<VMPlateColor>>() {
            @Override
            public void onResult(ApiResult<List<VMPlateColor>> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to getPlateColor using the same threading as the other methods.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getPlateColor(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }

    /**
    *@description  根据筛选条件筛选注册列表
    */

    public void getRegistration(Context context, AMGetRegistration equipmentInstallList,
                                final EquipmentInstallCallback<VMGetRegistrationResult> callback) {
        // Although the parameter is named equipmentInstallList, it is an AMGetRegistration, and
        // that object is what gets serialized.
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallList));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Delivers a VMGetRegistrationResult, which differs from the list type returned by
        // listInstalls.
        ApiSubscriber<VMGetRegistrationResult> subscriber = new ApiSubscriber<VMGetRegistrationResult>(true, client) {

            @Override
            public void accept(VMGetRegistrationResult data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<VMGetRegistrationResult>() {
            @Override
            public void onResult(ApiResult<VMGetRegistrationResult> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to getRegistration.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getRegistration(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }

    /**
     *@description  获取安装配置
     */

    public void getRegistrationAttConfig(Context context,AMRegistrationAttConfig equipmentInstallList,
                                         final RequestHolder.RequestCallback<List<VMEquipmentVehicleAttConfig>> callback) {
        // This is the only method here that takes a RequestHolder.RequestCallback instead of
        // EquipmentInstallCallback. The caller therefore gets onSuccess, onResult and onStart
        // rather than onSuccess and onError.
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallList));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Same construction as the other lookup subscribers: true followed by the shared client.
        ApiSubscriber<List<VMEquipmentVehicleAttConfig>> subscriber = new ApiSubscriber<List<VMEquipmentVehicleAttConfig>>(true, client) {
            @Override
            public void accept(List<VMEquipmentVehicleAttConfig> data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        // The full ApiResult goes to the callback's onResult hook, not to an onError method.
        subscriber.setCallback(new ResultCallback<List<VMEquipmentVehicleAttConfig>>() {
            @Override
            public void onResult(ApiResult<List<VMEquipmentVehicleAttConfig>> result) {
                if (callback != null) callback.onResult(EquipmentInstallRepository.this, result);
            }
        });
        // This is the only method that registers a FallbackAction. Whenever the subscriber
        // triggers onFallback, the caller's onStart is invoked with this repository.
        subscriber.setFallbackListener(new FallbackAction() {
            @Override
            public void onFallback() {
                if (callback != null) callback.onStart(EquipmentInstallRepository.this);
            }
        });

        // Posts to getRegistrationAttConfig. getVehicleAttConfig returns the same element type
        // through a different endpoint.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getRegistrationAttConfig(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());

    }

    /**
     *@description  提交安装完成
     */
    public void completeInstall(Context context, AMInstallCompleted amInstallCompleted,
                                 final EquipmentInstallCallback<String> callback) {
        // The completion model is wrapped and serialized like the other requests.
        String json = JSON.toJSONString(new ApiRequest<>(context, amInstallCompleted));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Built from the client alone, like the other write operations.
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void accept(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to completeInstall. submitInstall posts to submitCompleted and returns a
        // VMEquipmentInstallList instead of a string.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .completeInstall(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }
    /**
     *@description  注册绑定终端
     */
    public void bindTerminal(Context context, AMRegistrationBindTerminal amRegistrationBindTerminal,
                                 final EquipmentInstallCallback<String> callback) {
        // The terminal-binding model is serialized inside ApiRequest.
        String json = JSON.toJSONString(new ApiRequest<>(context, amRegistrationBindTerminal));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Expects a plain string response, passed straight to onSuccess.
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void accept(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to bindRegistrationTerminal.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .bindRegistrationTerminal(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }

    /**
     *@description  快速查询
     */
    public void searchGlobal(Context context, AMGlobalSearch amGlobalSearch,
                                 final EquipmentInstallCallback<List<VMVagueSearch>> callback) {
        // The global-search model is wrapped the same way as in the other methods.
        String json = JSON.toJSONString(new ApiRequest<>(context, amGlobalSearch));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // No ResultCallback is registered after this subscriber, so this method never calls the
        // caller's onError; only accept reaches the callback.
        ApiSubscriber<List<VMVagueSearch>> subscriber = new ApiSubscriber<List<VMVagueSearch>>(true, client) {

            @Override
            public void accept(List<VMVagueSearch> data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        // Posts to searchTerminal and returns a list of VMVagueSearch, the same type that
        // CarrierRepository.searchCarriers returns.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .searchTerminal(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }

/**
*@description  提交安装单
*/
    public void submitInstall(Context context, AMEquipmentInstallSubmit amEquipmentInstallSubmit,
                             final EquipmentInstallCallback<VMEquipmentInstallList> callback) {
        // The submit model is wrapped and serialized like the other requests.
        String json = JSON.toJSONString(new ApiRequest<>(context, amEquipmentInstallSubmit));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The typed result is a single VMEquipmentInstallList, not a string.
        ApiSubscriber<VMEquipmentInstallList> subscriber = new ApiSubscriber<VMEquipmentInstallList>(client) {

            @Override
            public void accept(VMEquipmentInstallList data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        // Failed or unaccepted submissions reach onError as an ApiResult<VMEquipmentInstallList>.
        subscriber.setCallback(new ResultCallback<VMEquipmentInstallList>() {
            @Override
            public void onResult(ApiResult<VMEquipmentInstallList> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to submitCompleted.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .submitCompleted(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());


    }

    /**
     *@description  修改安装单
     */
    public void updateInstall(Context context, AMEquipmentInstallUpdate amEquipmentInstallUpdate,
                              final EquipmentInstallCallback<String> callback) {
        // The update model is serialized inside ApiRequest.
        String json = JSON.toJSONString(new ApiRequest<>(context, amEquipmentInstallUpdate));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A plain string response goes to onSuccess, just as in addInstall.
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void accept(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to updateRegistration; the threading matches every other method.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .updateRegistration(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    /**
    *@description  获取车辆属性配置
    */

    public void getVehicleAttConfig(Context context, AMVehicleAttConfig amVehicleAttConfig,
                                    final EquipmentInstallCallback<List<VMEquipmentVehicleAttConfig>> callback){

        // The vehicle attribute model is serialized inside ApiRequest.
        String json = JSON.toJSONString(new ApiRequest<>(context, amVehicleAttConfig));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The result type matches getRegistrationAttConfig, but this method reports through
        // EquipmentInstallCallback and has no fallback hook.
        ApiSubscriber<List<VMEquipmentVehicleAttConfig>> subscriber = new ApiSubscriber<List<VMEquipmentVehicleAttConfig>>(true, client) {

            @Override
            public void accept(List<VMEquipmentVehicleAttConfig> data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        // Routes the full ApiResult to onError, whereas getRegistrationAttConfig routes it to
        // onResult.
        subscriber.setCallback(new ResultCallback<List<VMEquipmentVehicleAttConfig>>() {
            @Override
            public void onResult(ApiResult<List<VMEquipmentVehicleAttConfig>> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        // Posts to getVehicleAttConfig.
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getVehicleAttConfig(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());



    }

    /**
     * Two-way listener used by almost every method here: the data goes to onSuccess, and whatever
     * ResultCallback receives goes to onError.
     */
    public interface EquipmentInstallCallback<T> {

        /**
         * Receives the typed data from ApiSubscriber.accept on the main thread.
         */
        void onSuccess(EquipmentInstallRepository repository, T result);

        /**
         * Receives the whole ApiResult, typed with the same T as the success data.
         */
        void onError(EquipmentInstallRepository repository, ApiResult<T> result);
    }



}
