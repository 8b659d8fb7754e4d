package app.scan;

import f.a.e_2;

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
    e_2<ApiResult<VMScan>> scanWaybillNumber(@Body RequestBody body);

    //获取码上通配置
    @POST("ManageService/GetMarkerAttConfig")
    e_2<ApiResult<List<VMSignMarkerAttConfig>>> getMarkerAttConfigForScan(@Body RequestBody body);
}
