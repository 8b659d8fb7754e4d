package app.api.equipment;

import f.a.e_2;

import j.a0;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.equipment.VMAttachmentDataWithTerminalInfo;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentDetailsResult;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentListResult;

import m.q.a;
import m.q.m_2;

/**
 * The button path is spelled GetVehicleBindingTeminalButtons and the unbind path is
 * VehicleUntyingTerminal. Keep these strings as written even though the method names differ.
 * untieTerminal and addVehicleTerminalData return only a String inside ApiResult.
 */
public interface EquipmentApi {

    /**
     *车辆解绑终端
     */
    @m_2("ManageService/VehicleUntyingTerminal")
    e_2<ApiResult<String>> untieTerminal(@a a0 reqParams);

    /**
     * 设备列表
     */
    @m_2("ManageService/GetVehicleList")
    e_2<ApiResult<VMEquipmentListResult>> getVehicleList(@a a0 reqParams);

    /**
     *终端数据详情
     */
    @m_2("ManageService/GetVehicleDataDetails")
    e_2<ApiResult<VMEquipmentDetailsResult>> getVehicleDataDetails(@a a0 reqParams);

    /**
     *绑定终端按钮状态
     */
    @m_2("ManageService/GetVehicleBindingTeminalButtons")
    e_2<ApiResult<List<VMStateButton>>> getVehicleBindingTerminalButtons(@a a0 reqParams);

    /**
     *获得附加数据及终端相关信息
     */
    @m_2("ManageService/GetAttachmentDataWithTerminalInfo")
    e_2<ApiResult<VMAttachmentDataWithTerminalInfo>>  getAttachmentDataWithTerminalInfo(@a a0 reqParams);

    /**
     *添加车辆终端信息
     */
    @m_2("ManageService/AddVehicleTerminalData")
    e_2<ApiResult<String>>  addVehicleTerminalData(@a a0 reqParams);
}
