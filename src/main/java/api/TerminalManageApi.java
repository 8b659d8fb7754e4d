/*
 * Declares the TerminalService calls for terminal activations: a list, details, a scan lookup, a
 * SIM card search and several actions. Each takes a RequestBody that the caller builds and
 * Retrofit sends unchanged.
 */
package api;

import retrofit2.http.Body;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageDetaillsResult;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageListResult;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import io.reactivex.Flowable;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface TerminalManageApi {

    /**
     * This call, afreshBindingTerminalIp and deleteTerminalActivation return only a String.
     */
    @POST("TerminalService/AfreshActivationPlateNo")
    Flowable<ApiResult<String>> afreshActivationPlateNo(@Body RequestBody requestBody);

    @POST("TerminalService/AfreshBindingTerminalIP")
    Flowable<ApiResult<String>> afreshBindingTerminalIp(@Body RequestBody requestBody);

    @POST("TerminalService/DeleteTerminalActivation")
    Flowable<ApiResult<String>> deleteTerminalActivation(@Body RequestBody requestBody);

    /**
     * Shares VMTerminalManageDetaillsResult with scanTerminalActivation, so either lookup fills
     * the same model.
     */
    @POST("TerminalService/GetTerminalActivationDetails")
    Flowable<ApiResult<VMTerminalManageDetaillsResult>> getTerminalActivationDetails(@Body RequestBody requestBody);

    @POST("TerminalService/GetTerminalActivationList")
    Flowable<ApiResult<VMTerminalManageListResult>> getTerminalActivationList(@Body RequestBody requestBody);

    /**
     * Activation answers with a VMTerminalManageList rather than a String.
     */
    @POST("TerminalService/ActivationTerminal")
    Flowable<ApiResult<VMTerminalManageList>> activateTerminal(@Body RequestBody requestBody);
    /**
     * Returns the same VMVagueSearch list type as EquipmentInstallApi.searchTerminal.
     */
    @POST("TerminalService/SearchSimCard")
    Flowable<ApiResult<List<VMVagueSearch>>> searchSimCard(@Body RequestBody requestBody);
    @POST("TerminalService/ScanTerminalActivation")
    Flowable<ApiResult<VMTerminalManageDetaillsResult>> scanTerminalActivation(@Body RequestBody requestBody);

}
