package app.message2;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.message.VMMessageResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 功能描述: 消息接口
 **/
public interface MessageApi {

    //获取消息列表
    @POST("MsgService/GetMsgList")
    Flowable<ApiResult<VMMessageResult>> getMsgList(@Body RequestBody body);

    //批量标记消息已读
    @POST("MsgService/BatchMarkMsgReadEx")
    Flowable<ApiResult<String>> batchMarkMsgReadEx(@Body RequestBody body);

    //批量标记消息已读
    @POST("MsgService/BatchMarkMsgRead")
    Flowable<ApiResult<String>> batchMarkMsgRead(@Body RequestBody body);
}
