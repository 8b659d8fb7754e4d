package app.util2;

import java.util.Map;

import app.api.ApiService;
import app.net.ApiCallback;
import app.net.UploadRequestBody;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.models.viewmodel.image.VMCGWLUploadResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import z8.a0_2;
import z8.u_2;
import z8.v_2;

/**
 * File upload tool classes.
 */
public class FileUploader {
    /**
     * 上传文件到指定接口路径
     */
    public static void uploadCgwlFile(VMUploadFile vmUploadFile,
                          Map<String, a0_2> params,
                          String deviceId,
                          String serverUrl,
                          String interfacePath,
                          ApiCallback<ApiResult<VMCGWLUploadResult>> callback) {
        // A service is created for serverUrl on every call. The part is named "file" here, while
        // the other methods send "fliename" as written.
        ApiService service = ServiceFactory.create(serverUrl, ApiService.class);

        a0_2 requestBody = a0_2.c(u_2.c(vmUploadFile.mediaType), vmUploadFile.file);
        // The same callback goes both to the body wrapper and to the call.
        UploadRequestBody uploadBody = new UploadRequestBody<>(requestBody, callback);
        v_2.b_2 data = v_2.b_2.d("file", vmUploadFile.file.getName(), uploadBody);
        try {
            // Exceptions thrown while building or starting the call go to callback.onResult with a
            // null result, so callers see one error path.
            service.uploadCgwlFile(interfacePath, data, params, deviceId).D(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult(null, ex);
        }
    }
    /**
     * 上传文件，有参数时一并提交
     */
    public static void uploadFile(
            VMUploadFile vmUploadFile,
            String url,
            Map<String, a0_2> params,
            ApiCallback<ApiResult<VMUploadResult>> callback) {
        ApiService service = ServiceFactory.create(url, ApiService.class);

        a0_2 requestBody = a0_2.c(u_2.c(vmUploadFile.mediaType), vmUploadFile.file);
        UploadRequestBody uploadBody = new UploadRequestBody<>(requestBody, callback);
        v_2.b_2 data = v_2.b_2.d("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            (params != null ? service.uploadFileWithParams(data, params) : service.uploadFile(data)).D(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult(null, ex);
        }
    }

    public static void uploadFileWithFields(
            VMUploadFile vmUploadFile,
            Map<String, a0_2> map,
            String url,
            ApiCallback<ApiResult<VMUploadResult>> callback) {
        ApiService service = ServiceFactory.create(url, ApiService.class);

        a0_2 requestBody = a0_2.c(u_2.c(vmUploadFile.mediaType), vmUploadFile.file);
        UploadRequestBody uploadBody = new UploadRequestBody<>(requestBody, callback);

        v_2.b_2 data = v_2.b_2.d("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            service.uploadFileWithFields(data, map).D(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult(null, ex);
        }
    }

    public static void uploadSingleFile(
            VMUploadFile vmUploadFile,
            String url,
            ApiCallback<ApiResult<VMUploadResult>> callback) {
        ApiService service = ServiceFactory.create(url, ApiService.class);

        a0_2 requestBody = a0_2.c(u_2.c(vmUploadFile.mediaType), vmUploadFile.file);
        UploadRequestBody uploadBody = new UploadRequestBody<>(requestBody, callback);

        v_2.b_2 data = v_2.b_2.d("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            service.uploadSingleFile(data).D(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult(null, ex);
        }
    }

    public static void uploadPlainFile(
            VMUploadFile vmUploadFile,
            String url,
            Map<String, a0_2> params,
            ApiCallback<ApiResult<VMUploadResult>> callback) {
        ApiService service = ServiceFactory.create(url, ApiService.class);

        a0_2 requestBody = a0_2.c(u_2.c(vmUploadFile.mediaType), vmUploadFile.file);
        if(params != null && params.size() > 0) {
            a0_2.d(u_2.c("application/json; charset=utf-8"),params.toString());
        }
        UploadRequestBody uploadBody = new UploadRequestBody<>(requestBody, callback);
        v_2.b_2 data = v_2.b_2.d("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            service.uploadPlainFile(data).D(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult(null, ex);
        }
    }

    public static void uploadFileWithForm(
            VMUploadFile vmUploadFile,
            String url,
            Map<String, a0_2> map,
            ApiCallback<ApiResult<VMUploadResult>> callback) {
        ApiService service = ServiceFactory.create(url, ApiService.class);
        a0_2 requestBody = a0_2.c(u_2.c(vmUploadFile.mediaType), vmUploadFile.file);
        UploadRequestBody uploadBody = new UploadRequestBody<>(requestBody, callback);
        v_2.b_2 data = v_2.b_2.d("fliename", vmUploadFile.file.getName(), uploadBody);
        try {
            service.uploadFileWithForm(data, map).D(callback);
        }catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult(null, ex);
        }
    }


    public static a0_2 createTextBody(String value) {
        // The media type carries no charset parameter.
        return a0_2.d(u_2.c("text/plain"), value);
    }

    public static a0_2 createJsonBody(String value) {
        // The media type carries no charset parameter, unlike the one used in uploadPlainFile.
        return a0_2.d(u_2.c("application/json"), value);
    }

    // Get Media Type Name.
    public static String getMediaType(int style) {
        // Styles 0 to 3 map to the types below; any other style returns null.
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
