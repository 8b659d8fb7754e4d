/*
 * Fetches advert data from the server and caches it on the device, and reads that cache back.
 * submitAdvert sends the screen size on a background thread. On the main thread it stores the
 * response as JSON, but only when the server flags an update. getCachedAdvert parses whatever was
 * last stored under the same key. So it returns data from an earlier successful submitAdvert, not
 * from a request still in flight.
 */
package app.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api2.AdvertApi;
import app.db.helper.KeyValueHelper;
import app.network.subscriber.ApiSubscriber;
import app.ui.state.DimensionHelper;

import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.system.AMAdvert;
import lgwl.tms.models.viewmodel.VMAdvertData;

public class AdvertManager {

    /**
     * 从服务器端获得广告
     *
     * @param context
     */
    public void submitAdvert(Context context, AMAdvert amAdvert) {
        amAdvert.setSw(DimensionHelper.getScreenWidth(context) + "");
        double screenHeight = DimensionHelper.getScreenHeight(context);
        // The height sent is 70% of the screen, truncated. A 1920-pixel screen gives (int) 1344.0,
        // sent as "1344".
        amAdvert.setSh((int) (screenHeight * 0.7) + "");

        String strData = JSON.toJSONString(new ApiRequest(context, amAdvert));
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strData);
        AdvertApi middleManager = ServiceFactory.create("http://api.example:8219/", AdvertApi.class);
        Flowable<ApiResult<VMAdvertData>> apiResultObservable = middleManager.getAdvert(requestBody);
        apiResultObservable.subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber<VMAdvertData>() {
                    @Override
                    public void accept(VMAdvertData vmAdvertData) {
                        // Without the update flag the earlier cached advert is left as it is.
                        if (vmAdvertData.isHasUpdate()) {
                            Gson gson = new Gson();
                            KeyValueHelper.saveKeyValue(context, "5", gson.toJson(vmAdvertData));
                        }
                    }
                }.createSubscriber());
    }

    /**
     * 从本地获得广告信息
     *
     * @param context 上下文
     * @return 返回广告信息
     */
    public VMAdvertData getCachedAdvert(Context context) {
        String data = KeyValueHelper.getKeyValue(context, "5");
        Gson gson = new Gson();
        // Gson returns null for a null input string, so a caller should be ready for null when
        // nothing has been stored.
        VMAdvertData vmAdvertData = gson.fromJson(data, new TypeToken<VMAdvertData>() {
        }.getType());
        return vmAdvertData;
    }
}
