package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import api.HomePageApi;
import client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.home.AMCustomCondition;
import lgwl.tms.models.apimodel.home.AMOAPageUrl;
import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.home.VMOAPageUrl;
import lgwl.tms.models.viewmodel.home.ranking.VMRankingItem;
import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.store.KeyValueService;
import util.ScreenMetrics;
import z8.a0_2;
import z8.u_2;

public class HomeApi extends RequestHolder {
    public interface HomeCallback<T> {
        void onResult(HomeApi api, T result);
    }

    public ApiClient client = null;

    public HomeApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    public void loadHomeMenu(final Context context, final HomeCallback<VMHomeMenuData> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, null));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", HomePageApi.class).getHomeData(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMHomeMenuData>(true, client) {
            @Override
            public void onSuccess(VMHomeMenuData vmHomeMenuData) {
                saveMenuData(context, vmHomeMenuData);

                if (callback != null) {
                    callback.onResult(HomeApi.this, vmHomeMenuData);
                }
            }
        }.toObserver());
    }

    public void saveMenuData(Context context, VMHomeMenuData menuData) {
        n1.e_2 jsonParser = new n1.e_2();
        KeyValueService.saveKeyValue(context, "1", jsonParser.o(menuData.getMenus()));
        KeyValueService.saveKeyValue(context, "10", jsonParser.o(menuData.getTopMenus()));
        KeyValueService.saveKeyValue(context, "12", jsonParser.o(menuData.getGlobalSearch()));
    }

    public void loadOaPageUrl(Context context, AMOAPageUrl amoaPageUrl, final HomeCallback<VMOAPageUrl> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amoaPageUrl));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", HomePageApi.class).getOaPageUrl(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<VMOAPageUrl>(client) {
            @Override
            public void onSuccess(VMOAPageUrl result) {
                if (callback != null) {
                    callback.onResult(HomeApi.this, result);
                }
            }
        }.toObserver());
    }

    public void loadRanking(Context context, AMCustomCondition amCustomCondition, final HomeCallback<List<VMRankingItem>> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amCustomCondition));
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", HomePageApi.class).getRankingToHome(requestBody).k(b6.a_2.a()).l(b6.a_2.a())
                .c(m5.a_2.a()).i(new ApiSubscriber<List<VMRankingItem>>(client, true) {
            @Override
            public void onSuccess(List<VMRankingItem> vmRankingItems) {
                if (callback != null) {
                    callback.onResult(HomeApi.this, vmRankingItems);
                }
            }
        }.toObserver());
    }

    public static String buildPageUrl(Context context, String url, String homeMenuCode) {
        return url + "?usercode=" + UserSession.getInstance().getUserCode(context)
                + "&token=" + UserSession.getInstance().getToken(context)
                + "&from=android"
                + "&ver=" + UserSession.getInstance().getDeviceId(context)
                + "&theme=" + ThemeManager.getInstance().getHighlightColor()
                + "&rowH=" + LayoutUtils.getInstance().getBottomBarHeight(context)
                + "&font=" + FontSizeManager.getInstance().getFontSize()
                + "&mac=" + UserSession.getInstance().getSystemUuid(context)
                + "&menuCode=" + homeMenuCode
                + "&stateBarH=" + LayoutUtils.pxToDp(context, ScreenMetrics.getStatusBarHeight(context));
    }
}
