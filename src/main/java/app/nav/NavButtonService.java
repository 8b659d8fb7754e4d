/*
 * Loads the navigation buttons for a page. loadNavButtons wraps the items in an ApiRequest and
 * posts it as JSON through a NavButtonApi built on each call. The call runs on the io scheduler,
 * and the decoded list is delivered on the Android main thread to the callback, together with this
 * service as the source.
 */
package app.nav;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.nav.AMNavItems;
import lgwl.tms.models.viewmodel.VMNavButton;
import app.nav2.NavButtonApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NavButtonService extends RequestHolder {
    public ApiClient requestContext;

    public NavButtonService(ApiClient context) {
        super(context);
        this.requestContext = context;
    }

    public void loadNavButtons(Context context, AMNavItems items, final NavButtonsCallback<List<VMNavButton>> listener) {
        ApiRequest apiRequest = new ApiRequest(context, items);
        String datas = JSON.toJSONString(apiRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), datas);
        NavButtonApi service = ServiceFactory.create("http://api.freight.example:8219/", NavButtonApi.class);
        service.getPageButtons(body).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<List<VMNavButton>>(true, this.requestContext) {
                    @Override
                    public void accept(List<VMNavButton> data) {
                        if (listener != null) {
                            // The listener is called only on success. Errors are handled inside
                            // ApiSubscriber and never reach it.
                            listener.onNavButtonsLoaded(NavButtonService.this, data);
                        }
                    }
                }.toSubscriber());
    }

    public interface NavButtonsCallback<T> {
        void onNavButtonsLoaded(NavButtonService iNavButtonService, T data);
    }
}
