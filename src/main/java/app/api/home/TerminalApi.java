/*
 * Covers terminal installation registration on TerminalService. It lists and reads registrations;
 * adds, updates or scans one; reads plate colours and attribute configuration; searches and binds
 * a terminal; activates the plate; and sends the install and submit completion calls. Reads return
 * view models or lists, and most writes return a String, while submitCompleted returns a
 * VMEquipmentInstallList.
 */
package app.api.home;

import io.reactivex.Flowable;
import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallDetailResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallListResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMGetRegistrationResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * scanRegistration and getRegistrationDetails post to different paths but both parse into
 * VMEquipmentInstallDetailResult. Likewise, getRegistrationAttConfig and getVehicleAttConfig share
 * a list of VMEquipmentVehicleAttConfig. Every method posts its RequestBody as given. Through
 * Retrofit's RxJava adapter, each subscription sends one request and either emits the parsed
 * result once or fails with the HTTP or I/O error.
 */
public interface TerminalApi {

    /**
     * 获取安装登记列表
     */
    @POST("TerminalService/GetRegistrationList")
    Flowable<ApiResult<VMEquipmentInstallListResult>> getRegistrationList(@Body RequestBody reqParams);

    /**
     * 搜索终端简要信息
     */
    @POST("TerminalService/SearchTerminal")
    Flowable<ApiResult<List<VMVagueSearch>>> searchTerminal(@Body RequestBody reqParams);

    /**
     * 绑定终端
     */
    @POST("TerminalService/RegistrationBindTerminal")
    Flowable<ApiResult<String>> bindRegistrationTerminal(@Body RequestBody reqParams);

    /**
     * 激活车牌
     */
    @POST("TerminalService/ActivationPlateNo")
    Flowable<ApiResult<String>> activatePlateNo(@Body RequestBody reqParams);

    /**
     *提交完成
     */
    @POST("TerminalService/SubmitCompleted")
    Flowable<ApiResult<VMEquipmentInstallList>> submitCompleted(@Body RequestBody reqParams);

    /**
     * 获取车牌颜色
     */
    @POST("TerminalService/GetPlateColor")
    Flowable<ApiResult<List<VMPlateColor>>> getPlateColor(@Body RequestBody reqParams);

    /**
     *添加安装信息
     */
    @POST("TerminalService/AddRegistration")
    Flowable<ApiResult<String>> addRegistration(@Body RequestBody reqParams);

    /**
     *获取安装信息
     */
    @POST("TerminalService/GetRegistration")
    Flowable<ApiResult<VMGetRegistrationResult>> getRegistration(@Body RequestBody reqParams);

    /**
     * 获取安装车辆附加属性配置
     */
    @POST("TerminalService/GetRegistrationAttConfig")
    Flowable<ApiResult<List<VMEquipmentVehicleAttConfig>>> getRegistrationAttConfig(@Body RequestBody reqParams);

    /**
     * 获取车辆附加属性配置
     */
    @POST("TerminalService/GetVehicleAttConfig")
    Flowable<ApiResult<List<VMEquipmentVehicleAttConfig>>> getVehicleAttConfig(@Body RequestBody reqParams);

    /**
     *更新安装信息
     */
    @POST("TerminalService/UpdateRegistration")
    Flowable<ApiResult<String>> updateRegistration(@Body RequestBody reqParams);

    /**
     *扫描安装信息
     */
    @POST("TerminalService/ScanRegistration")
    Flowable<ApiResult<VMEquipmentInstallDetailResult>> scanRegistration(@Body RequestBody reqParams);

    /**
     * 获取安装终端详情
     */
    @POST("TerminalService/GetRegistrationDetails")
    Flowable<ApiResult<VMEquipmentInstallDetailResult>> getRegistrationDetails(@Body RequestBody reqParams);

    /**
     * 安装完成
     */
    @POST("TerminalService/InstallCompleted")
    Flowable<ApiResult<String>> completeInstall(@Body RequestBody reqParams);
}
