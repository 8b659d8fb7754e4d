/*
 * Loads the contact-us groups for the settings screen. The request carries no model of its own.
 * ApiRequest is built from the Context with a null model, serialized to JSON and posted through
 * CustomerServiceApi's fetchContactUsGroups. The call runs on the io scheduler, and the list is
 * delivered on the main thread through ContactUsCallback.
 */
package app.settings;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.feedback.CustomerServiceApi;
import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.me.AMContactUsGroup;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 联系我们的相关的接口
 */
public class ContactUsApi extends RequestHolder{
    public ApiClient view;

    public interface ContactUsCallback<T> {
        void onResult(ContactUsApi api, T result);
    }

    public ContactUsApi(ApiClient view) {
        super(view);
        this.view = view;
    }

    /**
     * 获取联系我们的相关信息
     */
    public void getContactUsGroups(Context context, ContactUsCallback<List<AMContactUsGroup>> callback) {
        // Passing null as the model means the JSON body holds only what ApiRequest builds from the
        // Context alone.
        String json = JSON.toJSONString(new ApiRequest(context, null));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        CustomerServiceApi contactUsApi = ServiceFactory.create(
                "http://api.logistics.example:8219/", CustomerServiceApi.class);;

        contactUsApi
                .fetchContactUsGroups(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<AMContactUsGroup>>(view) {
                    @Override
                    public void accept(List<AMContactUsGroup> data) {
                        // With a null callback the fetched groups are discarded.
                        if(callback != null)
                            callback.onResult(ContactUsApi.this, data);
                    }
                }.createSubscriber());
    }
}
