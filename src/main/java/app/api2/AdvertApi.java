package app.api2;

import j.a0;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.VMAdvertData;

import m.q.a;
import m.q.m_2;

/**
 * Its path lives under SystemService, beside the server-time and version calls.
 */
public interface AdvertApi {

    /**
     * 获得广告数据
     */
    @m_2("SystemService/GetAdvert")
    f.a.e_2<ApiResult<VMAdvertData>> getAdvert(@a a0 reqParams);
}
