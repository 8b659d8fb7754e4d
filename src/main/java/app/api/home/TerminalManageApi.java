package app.api.home;

import j.a0;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageDetaillsResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageListResult;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import m.q.a;
import m.q.m_2;

/**
 * All paths are under TerminalService. scanTerminalActivation and getTerminalActivationDetails
 * share VMTerminalManageDetaillsResult. activateTerminal returns a VMTerminalManageList, while the
 * afresh and delete calls return only a String. afreshBindTerminalIp maps to
 * AfreshBindingTerminalIP. searchSimCard returns the same VMVagueSearch list type as
 * TerminalApi.searchTerminal.
 */
public interface TerminalManageApi {

    /**
     * 获取终端激活列表
     */
    @m_2("TerminalService/GetTerminalActivationList")
    f.a.e_2<ApiResult<VMTerminalManageListResult>> getTerminalActivationList(@a a0 reqParams);

    /**
     *扫描终端激活信息
     */
    @m_2("TerminalService/ScanTerminalActivation")
    f.a.e_2<ApiResult<VMTerminalManageDetaillsResult>> scanTerminalActivation(@a a0 reqParams);

    /**
     * 获取终端激活详情
     */
    @m_2("TerminalService/GetTerminalActivationDetails")
    f.a.e_2<ApiResult<VMTerminalManageDetaillsResult>> getTerminalActivationDetails(@a a0 reqParams);

    /**
     * 激活终端
     */
    @m_2("TerminalService/ActivationTerminal")
    f.a.e_2<ApiResult<VMTerminalManageList>> activateTerminal(@a a0 reqParams);

    /**
     *重新绑定终端IP
     */
    @m_2("TerminalService/AfreshBindingTerminalIP")
    f.a.e_2<ApiResult<String>> afreshBindTerminalIp(@a a0 reqParams);

    /**
     *重新激活车牌
     */
    @m_2("TerminalService/AfreshActivationPlateNo")
    f.a.e_2<ApiResult<String>> afreshActivatePlateNo(@a a0 reqParams);

    /**
     *DeleteTerminalActivation
     */
    @m_2("TerminalService/DeleteTerminalActivation")
    f.a.e_2<ApiResult<String>> deleteTerminalActivation(@a a0 reqParams);

    /**
     *搜索SIM卡简要信息
     */
    @m_2("TerminalService/SearchSimCard")
    f.a.e_2<ApiResult<List<VMVagueSearch>>> searchSimCard(@a a0 reqParams);
}
