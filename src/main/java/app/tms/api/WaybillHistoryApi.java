/*
 * Fetches waybill history for ships and trucks: history lists, details, and the groups of waybill
 * numbers for a ship or truck. Each method wraps its model with the Context in an ApiRequest and
 * serializes it with fastjson into a UTF-8 JSON body. It posts that to one endpoint of the
 * api.HistoryApi service that ServiceFactory builds for a fixed base address. The call runs on the
 * RxJava io scheduler and delivers on the Android main thread. Results reach the caller only
 * through WaybillHistoryCallback.onSuccess, because no method installs a ResultCallback. Every
 * subscriber is built with the shared ApiClient host and the true flag.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillCarHistoryList;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillHistoryDetaill;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillOnlyHistoryList;
import lgwl.tms.models.apimodel.waybillHistory.AMWaybillShipHistoryList;
import lgwl.tms.models.viewmodel.home.dispatchCar.VMTrucksHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.dispatchShip.VMShipHistoryDetailsResult;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryListResult;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.client.ApiClient;
import api.HistoryApi;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class WaybillHistoryApi extends RequestHolder
{
    /**
     * Handed to every ApiSubscriber below; the constructor also passes it to RequestHolder.
     */
    public ApiClient host;

    public WaybillHistoryApi(ApiClient host)
    {
        super(host);

        this.host = host;
    }

    /**
     * Has only a success method, and no request here sets a ResultCallback, so callers never see
     * the ApiResult wrapper and this class does not tell them of failures.
     */
    public interface WaybillHistoryCallback<T>
    {
        // 成功
        void onSuccess(WaybillHistoryApi api, T data);
    }

    // 船舶历史运单列表
    public void getShipHistoryList(Context context, AMWaybillShipHistoryList amWaybillShipHistoryList,final WaybillHistoryCallback<VMWaybillHistoryListResult> listener)
    {
        // Every subscriber in this class passes true as the first argument, unlike the write
        // requests in the other API classes.
        ApiSubscriber<VMWaybillHistoryListResult> subscriber =
                new ApiSubscriber<VMWaybillHistoryListResult>(true, host)
                {
                    @Override
                    public void accept(VMWaybillHistoryListResult result)
                    {
                        // The listener may be null; the request still runs.
                        if (listener != null)
                            listener.onSuccess(WaybillHistoryApi.this, result);
                    }
                };

        //请求参数
        ApiRequest<AMWaybillShipHistoryList> apiRequest = new ApiRequest(context, amWaybillShipHistoryList);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        HistoryApi whService = ServiceFactory.create(
                "http://service.example:8219/", HistoryApi.class);
        // The ship list comes from getShippingMarkHistory; the car list below returns the same
        // VMWaybillHistoryListResult type, so one callback type serves both.
        whService
                .getShippingMarkHistory(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 车辆历史运单列表
    public void getCarHistoryList(Context context, AMWaybillCarHistoryList amWaybillCarHistoryList,final WaybillHistoryCallback<VMWaybillHistoryListResult> listener)
    {
        ApiSubscriber<VMWaybillHistoryListResult> subscriber =
                new ApiSubscriber<VMWaybillHistoryListResult>(true, host)
                {
                    @Override
                    public void accept(VMWaybillHistoryListResult result)
                    {
                        if (listener != null)
                            listener.onSuccess(WaybillHistoryApi.this, result);
                    }
                };

        //请求参数
        ApiRequest<AMWaybillCarHistoryList> apiRequest = new ApiRequest(context, amWaybillCarHistoryList);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        HistoryApi whService = ServiceFactory.create(
                "http://service.example:8219/", HistoryApi.class);
        // Posted to getTrucksMarkHistory; the method returns before the response arrives, and the
        // listener runs later on the main thread.
        whService
                .getTrucksMarkHistory(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 船舶历史运单详情
    public void getShipHistoryDetail(Context context, AMWaybillHistoryDetaill amWaybillHistoryDetaill, final WaybillHistoryCallback<VMShipHistoryDetailsResult> listener)
    {
        // Both detail requests take the same AMWaybillHistoryDetaill model; this one goes to
        // getShippingMarkDetails and yields a VMShipHistoryDetailsResult.
        ApiSubscriber<VMShipHistoryDetailsResult> subscriber =
                new ApiSubscriber<VMShipHistoryDetailsResult>(true, host)
                {
                    @Override
                    public void accept(VMShipHistoryDetailsResult result)
                    {
                        if (listener != null)
                            listener.onSuccess(WaybillHistoryApi.this, result);
                    }
                };


        //请求参数
        ApiRequest<AMWaybillHistoryDetaill> apiRequest = new ApiRequest(context,amWaybillHistoryDetaill);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        HistoryApi whService = ServiceFactory.create(
                "http://service.example:8219/", HistoryApi.class);
        whService
                .getShippingMarkDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 车辆历史运单详情
    public void getTruckHistoryDetail(Context context, AMWaybillHistoryDetaill amWaybillHistoryDetaill, final WaybillHistoryCallback<VMTrucksHistoryDetailsResult> listener)
    {
        // Same model as the ship detail, but posted to getTrucksMarkDetails and decoded as
        // VMTrucksHistoryDetailsResult, so the caller must pick the method that matches the
        // record's kind.
        ApiSubscriber<VMTrucksHistoryDetailsResult> subscriber =
                new ApiSubscriber<VMTrucksHistoryDetailsResult>(true, host)
                {
                    @Override
                    public void accept(VMTrucksHistoryDetailsResult result)
                    {
                        // With a null listener the truck detail is dropped without notice.
                        if (listener != null)
                            listener.onSuccess(WaybillHistoryApi.this, result);
                    }
                };


        //请求参数
        ApiRequest<AMWaybillHistoryDetaill> apiRequest = new ApiRequest(context,amWaybillHistoryDetaill);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        HistoryApi whService = ServiceFactory.create(
                "http://service.example:8219/", HistoryApi.class);
        whService
                .getTrucksMarkDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 获取所有船舶运单号
    public void getOnlyHistoryGroups(Context context, AMWaybillOnlyHistoryList amShipMarkHistory, final WaybillHistoryCallback<List<VMWaybillHistoryGrounpList>> listener)
    {
        // Both group requests take an AMWaybillOnlyHistoryList and return a list of
        // VMWaybillHistoryGrounpList; this one posts to getMarksByShippingId.
        ApiSubscriber<List<VMWaybillHistoryGrounpList>> subscriber =
                new ApiSubscriber<List<VMWaybillHistoryGrounpList>>(true, host)
                {
                    @Override
                    public void accept(List<VMWaybillHistoryGrounpList> result)
                    {
                        if (listener != null)
                            listener.onSuccess(WaybillHistoryApi.this, result);
                    }
                };


        //请求参数
        ApiRequest<AMWaybillOnlyHistoryList> apiRequest = new ApiRequest(context,amShipMarkHistory);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        HistoryApi whService = ServiceFactory.create(
                "http://service.example:8219/", HistoryApi.class);
        // ServiceFactory is asked for the service again on every call, and nothing cancels an
        // earlier request, so overlapping calls each reach their own listener in completion order.
        whService
                .getMarksByShippingId(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

    // 获取所有车辆运单号
    public void getOnlyHistoryGroupsPaged(Context context, AMWaybillOnlyHistoryList amShipMarkHistory, final WaybillHistoryCallback<List<VMWaybillHistoryGrounpList>> listener)
    {
        // Shares model and result type with getOnlyHistoryGroups but posts to getMarksByTrucksId;
        // the model is sent as given, with no paging values added here.
        ApiSubscriber<List<VMWaybillHistoryGrounpList>> subscriber =
                new ApiSubscriber<List<VMWaybillHistoryGrounpList>>(true, host)
                {
                    @Override
                    public void accept(List<VMWaybillHistoryGrounpList> result)
                    {
                        if (listener != null)
                            listener.onSuccess(WaybillHistoryApi.this, result);
                    }
                };


        //请求参数
        ApiRequest<AMWaybillOnlyHistoryList> apiRequest = new ApiRequest(context,amShipMarkHistory);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        HistoryApi whService = ServiceFactory.create(
                "http://service.example:8219/", HistoryApi.class);
        // Scheduling matches every request above: network and disposal on io, delivery on the main
        // thread.
        whService
                .getMarksByTrucksId(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.toSubscriber());
    }

}
