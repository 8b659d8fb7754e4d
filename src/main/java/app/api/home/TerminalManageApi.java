/*
 * Handles terminal activation on TerminalService. It lists activations, reads one through either a
 * scan or a details call, activates a terminal, rebinds its IP, reactivates its plate, deletes an
 * activation, and searches SIM cards. Activation returns a VMTerminalManageList, while the rebind,
 * reactivate and delete calls return a String.
 */
package app.api.home;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageDetaillsResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageListResult;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * scanTerminalActivation and getTerminalActivationDetails both parse into
 * VMTerminalManageDetaillsResult, so either path yields the same detail model. searchSimCard
 * returns the same VMVagueSearch list type as TerminalApi.searchTerminal and
 * CarrierApi.searchCarriers.
 */
public interface TerminalManageApi {

    /**
     * 获取终端激活列表
     */
    @POST("TerminalService/GetTerminalActivationList")
    Flowable<ApiResult<VMTerminalManageListResult>> getTerminalActivationList(@Body RequestBody reqParams);

    /**
     *扫描终端激活信息
     */
    @POST("TerminalService/ScanTerminalActivation")
    Flowable<ApiResult<VMTerminalManageDetaillsResult>> scanTerminalActivation(@Body RequestBody reqParams);

    /**
     * 获取终端激活详情
     */
    @POST("TerminalService/GetTerminalActivationDetails")
    Flowable<ApiResult<VMTerminalManageDetaillsResult>> getTerminalActivationDetails(@Body RequestBody reqParams);

    /**
     * 激活终端
     */
    @POST("TerminalService/ActivationTerminal")
    Flowable<ApiResult<VMTerminalManageList>> activateTerminal(@Body RequestBody reqParams);

    /**
     *重新绑定终端IP
     */
    @POST("TerminalService/AfreshBindingTerminalIP")
    Flowable<ApiResult<String>> afreshBindTerminalIp(@Body RequestBody reqParams);

    /**
     *重新激活车牌
     */
    @POST("TerminalService/AfreshActivationPlateNo")
    Flowable<ApiResult<String>> afreshActivatePlateNo(@Body RequestBody reqParams);

    /**
     *DeleteTerminalActivation
     */
    @POST("TerminalService/DeleteTerminalActivation")
    Flowable<ApiResult<String>> deleteTerminalActivation(@Body RequestBody reqParams);

    /**
     *搜索SIM卡简要信息
     */
    @POST("TerminalService/SearchSimCard")
    Flowable<ApiResult<List<VMVagueSearch>>> searchSimCard(@Body RequestBody reqParams);
}
