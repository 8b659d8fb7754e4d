/*
 * Sends files as multipart POSTs and returns a retrofit2.Call instead of a Flowable, so callers
 * run execute or enqueue themselves, and each Call can run only once. Most methods target
 * FileService paths on the base URL. The two uploadCgwlFile overloads instead take a full URL
 * through @Url and pass the given value in a blade-auth header.
 */
package app.api2;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMCGWLUploadResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface UploadApi {

    /**
     *app上传加密文件
     */
    @Multipart
    @POST("FileService/SecretFileUpload")
    retrofit2.Call<ApiResult<VMUploadResult>> uploadSecretFile(@Part MultipartBody.Part file);

    /**
     * app上传图片
     */
    @Multipart
    @POST("FileService/PictureFileUpload")
    retrofit2.Call<ApiResult<VMUploadResult>> uploadPicture(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> reqParams);

    /**
     *app上传文件到指定地址
     */
    @Multipart
    @POST()
    retrofit2.Call<ApiResult<VMCGWLUploadResult>> uploadCgwlFile(@Url String url, @Part MultipartBody.Part file,
                                                        @Header(value = "blade-auth") String authentication);

    /**
     *app上传文件到指定地址, with text parts
     */
    @Multipart
    @POST()
    retrofit2.Call<ApiResult<VMCGWLUploadResult>> uploadCgwlFile(@Url String url, @Part MultipartBody.Part file,
                                                        @PartMap Map<String, RequestBody> params,
                                                        @Header(value = "blade-auth") String authentication);

    /**
     * app上传加密文件
     */
    @Multipart
    @POST("FileService/SecretFileUpload")
    retrofit2.Call<ApiResult<VMUploadResult>> uploadSecretDocument( @Part MultipartBody.Part file);

    /**
     * 上传图片,文件
     */
    @Multipart
    @POST("FileService/FileUpload")
    retrofit2.Call<ApiResult<VMUploadResult>> uploadFile(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

}
