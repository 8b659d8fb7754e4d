package app.api.home;

import j.a0;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.home.VMOAPageUrl;

import m.q.a;
import m.q.m_2;

/**
 * getHomeData is under ManageService, while the OA page Url comes from SystemService.
 */
public interface HomeMenuApi {

    /**
     * 获得首页菜单及待处理数量
     */
    @m_2("ManageService/GetHomeData")
    f.a.e_2<ApiResult<VMHomeMenuData>> getHomeData(@a a0 reqParams);

    /**
     * 获得oa界面Url地址
     */
    @m_2("SystemService/GetOAPageUrl")
    f.a.e_2<ApiResult<VMOAPageUrl>> getOaPageUrl(@a a0 reqParams);
}
