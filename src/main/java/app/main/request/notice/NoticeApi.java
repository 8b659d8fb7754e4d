/*
 * Fetches the details of one notice. An AMNoticeDetails query is wrapped in ApiRequest and posted
 * as JSON to getMsgDetails of the app.notice2 NoticeApi service, and the VMNoticeDetails reply
 * goes to NoticeCallback. The call runs on an RxJava IO thread and the reply arrives on the
 * Android main thread.
 */
package app.main.request.notice;

import android.content.Context;

import com.alibaba.fastjson.JSON;


import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.notice.AMNoticeDetails;
import lgwl.tms.models.viewmodel.VMNoticeDetails;

public class NoticeApi extends RequestHolder {

    public ApiClient presenter;

    public NoticeApi(ApiClient presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    public void getNoticeDetails(Context context, AMNoticeDetails param, final NoticeCallback<VMNoticeDetails> callback) {

        ApiRequest amNotice = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(amNotice);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postReqString);
        // The service interface is named by its full package because its simple name NoticeApi is
        // the same as this class's name.
        ServiceFactory.create("http://api.example:8219/", app.notice2.NoticeApi.class)
                .getMsgDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMNoticeDetails>(true, presenter) {
                    // This runs on the main thread because of observeOn. With a null callback the
                    // details are discarded.
                    @Override
                    public void accept(VMNoticeDetails result) {
                        if (callback != null) {
                            callback.onSuccess(NoticeApi.this, result);
                        }
                    }
                }.createSubscriber());
    }

    public static interface NoticeCallback<T> {
        /**
         * Receives the NoticeApi that made the request along with the decoded details.
         */
        void onSuccess(NoticeApi api, T result);
    }
}
