package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.scan.AMScan;
import lgwl.tms.models.apimodel.sign.AMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.scan.VMScan;

import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import app.net.callback.ResultCallback;
import app.net.client.ApiClient;
import app.tms.scan.SignScanService;
import z8.a0_2;
import z8.u_2;

public class ScanApi extends RequestHolder
{
    public ApiClient host;

    public ScanApi(ApiClient host)
    {
        super(host);

        this.host = host;
    }

    public interface ScanCallback<T>
    {
        // 成功
        void onSuccess(ScanApi api, T data);

        void onApiResult(ScanApi api, ApiResult<T> result);
    }


    public void scanCode(Context context, AMScan amScan, final ScanCallback<VMScan> listener)
    {
        ApiSubscriber<VMScan> minSubscriber = new ApiSubscriber<VMScan>(host) {
            @Override
            public void onSuccess(VMScan scanResult)
            {
                if (listener != null)
                    listener.onSuccess(ScanApi.this, scanResult);
            }
        };

        minSubscriber.setCallback(new ResultCallback<VMScan>() {
            @Override
            public void onResult(ApiResult<VMScan> result) {

                if (listener != null)
                    listener.onApiResult(ScanApi.this, result);
            }
        });

        //请求参数
        ApiRequest<AMScan> apiRequest = new ApiRequest(context, amScan);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        SignScanService service = ServiceFactory.create(
                "http://service.example:8219/", SignScanService.class);
        service
                .scan(requestBody)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(minSubscriber.toSubscriber());
    }

    public void getSignMarkerConfig(Context context, AMSignMarkerAttConfig amSignMarkerAttConfig, final ScanCallback<List<VMSignMarkerAttConfig>> listener)
    {
        ApiSubscriber<List<VMSignMarkerAttConfig>> minSubscriber = new ApiSubscriber<List<VMSignMarkerAttConfig>>(true, host) {
            @Override
            public void onSuccess(List<VMSignMarkerAttConfig> result)
            {
                if (listener != null)
                    listener.onSuccess(ScanApi.this, result);
            }
        };


        minSubscriber.setCallback(new ResultCallback<List<VMSignMarkerAttConfig>>() {
            @Override
            public void onResult(ApiResult<List<VMSignMarkerAttConfig>> result) {

                if (listener != null)
                    listener.onApiResult(ScanApi.this, result);
            }
        });

        //请求参数
        ApiRequest<AMSignMarkerAttConfig> apiRequest = new ApiRequest(context, amSignMarkerAttConfig);
        String json = JSON.toJSONString(apiRequest);

        //媒体类型参数为固定写法
        a0_2 requestBody = a0_2.d(u_2.c("application/json; charset=utf-8"), json);

        /*创建service并调用*/
        SignScanService service = ServiceFactory.create(
                "http://service.example:8219/", SignScanService.class);
        service
                .getSignMarkerAttConfig(requestBody)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(minSubscriber.toSubscriber());
    }


    public static final int SCAN_TYPE_NULL = 0;
    public static final int SCAN_TYPE_TMS = 1;
    public static final int SCAN_TYPE_WEB = 2;

    // 根据字符串来判断类型
    public int getUrlType(String url)
    {
        int type = SCAN_TYPE_NULL;

        // 网址
        if (url.startsWith("http://") || url.endsWith(".html"))
        {
            type = SCAN_TYPE_WEB;
        }
        else
        {
            // 长度小于50视为TMS码
            if (url.length() < 50)
            {
                type = SCAN_TYPE_TMS;
            }
        }

        return type;
    }

}
