/*
 * Sends the device's advert request and keeps the reply cached locally under key "5". submitAdvert
 * fills in the screen size and posts the request asynchronously. It stores the response as Gson
 * JSON only when the server flags an update. loadAdvert later decodes that cached JSON without any
 * network call, so it returns the last response that was flagged as updated.
 */
package app.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.api2.AdvertApi;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.callback.ApiSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.settings.LayoutUtils;
import app.store.KeyValueService;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.system.AMAdvert;
import lgwl.tms.models.viewmodel.VMAdvertData;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class AdvertService {
    /**
     * Returns without sending anything when the user is not logged in. The height sent is 70% of
     * the screen height with the fraction dropped, e.g. 1920 becomes 1344.
     */
    public void submitAdvert(final Context context, final AMAdvert model) {
        if (!UserSession.getInstance().isLoggedIn(context)) {
            return;
        }
        model.setSw(String.valueOf(LayoutUtils.getScreenWidth(context)));
        model.setSh(String.valueOf((int)(LayoutUtils.getScreenHeight(context) * 0.7)));
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("http://api.example:8219/", AdvertApi.class)
                .getAdvert(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMAdvertData>() {
                    @Override
                    public void accept(VMAdvertData advertData) {
                        // If the reply has no update flag, the cache is left untouched, so the
                        // earlier advert stays in use.
                        if (advertData.isHasUpdate()) {
                            Gson parser = new Gson();
                            KeyValueService.saveKeyValue(context, "5", parser.toJson(advertData));
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Gson returns null for a null input string, so callers must handle a null result.
     */
    public VMAdvertData loadAdvert(final Context context) {
        String data = KeyValueService.getKeyValue(context, "5");
        Gson parser = new Gson();
        VMAdvertData advertData = (VMAdvertData) parser.fromJson(data, new TypeToken<VMAdvertData>() {}.getType());
        return advertData;
    }
}
