package app.nav;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.net.api.IApiService;
import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.nav.AMNavItems;
import lgwl.tms.models.viewmodel.VMNavButton;
import z8.MediaType;
import z8.RequestBody;

public class NavButtonService extends RequestHolder {
    public ApiClient requestContext;

    public NavButtonService(ApiClient context) {
        super(context);
        this.requestContext = context;
    }

    public void loadNavButtons(Context context, AMNavItems items, final NavButtonsCallback<List<VMNavButton>> listener) {
        ApiRequest apiRequest = new ApiRequest(context, items);
        String datas = JSON.toJSONString(apiRequest);
        // The body is the JSON form of ApiRequest, which wraps the Android context and the items.
        RequestBody body = RequestBody.d(MediaType.c("application/json; charset=utf-8"), datas);
        // A new service instance is built on every call, against a fixed base URL.
        IApiService service = ServiceFactory.create("http://api.freight.example:8219/", IApiService.class);
        service.getNavButtons(body).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<List<VMNavButton>>(true, this.requestContext) {
                    @Override
                    public void onSuccess(List<VMNavButton> data) {
                        // With a null listener, the loaded list is dropped.
                        if (listener != null) {
                            listener.onNavButtonsLoaded(NavButtonService.this, data);
                        }
                    }
                }.toSubscriber());
    }

    public interface NavButtonsCallback<T> {
        void onNavButtonsLoaded(NavButtonService iNavButtonService, T data);
    }
}
