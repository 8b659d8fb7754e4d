package app.tms.api.carrier;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import j.a0;
import j.u;

import java.util.List;

import app.network.handler.ResultListener;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import app.tms.service.carrier.CarrierService;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.carrier.AMCarrierDetails;
import lgwl.tms.models.apimodel.carrier.AMSearchCarriers;
import lgwl.tms.models.apimodel.carrier.AMSwitchCarriers;
import lgwl.tms.models.viewmodel.carrier.VMCarrierDetails;
import lgwl.tms.models.viewmodel.carrier.VMSwitchCarriers;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

public class CarrierApi extends RequestHolder {

    public ResultListener host;
    public CarrierApi(ResultListener host) {
        super(host);
        this.host = host;
    }

    /**
     * 承运商查询
     */
    public void getDetails(Context context, AMCarrierDetails amSM, CarrierCallback<VMCarrierDetails> callback) {
        String customerJson = JSON.toJSONString(new ApiRequest(context, amSM));
        a0 body = a0.a(u.a("application/json; charset=utf-8"), customerJson);
        ServiceFactory.create("", CarrierService.class)
                .getDetails(body)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(new ApiSubscriber<VMCarrierDetails>(true, host) {
                    @Override
                    public void accept(VMCarrierDetails vmCarrierDetails) {
                        if (callback != null) callback.onResult(CarrierApi.this, vmCarrierDetails);
                    }
                }.createSubscriber());
    }

    /**
     * 承运商模糊查询
     */
    public void searchCarriers(Context context, AMSearchCarriers amSearchCarriers, CarrierCallback<List<VMVagueSearch>> callback) {
        String customerJson = JSON.toJSONString(new ApiRequest(context, amSearchCarriers));
        a0 body = a0.a(u.a("application/json; charset=utf-8"), customerJson);
        ServiceFactory.create("", CarrierService.class)
                .searchCarriers(body)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(new ApiSubscriber<List<VMVagueSearch>>(host) {
                    @Override
                    public void accept(List<VMVagueSearch> vmVagueSearches) {
                        if (callback != null) callback.onResult(CarrierApi.this, vmVagueSearches);
                    }
                }.createSubscriber());
    }

    /**
     * 切换承运商
     */
    public void switchCarriers(Context context, AMSwitchCarriers amST, CarrierCallback<VMSwitchCarriers> callback) {
        String customerJson = JSON.toJSONString(new ApiRequest(context, amST));
        a0 body = a0.a(u.a("application/json; charset=utf-8"), customerJson);
        ServiceFactory.create("", CarrierService.class)
                .switchCarriers(body)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(new ApiSubscriber<VMSwitchCarriers>(host) {
                    @Override
                    public void accept(VMSwitchCarriers vmSwitchCarriers) {
                        if (callback != null) callback.onResult(CarrierApi.this, vmSwitchCarriers);
                    }
                }.createSubscriber());
    }

    public interface CarrierCallback<T> {
        void onResult(CarrierApi sender, T vmObject);
    }
}
