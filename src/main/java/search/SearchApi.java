/*
 * Sends search requests to the backend and passes the parsed results to a callback. Both methods
 * wrap the model in an ApiRequest built with the context and serialise it to JSON with fastjson.
 * They post it through a service that ServiceFactory builds from the app.search3.SearchApi
 * interface. The call runs on the IO scheduler, and the result is delivered on the Android main
 * thread through an ApiSubscriber built with this instance's client. A null callback means the
 * result is dropped.
 */
package search;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.search.AMFuncSearch;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.viewmodel.search.funcSearch.VMFuncSearchHttpResult;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearchGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchApi extends RequestHolder {
    public ApiClient client;

    public interface SearchCallback<T> {
        void onResult(SearchApi searchApi, T t);
    }

    public SearchApi(ApiClient client) {
        super(client);
        // The client is kept in a public field as well as handed to RequestHolder, because each
        // subscriber below is built with it.
        this.client = client;
    }

    public void searchFunc(Context context, AMFuncSearch model, SearchCallback<VMFuncSearchHttpResult> callback) {
        String data = JSON.toJSONString(new ApiRequest(context, model));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        // unsubscribeOn keeps disposal on the IO scheduler. Only delivery of the result moves to
        // the main thread, so the callback runs there.
        ServiceFactory.create("http://api.example:8219/", app.search3.SearchApi.class)
                .getSearchCondition(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMFuncSearchHttpResult>(true, client) {
                    @Override
                    public void accept(VMFuncSearchHttpResult result) {
                        if (callback != null) callback.onResult(SearchApi.this, result);
                    }
                }.toSubscriber());

    }

    public void searchGlobal(Context context, AMGlobalSearch model, SearchCallback<List<VMGlobalSearchGroup>> callback) {

        String data = JSON.toJSONString(new ApiRequest(context, model));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        // Same pipeline as searchFunc, but it calls globalSearch and expects a list of result
        // groups.
        ServiceFactory.create("http://api.example:8219/", app.search3.SearchApi.class)
                .globalSearch(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMGlobalSearchGroup>>(true, client) {
                    @Override
                    public void accept(List<VMGlobalSearchGroup> searchResult) {
                        if (callback != null) callback.onResult(SearchApi.this, searchResult);
                    }
                }.toSubscriber());
    }


}
