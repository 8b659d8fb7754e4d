package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import app.net.callback.FallbackListener;
import app.net.callback.RequestHolder;
import app.net.callback.ResultCallback;
import app.net.callback.ApiSubscriber;
import client.ApiClient;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.equipmentInstall.AMActivationPlateNo;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallAdd;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallDetail;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallList;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallSubmit;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallUpdate;
import lgwl.tms.models.apimodel.equipmentInstall.AMGetRegistration;
import lgwl.tms.models.apimodel.equipmentInstall.AMInstallCompleted;
import lgwl.tms.models.apimodel.equipmentInstall.AMRegistrationAttConfig;
import lgwl.tms.models.apimodel.equipmentInstall.AMRegistrationBindTerminal;
import lgwl.tms.models.apimodel.equipmentInstall.AMVehicleAttConfig;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallDetailResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallListResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMGetRegistrationResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import api.EquipmentInstallApi;
import z8.a0_2;
import z8.u_2;

public class EquipmentInstallRepository extends RequestHolder {


    public ApiClient client;


    public EquipmentInstallRepository(ApiClient client) {
        super(client);
        this.client = client;
    }

    /**
    *@description 激活车牌
    */
    public void activatePlate(Context context, AMActivationPlateNo activationPlateNo,
                                   final EquipmentInstallCallback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, activationPlateNo));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void onSuccess(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .activatePlateNo(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }
    /**
    *@description  新增安装
    */
    public void addInstall(Context context, AMEquipmentInstallAdd equipmentInstallAdd,
                           final EquipmentInstallCallback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallAdd));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void onSuccess(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/", EquipmentInstallApi.class)
                .addInstall(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }

    /**
     *@description  获取安装单详情
     */
    public void getInstallDetail(Context context, AMEquipmentInstallDetail equipmentInstallDetail,
                                             final EquipmentInstallCallback<VMEquipmentInstallDetailResult> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallDetail));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<VMEquipmentInstallDetailResult> subscriber = new ApiSubscriber<VMEquipmentInstallDetailResult>(true, client) {

            @Override
            public void onSuccess(VMEquipmentInstallDetailResult data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<VMEquipmentInstallDetailResult>() {
            @Override
            public void onResult(ApiResult<VMEquipmentInstallDetailResult> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/", EquipmentInstallApi.class)
                .getInstallDetail(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }

    /**
     *@description  获取安装单详情
     */
    public void getEquipmentDetail(Context context, AMEquipmentInstallDetail equipmentInstallDetail,
                                             final EquipmentInstallCallback<VMEquipmentInstallDetailResult> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallDetail));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<VMEquipmentInstallDetailResult> subscriber = new ApiSubscriber<VMEquipmentInstallDetailResult>(true, client) {

            @Override
            public void onSuccess(VMEquipmentInstallDetailResult data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<VMEquipmentInstallDetailResult>() {
            @Override
            public void onResult(ApiResult<VMEquipmentInstallDetailResult> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/", EquipmentInstallApi.class)
                .getEquipmentDetail(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }


    /**
    *@description  根据筛选条件统计出安装单列表
    */
    public void listInstalls(Context context, AMEquipmentInstallList equipmentInstallList,
                             final EquipmentInstallCallback<VMEquipmentInstallListResult> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallList));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<VMEquipmentInstallListResult> subscriber = new ApiSubscriber<VMEquipmentInstallListResult>(true, client) {

            @Override
            public void onSuccess(VMEquipmentInstallListResult data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<VMEquipmentInstallListResult>() {
            @Override
            public void onResult(ApiResult<VMEquipmentInstallListResult> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .listInstalls(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }

    /**
     *@description  获取车牌颜色
     */
    public void getPlateColors(Context context,
                             final EquipmentInstallCallback<List<VMPlateColor>> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, null));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<List<VMPlateColor>> subscriber = new ApiSubscriber<List<VMPlateColor>>(true, client) {

            @Override
            public void onSuccess(List<VMPlateColor> data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<List<VMPlateColor>>() {
            @Override
            public void onResult(ApiResult<List<VMPlateColor>> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getPlateColors(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }

    /**
    *@description  根据筛选条件筛选注册列表
    */

    public void getRegistration(Context context, AMGetRegistration equipmentInstallList,
                                final EquipmentInstallCallback<VMGetRegistrationResult> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallList));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<VMGetRegistrationResult> subscriber = new ApiSubscriber<VMGetRegistrationResult>(true, client) {

            @Override
            public void onSuccess(VMGetRegistrationResult data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<VMGetRegistrationResult>() {
            @Override
            public void onResult(ApiResult<VMGetRegistrationResult> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getRegistration(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }

    /**
     *@description  获取安装配置
     */

    public void getRegistrationAttConfig(Context context,AMRegistrationAttConfig equipmentInstallList,
                                         final RequestHolder.RequestCallback<List<VMEquipmentVehicleAttConfig>> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, equipmentInstallList));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);

        ApiSubscriber<List<VMEquipmentVehicleAttConfig>> subscriber = new ApiSubscriber<List<VMEquipmentVehicleAttConfig>>(true, client) {
            @Override
            public void onSuccess(List<VMEquipmentVehicleAttConfig> data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<List<VMEquipmentVehicleAttConfig>>() {
            @Override
            public void onResult(ApiResult<List<VMEquipmentVehicleAttConfig>> result) {
                if (callback != null) callback.onResult(EquipmentInstallRepository.this, result);
            }
        });
        subscriber.setFallbackListener(new FallbackListener() {
            @Override
            public void onFallback() {
                if (callback != null) callback.onStart(EquipmentInstallRepository.this);
            }
        });

        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getRegistrationAttConfig(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());

    }

    /**
     *@description  提交安装完成
     */
    public void completeInstall(Context context, AMInstallCompleted amInstallCompleted,
                                 final EquipmentInstallCallback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, amInstallCompleted));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void onSuccess(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .completeInstall(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }
    /**
     *@description  注册绑定终端
     */
    public void bindTerminal(Context context, AMRegistrationBindTerminal amRegistrationBindTerminal,
                                 final EquipmentInstallCallback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, amRegistrationBindTerminal));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void onSuccess(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .bindTerminal(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }

    /**
     *@description  快速查询
     */
    public void searchGlobal(Context context, AMGlobalSearch amGlobalSearch,
                                 final EquipmentInstallCallback<List<VMVagueSearch>> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, amGlobalSearch));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<List<VMVagueSearch>> subscriber = new ApiSubscriber<List<VMVagueSearch>>(true, client) {

            @Override
            public void onSuccess(List<VMVagueSearch> data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .globalSearch(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }

/**
*@description  提交安装单
*/
    public void submitInstall(Context context, AMEquipmentInstallSubmit amEquipmentInstallSubmit,
                             final EquipmentInstallCallback<VMEquipmentInstallList> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, amEquipmentInstallSubmit));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<VMEquipmentInstallList> subscriber = new ApiSubscriber<VMEquipmentInstallList>(client) {

            @Override
            public void onSuccess(VMEquipmentInstallList data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<VMEquipmentInstallList>() {
            @Override
            public void onResult(ApiResult<VMEquipmentInstallList> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .submitInstall(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());


    }

    /**
     *@description  修改安装单
     */
    public void updateInstall(Context context, AMEquipmentInstallUpdate amEquipmentInstallUpdate,
                              final EquipmentInstallCallback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest<>(context, amEquipmentInstallUpdate));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<String> subscriber = new ApiSubscriber<String>(client) {

            @Override
            public void onSuccess(String data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .updateInstall(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());
    }

    /**
    *@description  获取车辆属性配置
    */

    public void getVehicleAttConfig(Context context, AMVehicleAttConfig amVehicleAttConfig,
                                    final EquipmentInstallCallback<List<VMEquipmentVehicleAttConfig>> callback){

        String json = JSON.toJSONString(new ApiRequest<>(context, amVehicleAttConfig));
        a0_2 body = a0_2.d(u_2.c("application/json; charset=utf-8"), json);
        ApiSubscriber<List<VMEquipmentVehicleAttConfig>> subscriber = new ApiSubscriber<List<VMEquipmentVehicleAttConfig>>(true, client) {

            @Override
            public void onSuccess(List<VMEquipmentVehicleAttConfig> data) {
                if (callback != null) callback.onSuccess(EquipmentInstallRepository.this, data);
            }
        };
        subscriber.setCallback(new ResultCallback<List<VMEquipmentVehicleAttConfig>>() {
            @Override
            public void onResult(ApiResult<List<VMEquipmentVehicleAttConfig>> result) {
                if (callback != null) callback.onError(EquipmentInstallRepository.this, result);
            }
        });
        ServiceFactory.create("http://server.example:8219/",  EquipmentInstallApi.class)
                .getVehicleAttConfig(body)
                .k(b6.a_2.a())
                .l(b6.a_2.a())
                .c(m5.a_2.a())
                .i(subscriber.toSubscriber());



    }

    public interface EquipmentInstallCallback<T> {

        void onSuccess(EquipmentInstallRepository repository, T result);

        void onError(EquipmentInstallRepository repository, ApiResult<T> result);
    }



}
