/*
 * Loads home-screen data from the home service and builds addresses for embedded pages.
 * loadHomeMenu fetches the menu payload and writes its menu groups to KeyValueService as JSON
 * before it notifies the caller, so anything that reads those keys from the callback sees the
 * newest menus. loadOaPageUrl and loadRanking follow the usual pattern: an ApiRequest serialized
 * to UTF-8 JSON, network work on the io scheduler, and the result delivered on the main thread.
 * buildPageUrl is static and reads the session, theme, layout and font singletons to append user
 * and display parameters to a page address.
 */
package app.tms.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import com.google.gson.Gson;
import app.net.client.ApiClient;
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
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class HomeApi extends RequestHolder {
    public interface HomeCallback<T> {
        void onResult(HomeApi api, T result);
    }

    /**
     * Public copy of the client passed to RequestHolder, reused by every ApiSubscriber in this
     * class.
     */
    public ApiClient client = null;

    public HomeApi(ApiClient client) {
        super(client);
        this.client = client;
    }

    public void loadHomeMenu(final Context context, final HomeCallback<VMHomeMenuData> callback) {
        // The home menu request has no request model; ApiRequest receives null in its place.
        String jsonStr = JSON.toJSONString(new ApiRequest(context, null));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // The qualified api.HomeApi names the service interface given to ServiceFactory, because
        // the simple name HomeApi would resolve to this class.
        ServiceFactory.create("http://api.example:8219/", api.HomeApi.class).getHomeData(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMHomeMenuData>(true, client) {
            @Override
            public void accept(VMHomeMenuData vmHomeMenuData) {
                // Saving runs before the callback, so the stored menus are already updated when
                // the caller is notified, and it still runs when the callback is null.
                saveMenuData(context, vmHomeMenuData);

                if (callback != null) {
                    callback.onResult(HomeApi.this, vmHomeMenuData);
                }
            }
        }.toSubscriber());
    }

    /**
     * Stores the three menu collections as Gson JSON under fixed keys, each overwriting the
     * previous value for its key; menuData must be non-null because getMenus is called on it
     * directly.
     */
    public void saveMenuData(Context context, VMHomeMenuData menuData) {
        Gson jsonParser = new Gson();
        KeyValueService.saveKeyValue(context, "1", jsonParser.toJson(menuData.getMenus()));
        KeyValueService.saveKeyValue(context, "10", jsonParser.toJson(menuData.getTopMenus()));
        KeyValueService.saveKeyValue(context, "12", jsonParser.toJson(menuData.getGlobalSearch()));
    }

    public void loadOaPageUrl(Context context, AMOAPageUrl amoaPageUrl, final HomeCallback<VMOAPageUrl> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amoaPageUrl));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        ServiceFactory.create("http://api.example:8219/", api.HomeApi.class).getOaPageUrl(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<VMOAPageUrl>(client) {
            @Override
            public void accept(VMOAPageUrl result) {
                if (callback != null) {
                    callback.onResult(HomeApi.this, result);
                }
            }
        }.toSubscriber());
    }

    public void loadRanking(Context context, AMCustomCondition amCustomCondition, final HomeCallback<List<VMRankingItem>> callback) {
        String jsonStr = JSON.toJSONString(new ApiRequest(context, amCustomCondition));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // Here the client comes first and true second, the reverse of the other load calls;
        // ApiSubscriber decides which constructor this selects.
        ServiceFactory.create("http://api.example:8219/", api.HomeApi.class).getRankingToHome(requestBody).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<List<VMRankingItem>>(client, true) {
            @Override
            public void accept(List<VMRankingItem> vmRankingItems) {
                if (callback != null) {
                    callback.onResult(HomeApi.this, vmRankingItems);
                }
            }
        }.toSubscriber());
    }

    /**
     * Appends a query string that starts with a question mark, so url must not already contain
     * one. Values are joined exactly as the singletons return them. For url page and menu code M1
     * the result looks like
     * page?usercode=...&token=...&from=android&...&menuCode=M1&stateBarH=..., where the status bar
     * height is converted from pixels to dp.
     */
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
