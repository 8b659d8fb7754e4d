package search;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.net.api.SearchService;
import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.search.AMFuncSearch;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.viewmodel.search.funcSearch.VMFuncSearchHttpResult;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearchGroup;

import z8.a0_2;
import z8.u_2;

public class SearchApi extends RequestHolder {
    public ApiClient client;

    public interface SearchCallback<T> {
        void onResult(SearchApi searchApi, T t);
    }

    public SearchApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    public void searchFunc(Context context, AMFuncSearch model, SearchCallback<VMFuncSearchHttpResult> callback) {
        String data = JSON.toJSONString(new ApiRequest(context, model));

        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), data);
        ServiceFactory.create("", SearchService.class)
                .funcSearch(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(new ApiSubscriber<VMFuncSearchHttpResult>(true, client) {
                    @Override
                    public void onSuccess(VMFuncSearchHttpResult result) {
                        if (callback != null) callback.onResult(SearchApi.this, result);
                    }
                }.toSubscriber());

    }

    public void searchGlobal(Context context, AMGlobalSearch model, SearchCallback<List<VMGlobalSearchGroup>> callback) {

        String data = JSON.toJSONString(new ApiRequest(context, model));

        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), data);
        ServiceFactory.create("", SearchService.class)
                .globalSearch(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(new ApiSubscriber<List<VMGlobalSearchGroup>>(true, client) {
                    @Override
                    public void onSuccess(List<VMGlobalSearchGroup> searchResult) {
                        if (callback != null) callback.onResult(SearchApi.this, searchResult);
                    }
                }.toSubscriber());
    }


}
