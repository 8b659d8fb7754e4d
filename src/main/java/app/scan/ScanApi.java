package app.scan;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.sign.VMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.scan.VMScan;

import retrofit2.http.Body;
import retrofit2.http.POST;

// 扫码接口
public interface ScanApi {

    //扫运单数字号
    @POST("ManageService/ScanWaybillNumber")
    Flowable<ApiResult<VMScan>> scanWaybillNumber(@Body RequestBody body);

    //获取码上通配置
    @POST("ManageService/GetMarkerAttConfig")
    Flowable<ApiResult<List<VMSignMarkerAttConfig>>> getMarkerAttConfigForScan(@Body RequestBody body);
}
