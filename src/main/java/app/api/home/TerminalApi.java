package app.api.home;

import j.a0;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallDetailResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallListResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMGetRegistrationResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import m.q.a;
import m.q.m_2;

/**
 * Every path here is under TerminalService. Several method names reorder their path:
 * bindRegistrationTerminal maps to RegistrationBindTerminal, activatePlateNo to ActivationPlateNo,
 * and completeInstall to InstallCompleted, so search by the path string. getRegistrationAttConfig
 * and getVehicleAttConfig return the same VMEquipmentVehicleAttConfig list from different paths.
 * scanRegistration and getRegistrationDetails share VMEquipmentInstallDetailResult.
 * submitCompleted returns a VMEquipmentInstallList, while completeInstall returns only a String.
 */
public interface TerminalApi {

    /**
     * 获取安装登记列表
     */
    @m_2("TerminalService/GetRegistrationList")
    f.a.e_2<ApiResult<VMEquipmentInstallListResult>> getRegistrationList(@a a0 reqParams);

    /**
     * 搜索终端简要信息
     */
    @m_2("TerminalService/SearchTerminal")
    f.a.e_2<ApiResult<List<VMVagueSearch>>> searchTerminal(@a a0 reqParams);

    /**
     * 绑定终端
     */
    @m_2("TerminalService/RegistrationBindTerminal")
    f.a.e_2<ApiResult<String>> bindRegistrationTerminal(@a a0 reqParams);

    /**
     * 激活车牌
     */
    @m_2("TerminalService/ActivationPlateNo")
    f.a.e_2<ApiResult<String>> activatePlateNo(@a a0 reqParams);

    /**
     *提交完成
     */
    @m_2("TerminalService/SubmitCompleted")
    f.a.e_2<ApiResult<VMEquipmentInstallList>> submitCompleted(@a a0 reqParams);

    /**
     * 获取车牌颜色
     */
    @m_2("TerminalService/GetPlateColor")
    f.a.e_2<ApiResult<List<VMPlateColor>>> getPlateColor(@a a0 reqParams);

    /**
     *添加安装信息
     */
    @m_2("TerminalService/AddRegistration")
    f.a.e_2<ApiResult<String>> addRegistration(@a a0 reqParams);

    /**
     *获取安装信息
     */
    @m_2("TerminalService/GetRegistration")
    f.a.e_2<ApiResult<VMGetRegistrationResult>> getRegistration(@a a0 reqParams);

    /**
     * 获取安装车辆附加属性配置
     */
    @m_2("TerminalService/GetRegistrationAttConfig")
    f.a.e_2<ApiResult<List<VMEquipmentVehicleAttConfig>>> getRegistrationAttConfig(@a a0 reqParams);

    /**
     * 获取车辆附加属性配置
     */
    @m_2("TerminalService/GetVehicleAttConfig")
    f.a.e_2<ApiResult<List<VMEquipmentVehicleAttConfig>>> getVehicleAttConfig(@a a0 reqParams);

    /**
     *更新安装信息
     */
    @m_2("TerminalService/UpdateRegistration")
    f.a.e_2<ApiResult<String>> updateRegistration(@a a0 reqParams);

    /**
     *扫描安装信息
     */
    @m_2("TerminalService/ScanRegistration")
    f.a.e_2<ApiResult<VMEquipmentInstallDetailResult>> scanRegistration(@a a0 reqParams);

    /**
     * 获取安装终端详情
     */
    @m_2("TerminalService/GetRegistrationDetails")
    f.a.e_2<ApiResult<VMEquipmentInstallDetailResult>> getRegistrationDetails(@a a0 reqParams);

    /**
     * 安装完成
     */
    @m_2("TerminalService/InstallCompleted")
    f.a.e_2<ApiResult<String>> completeInstall(@a a0 reqParams);
}
