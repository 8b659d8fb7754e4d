/*
 * Loads messages and marks them read on the remote service, returning results through callbacks on
 * the Android main thread. Each call wraps its model and the Context in an ApiRequest and sends it
 * as a fastjson UTF-8 JSON body. The endpoint is reached through a ServiceFactory proxy for
 * app.message2.MessageApi, subscribed on the IO scheduler and observed on the main thread. Two
 * callback shapes exist: SimpleMessageCallback receives only the decoded value, while
 * MessageCallback also receives the raw ApiResult.
 */
package app.message;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.util2.MessageManager;
import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import app.network.subscriber.ResultConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.message.AMBatchMarkMsgReadEx;
import lgwl.tms.models.apimodel.message.AMMessageList;
import lgwl.tms.models.apimodel.message.AMUpdateReadState;
import lgwl.tms.models.viewmodel.message.VMMessageResult;

/**
 * 功能：消息接口
 */
public class MessageApi extends RequestHolder {

    /**
     * Shared ApiClient that every ApiSubscriber here is constructed with. It is the same object
     * held by RequestHolder.
     */
    public ApiClient client;

    public MessageApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
     * Fetches a page of messages for amMessageList and, before notifying the caller, passes the
     * returned list to MessageManager.
     */
    public void loadMessages(final Context context, AMMessageList amMessageList, final SimpleMessageCallback<VMMessageResult> callback) {
        final ApiRequest req = new ApiRequest(context,amMessageList);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.message2.MessageApi.class)
                .getMsgList(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMMessageResult>(true, client) {
                    @Override
                    public void accept(VMMessageResult vmMessageResult) {
                        // This runs ahead of the null check, so the returned messages are handed
                        // to MessageManager.markMessagesRead even when no callback was supplied.
                        MessageManager.markMessagesRead(context, vmMessageResult.getList());
                        if (callback != null) {
                            callback.onResult(MessageApi.this, vmMessageResult);
                        }
                    }
                }.createSubscriber());
    }

    /**
     * Sends an AMUpdateReadState to the batchMarkMsgRead endpoint and reports the String result
     * through a SimpleMessageCallback.
     */
    public void updateReadState(Context context, AMUpdateReadState vModel, final SimpleMessageCallback<String> callback){
        final ApiRequest req = new ApiRequest(context,vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.message2.MessageApi.class)
                .batchMarkMsgRead(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(true, client) {
                    @Override
                    public void accept(String s) {
                        if (callback != null) {
                            callback.onResult(MessageApi.this,s);
                        }
                    }
                }.createSubscriber());
    }

    /**
     * Uses the batchMarkMsgReadEx endpoint and a MessageCallback. onSuccess receives the decoded
     * String, and onApiResult receives the ApiResult wrapper.
     */
    public void batchMarkRead(Context context, AMBatchMarkMsgReadEx vModel, final MessageCallback<String> callback){
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {
            @Override
            public void accept(String s) {
                if (callback != null) {
                    callback.onSuccess(MessageApi.this, s);
                }
            }
        };
        // Registering a ResultConsumer lets the caller see the full ApiResult object through
        // onApiResult, in addition to the decoded String passed to onSuccess.
        subscriber.setResultConsumer(new ResultConsumer<String>() {
            @Override
            public void accept(ApiResult<String> apiResult) {
                if (callback != null) {
                    callback.onApiResult(MessageApi.this, apiResult);
                }
            }
        });
        final ApiRequest req = new ApiRequest(context,vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.message2.MessageApi.class)
                .batchMarkMsgReadEx(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.createSubscriber());
    }

    /**
     * Two-method callback used only by batchMarkRead. Implementers must handle both the wrapper
     * and the decoded value.
     */
    public interface MessageCallback<T> {
        void onApiResult(MessageApi api, ApiResult<T> apiResult);
        void onSuccess(MessageApi api, T result);
    }

    /**
     * One-method callback used by loadMessages and updateReadState, with T being the decoded
     * result type.
     */
    public interface SimpleMessageCallback<T>{
        void onResult(MessageApi api, T vmMessageResult);
    }


}
