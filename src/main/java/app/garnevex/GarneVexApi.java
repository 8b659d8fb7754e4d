package app.garnevex;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.api2.CompanyApi;
import app.network.handler.ResultListener;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import j.a0;
import j.u;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.system.AMGarneVex;
import lgwl.tms.models.viewmodel.me.VMGarneVex;

public class GarneVexApi extends RequestHolder {

    public ResultListener presenter;

    public GarneVexApi(ResultListener presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    public void garneVex(Context context, final AMGarneVex param,final GarneVexCallback<List<VMGarneVex>> callback) {
        String postReqString = JSON.toJSONString(new ApiRequest(context, param));
        a0 requestBody = a0.a(u.a("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", CompanyApi.class)
                .getMyCompanies(requestBody)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(new ApiSubscriber<List<VMGarneVex>>(true, presenter) {
                    @Override
                    public void accept(List<VMGarneVex> result) {
                        if(callback != null){
                            callback.onSuccess(GarneVexApi.this,result);
                        }
                    }
                }.createSubscriber());

    }

    public static interface GarneVexCallback<T> {
        void onSuccess(GarneVexApi api, T result);
    }

}
