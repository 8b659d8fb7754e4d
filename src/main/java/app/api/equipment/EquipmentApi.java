package app.api.equipment;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.equipment.VMAttachmentDataWithTerminalInfo;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentDetailsResult;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Method names do not always echo their paths; for example, untieTerminal posts to
 * VehicleUntyingTerminal. The path string, not the method name, is what the server matches.
 */
public interface EquipmentApi {

    /**
     *车辆解绑终端
     */
    @POST("ManageService/VehicleUntyingTerminal")
    Flowable<ApiResult<String>> untieTerminal(@Body RequestBody reqParams);

    /**
     * 设备列表
     */
    @POST("ManageService/GetVehicleList")
    Flowable<ApiResult<VMEquipmentListResult>> getVehicleList(@Body RequestBody reqParams);

    /**
     *终端数据详情
     */
    @POST("ManageService/GetVehicleDataDetails")
    Flowable<ApiResult<VMEquipmentDetailsResult>> getVehicleDataDetails(@Body RequestBody reqParams);

    /**
     *绑定终端按钮状态
     */
    @POST("ManageService/GetVehicleBindingTeminalButtons")
    Flowable<ApiResult<List<VMStateButton>>> getVehicleBindingTerminalButtons(@Body RequestBody reqParams);

    /**
     *获得附加数据及终端相关信息
     */
    @POST("ManageService/GetAttachmentDataWithTerminalInfo")
    Flowable<ApiResult<VMAttachmentDataWithTerminalInfo>>  getAttachmentDataWithTerminalInfo(@Body RequestBody reqParams);

    /**
     *添加车辆终端信息
     */
    @POST("ManageService/AddVehicleTerminalData")
    Flowable<ApiResult<String>>  addVehicleTerminalData(@Body RequestBody reqParams);
}
