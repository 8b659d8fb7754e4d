package api;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallDetailResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallListResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMGetRegistrationResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import k5.d_2;
import s9.o_2;

import z8.a0_2;

/**
 * Each method posts a0_2 to the TerminalService path in its annotation and returns d_2 wrapping
 * ApiResult. The action endpoints return only a String.
 */
public interface EquipmentInstallApi {
    @o_2("TerminalService/ActivationPlateNo")
    d_2<ApiResult<String>> activatePlateNo(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/AddRegistration")
    d_2<ApiResult<String>> addRegistration(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/RegistrationBindTerminal")
    d_2<ApiResult<String>> bindRegistrationTerminal(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/InstallCompleted")
    d_2<ApiResult<String>> completeInstall(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetPlateColor")
    d_2<ApiResult<List<VMPlateColor>>> getPlateColor(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetRegistration")
    d_2<ApiResult<VMGetRegistrationResult>> getRegistration(@s9.a_2 a0_2 requestBody);

    /**
     * Shares its element type with GetVehicleAttConfig.
     */
    @o_2("TerminalService/GetRegistrationAttConfig")
    d_2<ApiResult<List<VMEquipmentVehicleAttConfig>>> getRegistrationAttConfig(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetRegistrationDetails")
    d_2<ApiResult<VMEquipmentInstallDetailResult>> getRegistrationDetails(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetRegistrationList")
    d_2<ApiResult<VMEquipmentInstallListResult>> getRegistrationList(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/GetVehicleAttConfig")
    d_2<ApiResult<List<VMEquipmentVehicleAttConfig>>> getVehicleAttConfig(@s9.a_2 a0_2 requestBody);

    /**
     * Scanning returns the same detail type as GetRegistrationDetails, so both can feed one detail
     * screen.
     */
    @o_2("TerminalService/ScanRegistration")
    d_2<ApiResult<VMEquipmentInstallDetailResult>> scanRegistration(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/SearchTerminal")
    d_2<ApiResult<List<VMVagueSearch>>> searchTerminal(@s9.a_2 a0_2 requestBody);

    /**
     * Unlike InstallCompleted, this returns the updated list item.
     */
    @o_2("TerminalService/SubmitCompleted")
    d_2<ApiResult<VMEquipmentInstallList>> submitCompleted(@s9.a_2 a0_2 requestBody);

    @o_2("TerminalService/UpdateRegistration")
    d_2<ApiResult<String>> updateRegistration(@s9.a_2 a0_2 requestBody);
}
