package app.nav;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.nav2.NavButtonApi;
import app.network.handler.ResultListener;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import j.a0;
import j.u;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.nav.AMNavItems;
import lgwl.tms.models.viewmodel.VMNavButton;

public class NavApi extends RequestHolder {

    public ResultListener presenter;

    public NavApi(ResultListener presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    public void getNavButtons(Context context, AMNavItems param, final NavCallback<List<VMNavButton>> callback) {

        ApiRequest amNotice = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(amNotice);
        a0 requestBody = a0.a(u.a("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", NavButtonApi.class)
                .getPageButtons(requestBody)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(new ApiSubscriber<List<VMNavButton>>(true, presenter) {
                    @Override
                    public void accept(List<VMNavButton> result) {
                        if (callback != null) {
                            callback.onSuccess(NavApi.this, result);
                        }
                    }
                }.createSubscriber());
    }

    public static interface NavCallback<T> {
        void onSuccess(NavApi api, T result);
    }
}
