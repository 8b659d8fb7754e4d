/*
 * Sends an AMGarneVex query to the getMyCompanies call of CompanyApi and hands the decoded
 * List<VMGarneVex> back through GarneVexCallback. The request runs on an RxJava IO thread, and its
 * result is delivered on the Android main thread, so the callback may update views directly.
 */
package app.garnevex;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.api2.CompanyApi;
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
import lgwl.tms.models.apimodel.system.AMGarneVex;
import lgwl.tms.models.viewmodel.me.VMGarneVex;

public class GarneVexApi extends RequestHolder {

    /**
     * Kept next to the copy handed to RequestHolder so the anonymous ApiSubscriber below can be
     * built with it.
     */
    public ApiClient presenter;

    public GarneVexApi(ApiClient presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    public void garneVex(Context context, final AMGarneVex param,final GarneVexCallback<List<VMGarneVex>> callback) {
        // The param is wrapped together with the context in ApiRequest, so the JSON body is that
        // envelope rather than the bare param.
        String postReqString = JSON.toJSONString(new ApiRequest(context, param));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", CompanyApi.class)
                .getMyCompanies(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMGarneVex>>(true, presenter) {
                    @Override
                    public void accept(List<VMGarneVex> result) {
                        // A null callback is allowed; the list is then received and dropped
                        // without any notice.
                        if(callback != null){
                            callback.onSuccess(GarneVexApi.this,result);
                        }
                    }
                }.createSubscriber());

    }

    /**
     * The requesting GarneVexApi is passed along with the result.
     */
    public static interface GarneVexCallback<T> {
        void onSuccess(GarneVexApi api, T result);
    }

}
