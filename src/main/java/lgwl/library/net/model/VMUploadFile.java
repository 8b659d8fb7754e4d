package lgwl.library.net.model;

import java.io.File;

/**
 * 文件上传
 */
public class VMUploadFile {
    /**
     * 文件类型
     */
    public String mediaType;
    /**
     * 文件名称
     */
    public String fileName;
    /**
     * 文件
     */
    public File file;
    /**
     * 断点续传开始位置
     */
    public long statrPos;
}
