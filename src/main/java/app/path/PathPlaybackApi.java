/*
 * Fetches a vehicle's historical track for playback. The AMPathPlayback query and the Context are
 * wrapped in an ApiRequest, serialized to a JSON body and posted through getHistoryPath. The
 * network call runs on the io scheduler, and the decoded VMPathPlayback is handed to
 * PlaybackCallback on the main thread.
 */
package app.path;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.path.AMPathPlayback;
import lgwl.tms.models.viewmodel.path.VMPathPlayback;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 轨迹回放相关的接口
 */
public class PathPlaybackApi extends RequestHolder{

    public interface PlaybackCallback<T> {
        void onResult(PathPlaybackApi api, T result);
    }
    public ApiClient view;

    public PathPlaybackApi(ApiClient view) {
        super(view);
        this.view = view;
    }

    /**
     * 轨迹回放功能
     */
    public void getPathPlayback(Context context, AMPathPlayback amData,
                                PlaybackCallback<VMPathPlayback> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, amData));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The fully qualified name is required because this class has the same simple name as the
        // service interface in app.map; a plain import would clash with the enclosing class.
        app.map.PathPlaybackApi pathPlaybackApi = ServiceFactory.create("http://api.logistics.example:8219/",
                app.map.PathPlaybackApi.class);

        pathPlaybackApi.getHistoryPath(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMPathPlayback>(true, view) {
                    @Override
                    public void accept(VMPathPlayback data) {
                        // Skipped when callback is null, so the response is then discarded.
                        if(callback != null)
                            callback.onResult(PathPlaybackApi.this, data);
                    }
                }.createSubscriber());
    }
}
