/*
 * Chooses between two FileUploader entry points at the fixed base address and passes the model,
 * multipart parts and progress callback through unchanged.
 */
package app.service;

import java.util.Map;

import app.network.progress.ProgressCallback;
import app.util2.FileUploader;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import okhttp3.RequestBody;

public class UploadService {
    /**
     * A true bolTokenExsit selects uploadFile; false selects uploadPlainFile.
     */
    public static void upload(VMUploadFile model, boolean bolTokenExsit, Map<String, RequestBody> paramsTable, ProgressCallback<ApiResult<VMUploadResult>> callback) {
        if (bolTokenExsit) {
            FileUploader.uploadFile(model, "http://api.example:8219/", paramsTable, callback);
        } else {
            FileUploader.uploadPlainFile(model, "http://api.example:8219/", paramsTable, callback);
        }
    }
}
