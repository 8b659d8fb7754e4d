/*
 * Sends requisition list, detail and confirm requests to a remote service and reports the results
 * to the caller's RequisitionCallback. Each instance method follows the same path. It wraps the
 * request model with the Context in an ApiRequest and serializes it to JSON with fastjson. It
 * posts that as a UTF-8 JSON body through a service that ServiceFactory builds for one fixed base
 * address. The call runs on the RxJava io scheduler and delivers on the Android main thread. An
 * ApiSubscriber built with the shared ApiClient host forwards the decoded payload to onSuccess and
 * the whole ApiResult to onApiResult. The static upload method skips this path and goes through
 * FileUploader.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.requisition.AMRequisitionConfirm;
import lgwl.tms.models.apimodel.requisition.AMRequisitionDetails;
import lgwl.tms.models.apimodel.requisition.AMRequisitionList;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionDetailsResult;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionList;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionListResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.callback.ResultCallback;
import app.net.client.ApiClient;
import app.network.progress.ProgressCallback;
import app.util2.FileUploader;
import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Each public method starts one asynchronous request and returns at once; callers learn the
 * outcome only through the callback they pass in.
 */
public class RequisitionApi extends RequestHolder
{
    public RequisitionApi(ApiClient host)
    {
        super(host);

        // Kept in this public field as well as handed to RequestHolder, because every
        // ApiSubscriber below is constructed with it.
        this.host = host;
    }

    public ApiClient host;

    /**
     * Both methods run on the Android main thread, since every request below observes on
     * AndroidSchedulers.mainThread().
     */
    public interface RequisitionCallback<T>
    {
        // 成功
        void onSuccess(RequisitionApi api, T result);

        /**
         * Gets the whole ApiResult wrapper rather than just the payload; it is reached through the
         * ResultCallback each request installs, so when it fires is decided by ApiSubscriber.
         */
        void onApiResult(RequisitionApi api, ApiResult<T> result);
    }

    // 申请单列表
    public void getRequisitionList(Context context, AMRequisitionList amRequisitionList, final RequisitionCallback<VMRequisitionListResult> listener)
    {
        // The first argument is true here and in the details request, while confirmRequisition
        // uses the one-argument constructor, so whatever that flag controls differs between them.
        ApiSubscriber<VMRequisitionListResult> subscriber =
                new ApiSubscriber<VMRequisitionListResult>(true, host)
                {
                    @Override
                    public void accept(VMRequisitionListResult result)
                    {
                        // A null listener is allowed: the request still runs and its result is
                        // dropped.
                        if (listener != null)
                            listener.onSuccess(RequisitionApi.this, result);
                    }
                };

        // Set before subscribe() below, so the ApiResult path is in place before the io call can
        // complete.
        subscriber.setCallback(new ResultCallback<VMRequisitionListResult>() {
            @Override
            public void onResult(ApiResult<VMRequisitionListResult> result)
            {
                if (listener != null)
                    listener.onApiResult(RequisitionApi.this, result);
            }
        });

        //请求参数
        ApiRequest<AMRequisitionList> apiRequest = new ApiRequest(context, amRequisitionList);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.RequisitionApi rService = ServiceFactory.create(
                "http://service.example:8219/", api.RequisitionApi.class);
        // subscribeOn(io) keeps the network call off the main thread, observeOn(mainThread) brings
        // delivery back to it, and unsubscribeOn(io) keeps disposal off the main thread too.
        rService
                .getRequisitionList(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 申请单详情
    public void getRequisitionDetails(Context context, AMRequisitionDetails amRequisitionDetails, final RequisitionCallback<VMRequisitionDetailsResult> listener)
    {
        ApiSubscriber<VMRequisitionDetailsResult> subscriber =
                new ApiSubscriber<VMRequisitionDetailsResult>(true, host)
                {
                    @Override
                    public void accept(VMRequisitionDetailsResult result)
                    {
                        if (listener != null)
                            listener.onSuccess(RequisitionApi.this, result);
                    }
                };

        subscriber.setCallback(new ResultCallback<VMRequisitionDetailsResult>() {
            @Override
            public void onResult(ApiResult<VMRequisitionDetailsResult> result)
            {
                if (listener != null)
                    listener.onApiResult(RequisitionApi.this, result);
            }
        });

        //请求参数
        ApiRequest<AMRequisitionDetails> apiRequest = new ApiRequest(context, amRequisitionDetails);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.RequisitionApi rService = ServiceFactory.create(
                "http://service.example:8219/", api.RequisitionApi.class);
        rService
                .getRequisitionDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 确认申请单
    public void confirmRequisition(Context context, AMRequisitionConfirm amRequisitionConfirm, final RequisitionCallback<VMRequisitionList> listener)
    {
        // Built without the boolean flag that the list and details requests pass as true.
        ApiSubscriber<VMRequisitionList> subscriber =
                new ApiSubscriber<VMRequisitionList>(host)
                {
                    @Override
                    public void accept(VMRequisitionList result)
                    {
                        if (listener != null)
                            listener.onSuccess(RequisitionApi.this, result);
                    }
                };

        subscriber.setCallback(new ResultCallback<VMRequisitionList>() {
            @Override
            public void onResult(ApiResult<VMRequisitionList> result)
            {
                if (listener != null)
                    listener.onApiResult(RequisitionApi.this, result);
            }
        });

        //请求参数
        ApiRequest<AMRequisitionConfirm> apiRequest = new ApiRequest(context, amRequisitionConfirm);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        api.RequisitionApi rService = ServiceFactory.create(
                "http://service.example:8219/", api.RequisitionApi.class);
        // Same scheduling as the list request; only the confirmRequisition endpoint and the
        // VMRequisitionList result type differ.
        rService
                .confirmRequisition(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());

    }

    /* 上传图片
     * file 文件
     * partMap map
     * */
    public static void uploadFile(
            VMUploadFile vmUploadFile,
            Map<String, RequestBody> partMap,
            ProgressCallback<ApiResult<VMUploadResult>> callback)
    {
        // Static, so it needs no instance or ApiClient; the file, form parts and callback go
        // straight to FileUploader with the same base address, and nothing here observes the
        // outcome.
        FileUploader.uploadFileWithForm(vmUploadFile, "http://service.example:8219/", partMap, callback);
    }
}
