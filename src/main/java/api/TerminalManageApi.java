package api;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageDetaillsResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageListResult;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import k5.d_2;
import s9.o_2;

import z8.a0_2;

/**
 * TerminalService calls. The re-activate, re-bind and delete actions return only a String.
 */
public interface TerminalManageApi {

    @o_2("TerminalService/AfreshActivationPlateNo")
    d_2<ApiResult<String>> afreshActivationPlateNo(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/AfreshBindingTerminalIP")
    d_2<ApiResult<String>> afreshBindingTerminalIp(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/DeleteTerminalActivation")
    d_2<ApiResult<String>> deleteTerminalActivation(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetTerminalActivationDetails")
    d_2<ApiResult<VMTerminalManageDetaillsResult>> getTerminalActivationDetails(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetTerminalActivationList")
    d_2<ApiResult<VMTerminalManageListResult>> getTerminalActivationList(@s9.a_2 a0_2 requestBody);

    /**
     * Returns the updated list item.
     */
    @o_2("TerminalService/ActivationTerminal")
    d_2<ApiResult<VMTerminalManageList>> activateTerminal(@s9.a_2 a0_2 requestBody);
    /**
     * Same VMVagueSearch element as EquipmentInstallApi.searchTerminal.
     */
    @o_2("TerminalService/SearchSimCard")
    d_2<ApiResult<List<VMVagueSearch>>> searchSimCard(@s9.a_2 a0_2 requestBody);
    /**
     * Scanning returns the same detail type as GetTerminalActivationDetails.
     */
    @o_2("TerminalService/ScanTerminalActivation")
    d_2<ApiResult<VMTerminalManageDetaillsResult>> scanTerminalActivation(@s9.a_2 a0_2 requestBody);

}
