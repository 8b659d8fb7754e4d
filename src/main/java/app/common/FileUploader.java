/*
 * Uploads a local file as one multipart part through Retrofit's UploadApi and reports upload
 * progress along the way. Each upload method builds a service with ServiceFactory and wraps the
 * file body in ProgressRequestBody so that bytes written are reported to the callback. It then
 * enqueues the call with that same callback, so progress, success and failure all reach one
 * object. The methods differ in the UploadApi endpoint they call, whether extra form fields travel
 * with the part, and the part's form name. Two small helpers build text/plain bodies and map
 * integer codes to MIME type strings.
 */
package app.common;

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

public class FileUploader {

    /**
     * Sends the file together with the params map, which uploadPicture receives as extra multipart
     * fields. The file goes under the form name "fliename", with its on-disk name as the filename.
     */
    public static void uploadFileToUrl(VMUploadFile vmFile, Map<String, RequestBody> params, String url, final ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi api = ServiceFactory.create(url, UploadApi.class);

        //构造全新的文件类型RequestBody
        RequestBody fileType = RequestBody.create(MediaType.parse(vmFile.mediaType), vmFile.file);
        //包装，支持上传进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileType, callback);
        //创建MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("fliename", vmFile.file.getName(), progressRequestBody);

        // Any exception thrown while the call is built or enqueued goes to callback.onFailure with
        // a null Call, so callers handle synchronous failures and network failures on the same
        // path.
        try {
            api.uploadPicture(part, params).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e);
        }
    }

    /**
     * Only the file part is passed to uploadSecretFile, under the form name "fliename".
     */
    public static void uploadFileWithJsonParams(VMUploadFile vmFile, String url, Map<String, String> jsonParams, final ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi api = ServiceFactory.create(url, UploadApi.class);

        // 构造全新的文件类型RequestBody
        RequestBody fileTypeBody = RequestBody.create(MediaType.parse(vmFile.mediaType), vmFile.file);
        if (jsonParams != null && jsonParams.size() > 0) {
            RequestBody regionBody  = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams.toString());
        }

        // 包装，支持上传进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileTypeBody, callback);
        // 创建MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("fliename", vmFile.file.getName(), progressRequestBody);
        try {
            api.uploadSecretFile(part).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e);
        }
    }

    /**
     * Has the same shape as uploadFileToUrl, but calls uploadFile with the params map as the extra
     * fields.
     */
    public static void uploadFileWithParams(VMUploadFile vmFile, String url, Map<String, RequestBody> params, final ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi api = ServiceFactory.create(url, UploadApi.class);

        // 构造全新的文件类型RequestBody
        RequestBody fileTypeBody = RequestBody.create(MediaType.parse(vmFile.mediaType), vmFile.file);
        // 包装，支持上传进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileTypeBody, callback);
        // 创建MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("fliename", vmFile.file.getName(), progressRequestBody);
        try {
            api.uploadFile(part, params).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e);
        }
    }

    /**
     * Sends the file part alone, with no extra fields, to uploadSecretDocument.
     */
    public static void uploadFile(VMUploadFile vmFile, String url, final ProgressCallback<ApiResult<VMUploadResult>> callback) {
        UploadApi api = ServiceFactory.create(url, UploadApi.class);

        // 构造全新的文件类型RequestBody
        RequestBody fileTypeBody = RequestBody.create(MediaType.parse(vmFile.mediaType), vmFile.file);
        // 包装，支持上传进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileTypeBody, callback);
        // 创建MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("fliename", vmFile.file.getName(), progressRequestBody);
        try {
            api.uploadSecretDocument(part).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e);
        }
    }


    /**
     * 上传文件到CG服务
     * */
    public static void uploadCgwlFile(VMUploadFile vmFile,String sourceType,String authToken,
                                      String url, final ProgressCallback<ApiResult<VMCGWLUploadResult>> callback) {
        // Unlike the other uploads, the part is named "file" and sourceType is sent alongside it.
        // The url argument goes to uploadCgwlFile on each call, while ServiceFactory receives
        // authToken.
        UploadApi api = ServiceFactory.create(authToken, UploadApi.class);
        // 构造全新的文件类型RequestBody
        RequestBody fileTypeBody = RequestBody.create(MediaType.parse(vmFile.mediaType), vmFile.file);
        // 包装，支持上传进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileTypeBody, callback);
        // 创建MultipartBody.Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", vmFile.file.getName(), progressRequestBody);
        try {
            api.uploadCgwlFile(url, part, sourceType).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(null, e);
        }
    }

    /**
     * Wraps a string as a text/plain body, usable as a value in the Map<String, RequestBody>
     * params taken by the uploads above.
     */
    public static RequestBody textRequestBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Maps codes 0 to 3 to multipart/form-data, image/png, image/jpeg and text/html. Any other
     * code, such as 4 or -1, leaves name unset and returns null.
     */
    public static String mediaTypeName(int type) {
        String name = null;
        switch (type) {
            case 0:
                name = "multipart/form-data";
                break;
            case 1:
                name = "image/png";
                break;
            case 2:
                name = "image/jpeg";
                break;
            case 3:
                name = "text/html";
                break;
        }
        return name;
    }
}
