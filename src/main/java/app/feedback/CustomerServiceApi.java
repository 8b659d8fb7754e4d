/*
 * Retrofit service with one POST call that sends a request body built by the caller and emits the
 * contact-us groups through an RxJava Flowable.
 */
package app.feedback;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.me.AMContactUsGroup;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 功能描述: 客服接口
 **/
public interface CustomerServiceApi {

   @POST("ManageService/CustomerService")
   Flowable<ApiResult<List<AMContactUsGroup>>> fetchContactUsGroups(@Body RequestBody body);
}
