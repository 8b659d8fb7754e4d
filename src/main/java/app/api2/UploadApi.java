package app.api2;

import j.a0;
import j.v;

import java.util.Map;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.viewmodel.image.VMCGWLUploadResult;
import lgwl.tms.models.viewmodel.image.VMUploadResult;

import m.q.h_2;
import m.q.j_2;
import m.q.m_2;
import m.q.o;
import m.q.p;
import m.q.u;

/**
 * uploadSecretFile and uploadSecretDocument share one path and signature, so a change to that path
 * affects both. uploadCgwlFile has no fixed path: the target comes from its url argument, the
 * authentication value is named blade-auth, and it alone returns VMCGWLUploadResult.
 */
public interface UploadApi {

    /**
     *app上传加密文件
     */
    @j_2
    @m_2("FileService/SecretFileUpload")
    m.b_2<ApiResult<VMUploadResult>> uploadSecretFile(@o v.b_2 file);

    /**
     * app上传图片
     */
    @j_2
    @m_2("FileService/PictureFileUpload")
    m.b_2<ApiResult<VMUploadResult>> uploadPicture(@o v.b_2 file, @p Map<String, a0> reqParams);

    /**
     *app上传文件到指定地址
     */
    @j_2
    @m_2()
    m.b_2<ApiResult<VMCGWLUploadResult>> uploadCgwlFile(@u String url, @o v.b_2 file,
                                                        @h_2(value = "blade-auth") String authentication);

    /**
     * app上传加密文件
     */
    @j_2
    @m_2("FileService/SecretFileUpload")
    m.b_2<ApiResult<VMUploadResult>> uploadSecretDocument( @o v.b_2 file);

    /**
     * 上传图片,文件
     */
    @j_2
    @m_2("FileService/FileUpload")
    m.b_2<ApiResult<VMUploadResult>> uploadFile(@o v.b_2 file, @p Map<String, a0> params);

}
