/*
 * Declares the TerminalService calls for a Retrofit client: some return a plate colour list,
 * attribute configuration lists, a registration result, registration lists or detail models, and
 * the rest return only a String. The paths are relative, so they resolve against the base URL of
 * the Retrofit instance that builds this interface. Retrofit sends each RequestBody unchanged, so
 * the caller sets its content and content type.
 */
package api;

import retrofit2.http.Body;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallDetailResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallListResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMGetRegistrationResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import io.reactivex.Flowable;
import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * Each method posts RequestBody to the TerminalService path in its annotation and returns Flowable wrapping
 * ApiResult. The action endpoints return only a String.
 */
public interface EquipmentInstallApi {
    @POST("TerminalService/ActivationPlateNo")
    Flowable<ApiResult<String>> activatePlateNo(@Body RequestBody requestBody);

    @POST("TerminalService/AddRegistration")
    Flowable<ApiResult<String>> addRegistration(@Body RequestBody requestBody);

    @POST("TerminalService/RegistrationBindTerminal")
    Flowable<ApiResult<String>> bindRegistrationTerminal(@Body RequestBody requestBody);

    @POST("TerminalService/InstallCompleted")
    Flowable<ApiResult<String>> completeInstall(@Body RequestBody requestBody);

    @POST("TerminalService/GetPlateColor")
    Flowable<ApiResult<List<VMPlateColor>>> getPlateColor(@Body RequestBody requestBody);

    @POST("TerminalService/GetRegistration")
    Flowable<ApiResult<VMGetRegistrationResult>> getRegistration(@Body RequestBody requestBody);

    /**
     * Same element type as getVehicleAttConfig below, so both lists can go through one handler.
     */
    @POST("TerminalService/GetRegistrationAttConfig")
    Flowable<ApiResult<List<VMEquipmentVehicleAttConfig>>> getRegistrationAttConfig(@Body RequestBody requestBody);

    /**
     * Shares VMEquipmentInstallDetailResult with scanRegistration, so either lookup fills the same
     * model.
     */
    @POST("TerminalService/GetRegistrationDetails")
    Flowable<ApiResult<VMEquipmentInstallDetailResult>> getRegistrationDetails(@Body RequestBody requestBody);

    @POST("TerminalService/GetRegistrationList")
    Flowable<ApiResult<VMEquipmentInstallListResult>> getRegistrationList(@Body RequestBody requestBody);

    @POST("TerminalService/GetVehicleAttConfig")
    Flowable<ApiResult<List<VMEquipmentVehicleAttConfig>>> getVehicleAttConfig(@Body RequestBody requestBody);

    @POST("TerminalService/ScanRegistration")
    Flowable<ApiResult<VMEquipmentInstallDetailResult>> scanRegistration(@Body RequestBody requestBody);

    /**
     * Returns the same VMVagueSearch list type as TerminalManageApi.searchSimCard.
     */
    @POST("TerminalService/SearchTerminal")
    Flowable<ApiResult<List<VMVagueSearch>>> searchTerminal(@Body RequestBody requestBody);

    /**
     * Unlike completeInstall, which answers with only a String, this returns a
     * VMEquipmentInstallList.
     */
    @POST("TerminalService/SubmitCompleted")
    Flowable<ApiResult<VMEquipmentInstallList>> submitCompleted(@Body RequestBody requestBody);

    @POST("TerminalService/UpdateRegistration")
    Flowable<ApiResult<String>> updateRegistration(@Body RequestBody requestBody);
}
