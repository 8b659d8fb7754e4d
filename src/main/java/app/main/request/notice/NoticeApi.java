package app.main.request.notice;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import app.main.api2.notice.NoticeService;
import app.network.handler.ResultListener;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import j.a0;
import j.u;

import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.notice.AMNoticeDetails;
import lgwl.tms.models.viewmodel.VMNoticeDetails;

public class NoticeApi extends RequestHolder {

    public ResultListener presenter;

    public NoticeApi(ResultListener presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    public void getNoticeDetails(Context context, AMNoticeDetails param, final NoticeCallback<VMNoticeDetails> callback) {

        ApiRequest amNotice = new ApiRequest(context, param);
        String postReqString = JSON.toJSONString(amNotice);
        a0 requestBody = a0.a(u.a("application/json; charset=utf-8"), postReqString);
        ServiceFactory.create("http://api.example:8219/", NoticeService.class)
                .getMsgDetails(requestBody)
                .b(f.a.y.a.b())
                .c(f.a.y.a.b())
                .a(f.a.r.b.a.a())
                .a(new ApiSubscriber<VMNoticeDetails>(true, presenter) {
                    @Override
                    public void accept(VMNoticeDetails result) {
                        if (callback != null) {
                            callback.onSuccess(NoticeApi.this, result);
                        }
                    }
                }.createSubscriber());
    }

    public static interface NoticeCallback<T> {
        void onSuccess(NoticeApi api, T result);
    }
}
