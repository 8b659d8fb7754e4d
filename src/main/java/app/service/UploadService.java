package app.service;

import java.util.Map;

import app.callback.ApiCallback;
import app.util2.FileUploader;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import z8.a0_2;

public class UploadService {
    public static void upload(VMUploadFile model, boolean bolTokenExsit, Map<String, a0_2> paramsTable, ApiCallback<ApiResult<VMUploadResult>> callback) {
        if (bolTokenExsit) {
            FileUploader.uploadMultipart(model, "", paramsTable, callback);
        } else {
            FileUploader.uploadJson(model, "", paramsTable, callback);
        }
    }
}
