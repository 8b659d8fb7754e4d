package app.api.carrier;

import f.a.e_2;

import j.a0;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.carrier.VMCarrierDetails;
import lgwl.tms.models.viewmodel.carrier.VMSwitchCarriers;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import m.q.a;
import m.q.m_2;

/**
 * Paths span two services: switching and listing carriers use UserService, while search uses
 * ManageService, so no shared prefix can be assumed.
 */
public interface CarrierApi {

    /**
     * 切换承运商
     */
    @m_2("UserService/SwitchCarriers")
    e_2<ApiResult<VMSwitchCarriers>> switchCarriers(@a a0 reqParams);

    /**
     * 获取我的承运商
     */
    @m_2("UserService/GetMyCarriers")
    e_2<ApiResult<VMCarrierDetails>> getMyCarriers(@a a0 reqParams);

    /**
     * 搜索承运从简信息
     */
    @m_2("ManageService/SearchCarriers")
    e_2<ApiResult<List<VMVagueSearch>>> searchCarriers(@a a0 reqParams);
}
