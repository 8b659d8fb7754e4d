/*
 * Wraps four map queries around a MapApi service: the current phone location, vehicle positions,
 * vehicle search and one vehicle's position details. Every method wraps its AM* query and the
 * Context in an ApiRequest, serializes it with fastjson to a UTF-8 JSON body and builds a fresh
 * MapApi for the fixed base URL. It then subscribes, with the network work on the io scheduler and
 * delivery on the Android main thread. The ApiClient held in view goes both to the RequestHolder
 * base and to each ApiSubscriber. Results return only through PositionCallback, which passes this
 * api back alongside the data.
 */
package app.path;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.map.MapApi;
import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.path.AMCurrentLocation;
import lgwl.tms.models.apimodel.path.AMVehiclePosition;
import lgwl.tms.models.apimodel.path.AMVehiclePositionDetails;
import lgwl.tms.models.apimodel.path.AMVehicleSearch;
import lgwl.tms.models.viewmodel.path.VMCurrentLocation;
import lgwl.tms.models.viewmodel.path.VMVehiclePosition;
import lgwl.tms.models.viewmodel.path.VMVehiclePositionDetails;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 车辆定位相关的接口
 */
public class VehiclePositionApi extends RequestHolder {
    /**
     * Same ApiClient that was given to super; each ApiSubscriber below is built with it.
     */
    public ApiClient view;
    /**
     * The api argument lets one callback implementation tell which VehiclePositionApi produced the
     * result.
     */
    public interface PositionCallback<T> {
        void onResult(VehiclePositionApi api, T result);
    }

    public VehiclePositionApi(ApiClient view) {
        super(view);
        this.view = view;
    }

    /**
     * 定位当前手机
     */
    public void getCurrentLocation(Context context, AMCurrentLocation amData, boolean showLoading,
                                   PositionCallback<VMCurrentLocation> callback) {
        // showLoading is forwarded unchanged as the subscriber's first constructor argument below,
        // so the caller decides it per request.
        String json = JSON.toJSONString(new ApiRequest(context, amData));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        MapApi mapApi = ServiceFactory.create("http://api.logistics.example:8219/", MapApi.class);
        mapApi.positioning(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMCurrentLocation>(showLoading, view) {

                    @Override
                    public void accept(VMCurrentLocation data) {
                        if(callback != null)
                            callback.onResult(VehiclePositionApi.this, data);
                    }
                }.createSubscriber());
    }

    /**
     * 定位车辆
     */
    public void getVehiclePositions(Context context, AMVehiclePosition amData, boolean hideLoading,
                                    PositionCallback<List<VMVehiclePosition>> callback) {
        // The request body and the MapApi service are rebuilt on every call; nothing from a
        // previous call is reused.
        String json = JSON.toJSONString(new ApiRequest(context, amData));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        MapApi mapApi = ServiceFactory.create("http://api.logistics.example:8219/", MapApi.class);

        mapApi.getVehiclePositioning(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMVehiclePosition>>(!hideLoading, view) {
                    @Override
                    public void accept(List<VMVehiclePosition> data) {
                        // A null callback is accepted, and the decoded list is then dropped; a
                        // non-null callback receives the list exactly as decoded, with no
                        // filtering here.
                        if(callback != null)
                            callback.onResult(VehiclePositionApi.this, data);
                    }
                }.createSubscriber());
    }

    /**
     * 搜索车辆
     */
    public void searchVehicles(Context context, AMVehicleSearch amData,
                               PositionCallback<List<VMVagueSearch>> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, amData));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        MapApi mapApi = ServiceFactory.create("http://api.logistics.example:8219/", MapApi.class);

        // Search always passes true as the subscriber's first argument; callers cannot change it.
        mapApi.getVehicleSearchData(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<VMVagueSearch>>(true, view) {
                    @Override
                    public void accept(List<VMVagueSearch> data) {
                        if(callback != null)
                            callback.onResult(VehiclePositionApi.this, data);
                    }
                }.createSubscriber());
    }

    /**
     * 获取车辆位置详情
     */
    public void getVehiclePositionDetails(Context context, AMVehiclePositionDetails amData,
                                          PositionCallback<VMVehiclePositionDetails> callback) {
        // Unlike the other three methods, this one uses the ApiSubscriber constructor that takes
        // only view.
        String json = JSON.toJSONString(new ApiRequest(context, amData));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        MapApi mapApi = ServiceFactory.create("http://api.logistics.example:8219/", MapApi.class);

        mapApi.getVehiclePositioningDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMVehiclePositionDetails>(view) {
                    @Override
                    public void accept(VMVehiclePositionDetails data) {
                        // Delivered on the main thread because of observeOn, so the callback can
                        // update views directly.
                        if(callback != null)
                            callback.onResult(VehiclePositionApi.this, data);
                    }
                }.createSubscriber());
    }
}
