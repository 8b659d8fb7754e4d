package app.notice2;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.VMNoticeDetails;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 功能描述: 通知接口
 **/
public interface NoticeApi {

    //获取消息详情
    @POST("MsgService/GetMsgDetails")
    Flowable<ApiResult<VMNoticeDetails>> getMsgDetails(@Body RequestBody body);
}
