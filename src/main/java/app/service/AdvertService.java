package app.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.api.AdvertApi;
import app.holder.SingletonHolder;
import app.json.JsonParser;
import app.json.reflect.TypeReference2;
import app.net.callback.ApiSubscriber;
import app.rx.MainThreadScheduler;
import app.settings.LayoutUtils;
import app.store.KeyValueService;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.system.AMAdvert;
import lgwl.tms.models.viewmodel.VMAdvertData;
import z8.a0_2;
import z8.u_2;

public class AdvertService {
    public void submitAdvert(final Context context, final AMAdvert model) {
        if (!UserSession.getInstance().isLoggedIn(context)) {
            return;
        }
        model.setSw(String.valueOf(LayoutUtils.getScreenWidth(context)));
        model.setSh(String.valueOf((int)(LayoutUtils.getScreenHeight(context) * 0.7)));
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("", AdvertApi.class)
                .getOther(a0_2.d(u_2.c("application/json; charset=utf-8"), json))
                .k(SingletonHolder.getProvider())
                .l(SingletonHolder.getProvider())
                .c(MainThreadScheduler.get())
                .i(new ApiSubscriber<VMAdvertData>() {
                    @Override
                    public void onSuccess(VMAdvertData advertData) {
                        if (advertData.isHasUpdate()) {
                            JsonParser parser = new JsonParser();
                            KeyValueService.saveKeyValue(context, "5", parser.toJson(advertData));
                        }
                    }
                }.asObserver());
    }

    public VMAdvertData loadAdvert(final Context context) {
        String data = KeyValueService.getKeyValue(context, "");
        JsonParser parser = new JsonParser();
        VMAdvertData advertData = (VMAdvertData) parser.fromJson(data, new TypeReference2<VMAdvertData>() {}.getType());
        return advertData;
    }
}
