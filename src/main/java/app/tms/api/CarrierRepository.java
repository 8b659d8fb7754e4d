package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import carrier.CarrierApi;
import client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.carrier.AMCarrierDetails;
import lgwl.tms.models.apimodel.carrier.AMSearchCarriers;
import lgwl.tms.models.apimodel.carrier.AMSwitchCarriers;
import lgwl.tms.models.viewmodel.carrier.VMCarrierDetails;
import lgwl.tms.models.viewmodel.carrier.VMSwitchCarriers;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import z8.a0_2;
import z8.u_2;

public class CarrierRepository extends RequestHolder {
    public ApiClient client;

    public CarrierRepository(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
    *@description 查看承运商详情
    */
    public void queryCarrierDetails(Context context, AMCarrierDetails details, final CarrierCallback<VMCarrierDetails> callback){
         String json = JSON.toJSONString(new ApiRequest<>(context, details));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);

        ServiceFactory.create("http://server.example:8219/", CarrierApi.class)
                .getCarrierDetails(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(new ApiSubscriber<VMCarrierDetails>(true, client) {

                    @Override
                    public void onSuccess(VMCarrierDetails data) {
                        if (callback != null) callback.onResult(CarrierRepository.this, data);
                    }

                }.toSubscriber());
    }

    /**
    *@description  切换承运商
    */
    public void switchCarriers(Context context, AMSwitchCarriers switchCarriers, final CarrierCallback<VMSwitchCarriers> callback){
        String json = JSON.toJSONString(new ApiRequest<>(context, switchCarriers));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);

        ServiceFactory.create("http://server.example:8219/", CarrierApi.class)
                .switchCarriers(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(new ApiSubscriber<VMSwitchCarriers>(client) {

                    @Override
                    public void onSuccess(VMSwitchCarriers data) {
                        if (callback != null) callback.onResult(CarrierRepository.this, data);
                    }

                }.toSubscriber());
    }

    /**
    *@description  快速查询
    */
    public void searchCarriers(Context context,AMSearchCarriers searchCarriers, final CarrierCallback<List<VMVagueSearch>> callback){
         String json = JSON.toJSONString(new ApiRequest<>(context,searchCarriers));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ServiceFactory.create("http://server.example:8219/", CarrierApi.class)
                .searchCarriers(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(new ApiSubscriber<List<VMVagueSearch>>(client) {

                    @Override
                    public void onSuccess(List<VMVagueSearch> data) {
                        if (callback != null) callback.onResult(CarrierRepository.this, data);
                    }

                }.toSubscriber());
    }


    public interface CarrierCallback<T> {
        void onResult(CarrierRepository repository, T result);
    }
}
