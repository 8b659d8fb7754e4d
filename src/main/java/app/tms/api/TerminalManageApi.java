/*
 * Drives terminal management requests: listing and checking terminals, fuzzy SIM number search,
 * reading details, deleting, rebinding and reactivating, and activating. Every method wraps its
 * model with the Context in an ApiRequest and serializes it with fastjson into a UTF-8 JSON body.
 * It posts that to one endpoint of the api.TerminalManageApi service that ServiceFactory builds
 * for a fixed base address. The call runs on the RxJava io scheduler and delivers on the Android
 * main thread. Only getTerminalList reports the full ApiResult, through TerminalListCallback; the
 * rest use TerminalCallback, which has a success method alone. The shared ApiClient host goes into
 * every ApiSubscriber.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.requisition.AMRequisitionDelete;
import lgwl.tms.models.apimodel.terminalManage.AMActivationInfo;
import lgwl.tms.models.apimodel.terminalManage.AMActivationTerminal;
import lgwl.tms.models.apimodel.terminalManage.AMTerminalActivationSearchSim;
import lgwl.tms.models.apimodel.terminalManage.AMTerminalManageDetaills;
import lgwl.tms.models.apimodel.terminalManage.AMTerminalManageList;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageDetaillsResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageListResult;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.callback.ResultCallback;
import app.net.client.ApiClient;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class TerminalManageApi extends RequestHolder
{
    public TerminalManageApi(ApiClient host)
    {
        super(host);

        // Stored in a field as well as handed to RequestHolder, because each ApiSubscriber below
        // is constructed with it.
        this.host = host;
    }

    public ApiClient host;

    /**
     * Used only by getTerminalList, the one request here that also installs a ResultCallback so
     * onApiResult receives the whole ApiResult.
     */
    public interface TerminalListCallback<T>
    {
        // 成功
        void onSuccess(TerminalManageApi api, T result);

        void onApiResult(TerminalManageApi api, ApiResult<T> result);
    }

    /**
     * Has no ApiResult method, so callers of the methods using it hear only of successful
     * payloads; any other outcome stays inside ApiSubscriber.
     */
    public interface TerminalCallback<T>
    {
        // 成功
        void onSuccess(TerminalManageApi api, T result);
    }

    // 终端列表
    public void getTerminalList(Context context, AMTerminalManageList amTerminalManageList, final TerminalListCallback<VMTerminalManageListResult> listener)
    {
        // The true flag is passed by the list, check, search and details requests; delete, rebind,
        // reactivate and activate use the one-argument constructor.
        ApiSubscriber<VMTerminalManageListResult> subscriber =
                new ApiSubscriber<VMTerminalManageListResult>(true, host)
        {
            @Override
            public void accept(VMTerminalManageListResult result)
            {
                if (listener != null)
                    listener.onSuccess(TerminalManageApi.this, result);
            }
        };

        // Installed before subscribe() below, so the ApiResult path is ready when the io call
        // completes.
        subscriber.setCallback(new ResultCallback<VMTerminalManageListResult>() {
            @Override
            public void onResult(ApiResult<VMTerminalManageListResult> result)
            {
                if (listener != null)
                    listener.onApiResult(TerminalManageApi.this, result);
            }
        });

        //请求参数
        ApiRequest<AMTerminalManageList> apiRequest = new ApiRequest(context, amTerminalManageList);
        // The fields ApiRequest exposes to fastjson, including whatever it takes from the Context,
        // form the JSON body.
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.TerminalManageApi tmService = ServiceFactory.create(
                "http://service.example:8219/", api.TerminalManageApi.class);
        // The list comes from getTerminalActivationList; every request in this class schedules the
        // same way: network and disposal on io, delivery on the main thread.
        tmService
                .getTerminalActivationList(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 核查终端信息
    public void getTerminalDetails(Context context, AMTerminalManageDetaills amTerminalManageDetaills, final TerminalCallback<VMTerminalManageDetaillsResult> listener)
    {
        // Takes the same request model as loadTerminalDetails but posts it to
        // scanTerminalActivation instead of getTerminalActivationDetails, and yields the same
        // result type.
        ApiSubscriber<VMTerminalManageDetaillsResult> subscriber =
                new ApiSubscriber<VMTerminalManageDetaillsResult>(true, host)
                {
                    @Override
                    public void accept(VMTerminalManageDetaillsResult result)
                    {
                        // A null listener is allowed; the request still runs and the result is
                        // dropped.
                        if (listener != null)
                            listener.onSuccess(TerminalManageApi.this, result);
                    }
                };


        //请求参数
        ApiRequest<AMTerminalManageDetaills> apiRequest = new ApiRequest(context, amTerminalManageDetaills);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.TerminalManageApi tmService = ServiceFactory.create(
                "http://service.example:8219/", api.TerminalManageApi.class);
        tmService
                .scanTerminalActivation(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 模糊查询sim卡号
    public void searchSimCards(Context context, AMTerminalActivationSearchSim amSearchTerminalActivationSimCard, final TerminalCallback<List<VMVagueSearch>> listener)
    {
        // No ResultCallback is set, so only the decoded list of VMVagueSearch items reaches the
        // caller.
        ApiSubscriber<List<VMVagueSearch>> subscriber =
                new ApiSubscriber<List<VMVagueSearch>>(true, host)
                {
                    @Override
                    public void accept(List<VMVagueSearch> result)
                    {
                        if (listener != null)
                            listener.onSuccess(TerminalManageApi.this, result);
                    }
                };


        //请求参数
        ApiRequest<AMTerminalActivationSearchSim> apiRequest = new ApiRequest(context, amSearchTerminalActivationSimCard);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.TerminalManageApi tmService = ServiceFactory.create(
                "http://service.example:8219/", api.TerminalManageApi.class);
        // Nothing here cancels or debounces an earlier search, so overlapping calls each deliver
        // to their own listener in whatever order they finish.
        tmService
                .searchSimCard(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 查询终端详情
    public void loadTerminalDetails(Context context, AMTerminalManageDetaills amTerminalManageDetaills, final TerminalCallback<VMTerminalManageDetaillsResult> listener)
    {
        // Differs from getTerminalDetails only in its endpoint, getTerminalActivationDetails; both
        // deliver a VMTerminalManageDetaillsResult.
        ApiSubscriber<VMTerminalManageDetaillsResult> subscriber =
                new ApiSubscriber<VMTerminalManageDetaillsResult>(true, host)
                {
                    @Override
                    public void accept(VMTerminalManageDetaillsResult result)
                    {
                        if (listener != null)
                            listener.onSuccess(TerminalManageApi.this, result);
                    }
                };


        //请求参数
        ApiRequest<AMTerminalManageDetaills> apiRequest = new ApiRequest(context, amTerminalManageDetaills);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.TerminalManageApi tmService = ServiceFactory.create(
                "http://service.example:8219/", api.TerminalManageApi.class);
        tmService
                .getTerminalActivationDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 删除申请单
    public void deleteRequisition(Context context, AMRequisitionDelete requisition, final TerminalCallback<String> listener)
    {
        // Takes an AMRequisitionDelete model but posts it to the deleteTerminalActivation endpoint
        // of the terminal service; the String result is passed on unparsed.
        ApiSubscriber<String> subscriber =
                new ApiSubscriber<String>(host) {
                    @Override
                    public void accept(String result) {
                        if (listener != null)
                            listener.onSuccess(TerminalManageApi.this, result);
                    }

                };


        //请求参数
        ApiRequest<AMRequisitionDelete> apiRequest = new ApiRequest(context, requisition);
        // No ResultCallback is installed, so a failed delete produces no call on the listener from
        // this class.
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.TerminalManageApi tmService = ServiceFactory.create(
                "http://service.example:8219/", api.TerminalManageApi.class);
        tmService
                .deleteTerminalActivation(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 重新绑定终端IP
    public void sendActivationCode(Context context, AMActivationInfo amActivationInfo, final TerminalCallback<String> listener)
    {
        // Takes the same AMActivationInfo model as sendActivationInfo; the two differ only in
        // endpoint, afreshBindingTerminalIp here.
        ApiSubscriber<String> subscriber =
                new ApiSubscriber<String>(host)
                {
                    @Override
                    public void accept(String result)
                    {
                        // onSuccess receives the raw String payload; this class does not interpret
                        // it.
                        if (listener != null)
                            listener.onSuccess(TerminalManageApi.this, result);
                    }
                };

        //请求参数
        ApiRequest<AMActivationInfo> apiRequest = new ApiRequest(context, amActivationInfo);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.TerminalManageApi tmService = ServiceFactory.create(
                "http://service.example:8219/", api.TerminalManageApi.class);
        tmService
                .afreshBindingTerminalIp(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 按车牌重新激活终端
    public void sendActivationInfo(Context context, AMActivationInfo amActivationInfo, final TerminalCallback<String> listener)
    {
        // Shares the model and String result with sendActivationCode but posts to
        // afreshActivationPlateNo.
        ApiSubscriber<String> subscriber =
                new ApiSubscriber<String>(host)
                {
                    @Override
                    public void accept(String result)
                    {
                        if (listener != null)
                            listener.onSuccess(TerminalManageApi.this, result);
                    }
                };

        //请求参数
        ApiRequest<AMActivationInfo> apiRequest = new ApiRequest(context, amActivationInfo);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.TerminalManageApi tmService = ServiceFactory.create(
                "http://service.example:8219/", api.TerminalManageApi.class);
        tmService
                .afreshActivationPlateNo(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 终端激活
    public void activateTerminal(Context context, AMActivationTerminal amActivationTerminal, final TerminalCallback<VMTerminalManageList> listener)
    {
        // Returns a VMTerminalManageList from the activateTerminal endpoint; like the other write
        // requests here, it uses the one-argument ApiSubscriber constructor.
        ApiSubscriber<VMTerminalManageList> subscriber =
                new ApiSubscriber<VMTerminalManageList>(host)
                {
                    @Override
                    public void accept(VMTerminalManageList result)
                    {
                        // Null listeners are accepted here, as in every request of this class.
                        if (listener != null)
                            listener.onSuccess(TerminalManageApi.this, result);
                    }
                };

        //请求参数
        ApiRequest<AMActivationTerminal> apiRequest = new ApiRequest(context, amActivationTerminal);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.TerminalManageApi tmService = ServiceFactory.create(
                "http://service.example:8219/", api.TerminalManageApi.class);
        // ServiceFactory.create is called again on each invocation, and the method returns before
        // the request completes.
        tmService
                .activateTerminal(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }
}
