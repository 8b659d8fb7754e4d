/*
 * Sends one file as a multipart upload through the UploadApi that ServiceFactory builds for a base
 * url. Each method wraps the file in a RequestBody of its mediaType, then in a
 * ProgressRequestBody, names the part and enqueues one endpoint call asynchronously. Methods
 * differ in the part's field name, the endpoint and whether form fields go along. The helpers at
 * the end build field bodies and map style codes to media types.
 */
package app.util2;

import java.util.Map;

import app.api2.UploadApi;
import app.network.progress.ProgressCallback;
import app.network.progress.ProgressRequestBody;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.models.viewmodel.image.VMCGWLUploadResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * File upload tool classes.
 */
public class FileUploader {
    /**
     * 上传文件到指定接口路径
     */
    public static void uploadCgwlFile(VMUploadFile vmUploadFile,
                          Map<String, RequestBody> params,
                          String deviceId,
                          String serverUrl,
                          String interfacePath,
                          ProgressCallback<ApiResult<VMCGWLUploadResult>> callback) {
        // Only this method names the part "file" and passes interfacePath and deviceId to the
        // endpoint; every other upload method uses "fliename".
        UploadApi service = ServiceFactory.create(serverUrl, UploadApi.class);

        // OkHttp's MediaType.parse returns null for a malformed type string, and the body is then
        // built without a content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse(vmUploadFile.mediaType), vmUploadFile.file);
        // The same callback goes to the body, for write progress, and to enqueue, for the
        // response.
        ProgressRequestBody uploadBody = new ProgressRequestBody<>(requestBody, callback);
        MultipartBody.Part data = MultipartBody.Part.createFormData("file", vmUploadFile.file.getName(), uploadBody);
        try {
            // Exceptions thrown while building or starting the call go to callback.onFailure with a
            // null call, so callers see one error path.
            service.uploadCgwlFile(interfacePath, data, params, deviceId).enqueue(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure(null, ex);
        }
    }
    /**
     * 上传文件，有参数时一并提交
     */
    public static void uploadFile(
            VMUploadFile vmUploadFile,
            String url,
            Map<String, RequestBody> params,
            ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi service = ServiceFactory.create(url, UploadApi.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse(vmUploadFile.mediaType), vmUploadFile.file);
        ProgressRequestBody uploadBody = new ProgressRequestBody<>(requestBody, callback);
        MultipartBody.Part data = MultipartBody.Part.createFormData("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            (params != null ? service.uploadFile(data, params) : service.uploadSecretFile(data)).enqueue(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure(null, ex);
        }
    }

    public static void uploadFileWithFields(
            VMUploadFile vmUploadFile,
            Map<String, RequestBody> map,
            String url,
            ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi service = ServiceFactory.create(url, UploadApi.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse(vmUploadFile.mediaType), vmUploadFile.file);
        ProgressRequestBody uploadBody = new ProgressRequestBody<>(requestBody, callback);

        MultipartBody.Part data = MultipartBody.Part.createFormData("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            // Same request shape as uploadFileWithForm, but sent through the uploadPicture
            // endpoint.
            service.uploadPicture(data, map).enqueue(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure(null, ex);
        }
    }

    public static void uploadSingleFile(
            VMUploadFile vmUploadFile,
            String url,
            ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi service = ServiceFactory.create(url, UploadApi.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse(vmUploadFile.mediaType), vmUploadFile.file);
        ProgressRequestBody uploadBody = new ProgressRequestBody<>(requestBody, callback);

        MultipartBody.Part data = MultipartBody.Part.createFormData("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            // Only the file part is sent; no form fields go with it.
            service.uploadSecretFile(data).enqueue(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure(null, ex);
        }
    }

    public static void uploadPlainFile(
            VMUploadFile vmUploadFile,
            String url,
            Map<String, RequestBody> params,
            ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi service = ServiceFactory.create(url, UploadApi.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse(vmUploadFile.mediaType), vmUploadFile.file);
        if(params != null && params.size() > 0) {
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params.toString());
        }
        ProgressRequestBody uploadBody = new ProgressRequestBody<>(requestBody, callback);
        MultipartBody.Part data = MultipartBody.Part.createFormData("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            service.uploadSecretDocument(data).enqueue(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure(null, ex);
        }
    }

    public static void uploadFileWithForm(
            VMUploadFile vmUploadFile,
            String url,
            Map<String, RequestBody> map,
            ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi service = ServiceFactory.create(url, UploadApi.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse(vmUploadFile.mediaType), vmUploadFile.file);
        ProgressRequestBody uploadBody = new ProgressRequestBody<>(requestBody, callback);
        MultipartBody.Part data = MultipartBody.Part.createFormData("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            // The map is passed to the uploadFile endpoint as given, with no null check to choose
            // another endpoint.
            service.uploadFile(data, map).enqueue(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onFailure(null, ex);
        }
    }


    public static RequestBody createTextBody(String value) {
        // Wraps a string as a text/plain body, suited to a value in the field maps taken by the
        // upload methods.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static RequestBody createJsonBody(String value) {
        // JSON counterpart of createTextBody; the media type carries no charset parameter.
        return RequestBody.create(MediaType.parse("application/json"), value);
    }

    // Get Media Type Name.
    public static String getMediaType(int style) {
        // Style codes: 0 multipart/form-data, 1 PNG, 2 JPEG, 3 HTML; any other code returns null,
        // which callers then hand to MediaType.parse.
        String mediaType = null;
        switch (style) {
            case 0: {
                mediaType = "multipart/form-data";
                break;
            } case 1: {
                mediaType = "image/png";
                break;
            } case 2: {
                mediaType = "image/jpeg";
                break;
            } case 3: {
                mediaType = "text/html";
                break;
            } default: {
                break;
            }
        }
        return mediaType;
    }
}
