/*
 * Forwards a file upload to a shared uploader with a fixed server address and a null third
 * argument. Progress and the result arrive through the callback.
 */
package app.api;

import app.network.progress.ProgressCallback;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

public class FileUploader {

    public static void upload(VMUploadFile vmUploadFile,
                              ProgressCallback<ApiResult<VMUploadResult>> progressCallback) {
        app.common.FileUploader.uploadFileWithJsonParams(vmUploadFile, "http://api.example:8219/", null, progressCallback);
    }

}
