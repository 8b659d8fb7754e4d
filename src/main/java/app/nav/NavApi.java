/*
 * Loads the buttons for a page. An AMNavItems query is wrapped in ApiRequest and posted as JSON to
 * getPageButtons of NavButtonApi at the fixed base address, and the List<VMNavButton> reply goes
 * to NavCallback. The request runs on an RxJava IO thread and the list arrives on the Android main
 * thread.
 */
package app.nav;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.nav2.NavButtonApi;
import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.nav.AMNavItems;
import lgwl.tms.models.viewmodel.VMNavButton;

public class NavApi extends RequestHolder {

    public ApiClient presenter;

    public NavApi(ApiClient presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    public void getNavButtons(Context context, AMNavItems param, final NavCallback<List<VMNavButton>> callback) {

        // Only the ApiRequest envelope, which pairs the context with the param, is serialized.
        ApiRequest amNotice = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(amNotice);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", NavButtonApi.class)
                .getPageButtons(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMNavButton>>(true, presenter) {
                    // Called on the main thread because of observeOn; with a null callback the
                    // list is dropped.
                    @Override
                    public void accept(List<VMNavButton> result) {
                        if (callback != null) {
                            callback.onSuccess(NavApi.this, result);
                        }
                    }
                }.createSubscriber());
    }

    /**
     * Receives the requesting NavApi along with the decoded buttons.
     */
    public static interface NavCallback<T> {
        void onSuccess(NavApi api, T result);
    }
}
