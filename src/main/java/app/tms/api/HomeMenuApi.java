package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import j.a0;
import j.u;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.home.AMOAPageUrl;
import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.home.VMOAPageUrl;

import app.network.handler.ResultListener;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import app.base.util.StatusBarUtil;
import app.config.UserSession;
import app.db.helper.KeyValueHelper;
import app.tms.net.service.HomeMenuAPI;
import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

public class HomeMenuApi extends RequestHolder {
    
    public interface MenuCallback<T> {
        void onResult(HomeMenuApi api, T data);
    }
    
    public ResultListener resultListener;
    
    public HomeMenuApi(ResultListener resultListener) {
        super(resultListener);
        this.resultListener = resultListener;
    }
    
    public void loadHomeMenu(Context context, MenuCallback<VMHomeMenuData> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, null));
        a0 body = a0.a(u.a("application/json; charset=utf-8"), json);

        ServiceFactory.create("", HomeMenuAPI.class)
                .getHomeData(body)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(new ApiSubscriber<VMHomeMenuData>(true, resultListener) {
                    @Override
                    public void onSuccess(VMHomeMenuData data) {
                        cacheMenuData(context, data);
                        if (callback != null) {
                            callback.onResult(HomeMenuApi.this, data);
                        }
                    }
                }.createSubscriber());
    }
    
    // Stores the menu sections as JSON in the local key-value store
    public void cacheMenuData(Context context, VMHomeMenuData data) {
        e.f.c.e_2 gson = new e.f.c.e_2();
        KeyValueHelper.saveKeyValue(context, "", gson.a(data.getMenus()));
        KeyValueHelper.saveKeyValue(context, "", gson.a(data.getTopMenus()));
        KeyValueHelper.saveKeyValue(context, "", gson.a(data.getGlobalSearch()));
    }
    
    // Appends the session and display parameters to the page address
    public static String buildPageUrl(Context context, String url, String menuCode) {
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
                + "&stateBarH=" + DimensionHelper.pxToDp(context, StatusBarUtil.getStatusBarHeight(context));
        return pageUrl;
    }
    
    public void loadOaPageUrl(Context context, AMOAPageUrl request, MenuCallback<VMOAPageUrl> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, request));
        a0 body = a0.a(u.a("application/json; charset=utf-8"), json);

        ServiceFactory.create("", HomeMenuAPI.class)
                .getOaPageUrl(body)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(new ApiSubscriber<VMOAPageUrl>(resultListener) {
                    @Override
                    public void onSuccess(VMOAPageUrl data) {
                        if (callback != null) {
                            callback.onResult(HomeMenuApi.this, data);
                        }
                    }
                }.createSubscriber());
    }
}
