/*
 * Runs two kinds of search against the remote service: a function search that returns a
 * VMFuncSearchHttpResult, and a global search that returns a list of VMGlobalSearchGroup. Each
 * call wraps the model and the Context in an ApiRequest and sends it as a fastjson UTF-8 JSON body
 * through a ServiceFactory proxy for app.search3.SearchApi. It runs on the IO scheduler and
 * forwards the result to a SearchCallback on the Android main thread.
 */
package app.search2;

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
import lgwl.tms.models.apimodel.search.AMFuncSearch;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.viewmodel.search.funcSearch.VMFuncSearchHttpResult;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearchGroup;

/**
 * Inherits RequestHolder and also keeps the client in its own public field for the ApiSubscriber
 * instances created below.
 */
public class SearchApi extends RequestHolder {
    public ApiClient client;

    public SearchApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
     * Function search. It calls the getSearchCondition endpoint with the serialized AMFuncSearch.
     */
    public void searchFunctions(Context context, AMFuncSearch vModel, final SearchCallback<VMFuncSearchHttpResult> callback){
        final ApiRequest req = new ApiRequest(context,vModel);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // A fresh proxy is built for each call. The full package name is needed because the
        // service interface has the same simple name as this class.
        ServiceFactory.create("http://api.example:8219/", app.search3.SearchApi.class)
                .getSearchCondition(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMFuncSearchHttpResult>(true, client) {
                    @Override
                    public void accept(VMFuncSearchHttpResult vmFuncSearchHttpResult) {
                        if (callback != null) {
                            callback.onResult(SearchApi.this,vmFuncSearchHttpResult);
                        }
                    }
                }.createSubscriber());

    }

    /**
     * Global search. The result is a list of groups, passed to the callback without change. A null
     * callback means the result is dropped after the subscriber handles it.
     */
    public void searchGlobal(Context context, AMGlobalSearch amGlobalSearch, final SearchCallback<List<VMGlobalSearchGroup>> callback){
        final ApiRequest req = new ApiRequest(context,amGlobalSearch);
        String json = JSON.toJSONString(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://api.example:8219/", app.search3.SearchApi.class)
                .globalSearch(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMGlobalSearchGroup>>(true, client) {
                    @Override
                    public void accept(List<VMGlobalSearchGroup> vmGlobalSearchGroups) {
                        if (callback != null) {
                            callback.onResult(SearchApi.this, vmGlobalSearchGroups);
                        }
                    }
                }.createSubscriber());

    }

    /**
     * Shared callback for both searches. T is VMFuncSearchHttpResult for searchFunctions and
     * List<VMGlobalSearchGroup> for searchGlobal.
     */
    public interface SearchCallback<T>{
        void onResult(SearchApi api, T result);
    }

}
