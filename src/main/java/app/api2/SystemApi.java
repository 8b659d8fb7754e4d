package app.api2;

import j.a0;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.VMAppVersion;

import m.q.a;
import m.q.m_2;

/**
 * getServerTime returns the time as a plain String; nothing in this interface parses it.
 */
public interface SystemApi {

    /**
     * 获取服务器时间
     */
    @m_2("SystemService/GetServerTime")
    f.a.e_2<ApiResult<String>> getServerTime(@a a0 reqParams);

    /**
     * 获取App最新版本信息
     */
    @m_2("SystemService/GetAppLastVersion")
    f.a.e_2<ApiResult<VMAppVersion>> getAppLastVersion(@a a0 reqParams);
}
