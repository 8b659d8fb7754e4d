/*
 * Sends the home-menu and OA page-address requests to the home service and delivers each result to
 * a callback on the Android main thread. Each request wraps the context, and for OA the request
 * model, in an ApiRequest, turns it into JSON with fastjson and posts it as a UTF-8 JSON body
 * through a HomeApi service built by ServiceFactory. Network work runs on the io scheduler. A
 * loaded home menu is written to the key-value store by cacheMenuData before the callback sees it.
 * buildPageUrl is a static helper that needs no request.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.home.AMOAPageUrl;
import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.home.VMOAPageUrl;

import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import app.config.UserSession;
import app.db.helper.KeyValueHelper;
import api.HomeApi;
import com.google.gson.Gson;
import util.ScreenMetrics;
import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

public class HomeMenuApi extends RequestHolder {
    
    /**
     * The callback receives the HomeMenuApi instance with the data, so it can start a further
     * request on the same object.
     */
    public interface MenuCallback<T> {
        void onResult(HomeMenuApi api, T data);
    }
    
    /**
     * The same ApiClient goes to the superclass constructor and to every ApiSubscriber here, so
     * all request outcomes are reported to one listener.
     */
    public ApiClient resultListener;
    
    public HomeMenuApi(ApiClient resultListener) {
        super(resultListener);
        this.resultListener = resultListener;
    }
    
    public void loadHomeMenu(Context context, MenuCallback<VMHomeMenuData> callback) {
        // The menu request passes null as its payload, so the body holds only what ApiRequest
        // builds from the context.
        String json = JSON.toJSONString(new ApiRequest(context, null));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ServiceFactory.create("http://api.example:8219/", HomeApi.class)
                .getHomeData(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMHomeMenuData>(true, resultListener) {
                    @Override
                    public void accept(VMHomeMenuData data) {
                        // The data is cached before the callback runs, so a callback that reads
                        // the key-value store sees the new menu. It is cached even when no
                        // callback is given.
                        cacheMenuData(context, data);
                        if (callback != null) {
                            callback.onResult(HomeMenuApi.this, data);
                        }
                    }
                }.createSubscriber());
    }
    
    // Stores the menu sections as JSON in the local key-value store
    public void cacheMenuData(Context context, VMHomeMenuData data) {
        Gson gson = new Gson();
        // Each section is serialized with Gson on its own and stored under its own key.
        KeyValueHelper.saveKeyValue(context, "1", gson.toJson(data.getMenus()));
        KeyValueHelper.saveKeyValue(context, "10", gson.toJson(data.getTopMenus()));
        KeyValueHelper.saveKeyValue(context, "12", gson.toJson(data.getGlobalSearch()));
    }
    
    // Appends the session and display parameters to the page address
    public static String buildPageUrl(Context context, String url, String menuCode) {
        // "?" is appended directly, so url must not already carry a query string. Values are
        // appended as they are, so url "page" with menuCode "M1" yields
        // "page?usercode=…&menuCode=M1&stateBarH=…". The status bar height is converted from
        // pixels to dp.
        String pageUrl = url
                + "?usercode=" + UserSession.getInstance().getUserCode(context)
                + "&token=" + UserSession.getInstance().getToken(context)
                + "&from=android"
                + "&ver=" + UserSession.getInstance().getDeviceId(context)
                + "&theme=" + ThemeColors.getInstance().getSelectedColor()
                + "&rowH=" + DimensionHelper.getInstance().getBarHeight(context)
                + "&font=" + FontSizeSettings.getInstance().getFontSize()
                + "&mac=" + UserSession.getInstance().getUuid(context)
                + "&menuCode=" + menuCode
                + "&stateBarH=" + DimensionHelper.pxToDp(context, ScreenMetrics.getStatusBarHeight(context));
        return pageUrl;
    }
    
    public void loadOaPageUrl(Context context, AMOAPageUrl request, MenuCallback<VMOAPageUrl> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, request));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ServiceFactory.create("http://api.example:8219/", HomeApi.class)
                .getOaPageUrl(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMOAPageUrl>(resultListener) {
                    @Override
                    public void accept(VMOAPageUrl data) {
                        // Unlike the menu request, this result is not cached and goes straight to
                        // the callback, if there is one.
                        if (callback != null) {
                            callback.onResult(HomeMenuApi.this, data);
                        }
                    }
                }.createSubscriber());
    }
}
