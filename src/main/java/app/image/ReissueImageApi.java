/*
 * Sends image re-upload requests to the server for an ApiClient-backed screen. Each method wraps
 * the caller's AMReissueImage and the Context in an ApiRequest and serializes it with fastjson
 * into a UTF-8 JSON body. It then creates a JalveZaApi service for the fixed base URL and
 * subscribes, with the network work on the io scheduler and delivery on the Android main thread.
 * The ApiClient given to the constructor is shared by the RequestHolder base and every
 * ApiSubscriber, and results reach the caller only through ReissueCallback.
 */
package app.image;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.jalveza.JalveZaApi;
import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.reissueImage.AMReissueImage;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 重新上传图片的相关的接口
 */
public class ReissueImageApi extends RequestHolder {

    /**
     * Receives the decoded result along with the api that produced it; both methods deliver it on
     * the main thread.
     */
    public interface ReissueCallback<T> {
        void onResult(ReissueImageApi api, T result);
    }

    public ApiClient view;

    public ReissueImageApi(ApiClient view) {
        super(view);
        this.view = view;
    }

    /**
     * 重新上传图片
     */
    public void reissueImage(Context context, AMReissueImage amData, ReissueCallback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, amData));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        JalveZaApi jalveZaApi = ServiceFactory.create(
                "http://api.logistics.example:8219/", JalveZaApi.class);;
        jalveZaApi.uploadTrucksMarkerImg(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(view) {
                    @Override
                    public void accept(String data) {
                        // A null callback is allowed; the response is then consumed and dropped.
                        if(callback != null)
                            callback.onResult(ReissueImageApi.this, data);
                    }
                }.createSubscriber());
    }

    /**
     * 上传发货图片信息
     */
    public void reissueImageSilently(Context context, AMReissueImage amData, ReissueCallback<String> callback) {
        // Same pipeline as reissueImage, but it posts to uploadShippingMarkerImg and builds the
        // subscriber with an extra true argument ahead of view.
        String json = JSON.toJSONString(new ApiRequest(context, amData));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        JalveZaApi jalveZaApi = ServiceFactory.create(
                "http://api.logistics.example:8219/", JalveZaApi.class);
        jalveZaApi.uploadShippingMarkerImg(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(true, view) {
                    @Override
                    public void accept(String data) {
                        if(callback != null)
                            callback.onResult(ReissueImageApi.this, data);
                    }
                }.createSubscriber());
    }
}
