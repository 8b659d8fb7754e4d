package app.remote;

import k5.d_2;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.path.VMPathPlayback;

import s9.o_2;

import z8.a0_2;

/**
 * Same call shape as VehicleService: one a0_2 body, ApiResult wrapped in d_2.
 */
public interface PathPlaybackService {
    // region 获取回放路径
    @o_2("MapService/GetHistoryPath")
    d_2<ApiResult<VMPathPlayback>> getHistoryPath(@s9.a_2 a0_2 body);
    //endregion
}
