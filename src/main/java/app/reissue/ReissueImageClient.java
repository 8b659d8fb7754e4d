/*
 * Sends image reissue requests to a remote JalveZaApi service. Each call wraps the model in
 * ApiRequest, serializes it to a JSON body, creates the service through ServiceFactory and
 * subscribes with an ApiSubscriber tied to client. The network call runs on the io scheduler, and
 * results come back on the Android main thread.
 */
package app.reissue;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.reissueImage.AMReissueImage;

import app.net.client.ApiClient;
import app.jalveza.JalveZaApi;
import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReissueImageClient extends RequestHolder {
    public ApiClient client;

    public ReissueImageClient(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
     * Posts to uploadTrucksMarkerImg. A null callback is allowed, and the result is then dropped.
     */
    public void requestReissue(Context context, AMReissueImage amReissueImage, final ReissueCallback<String> callback) {
        ApiRequest apiRequest = new ApiRequest(context, amReissueImage);
        String content = JSON.toJSONString(apiRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // A new service object is made on every call, not cached on this client.
        JalveZaApi reissueService = ServiceFactory.create("http://server.example:8219/", JalveZaApi.class);

        reissueService.uploadTrucksMarkerImg(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(client) {
                    @Override
                    public void accept(String s) {
                        if (callback != null) {
                            callback.onSuccess(ReissueImageClient.this, s);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Differs from requestReissue in two ways: it posts to uploadShippingMarkerImg, and it builds
     * its ApiSubscriber with the extra true flag.
     */
    public void requestReissueSilently(Context context, AMReissueImage amReissueImage, final ReissueCallback<String> callback) {
        ApiRequest apiRequest = new ApiRequest(context, amReissueImage);
        String content = JSON.toJSONString(apiRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        JalveZaApi reissueService = ServiceFactory.create("http://server.example:8219/", JalveZaApi.class);

        reissueService.uploadShippingMarkerImg(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(true, client) {
                    @Override
                    public void accept(String s) {
                        if (callback != null) {
                            callback.onSuccess(ReissueImageClient.this, s);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * The reply passes the requesting client together with the response, so one callback can tell
     * which client answered.
     */
    public interface ReissueCallback<T> {
        void onSuccess(ReissueImageClient client, T response);
    }
}
