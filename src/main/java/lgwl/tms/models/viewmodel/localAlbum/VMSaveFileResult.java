/*
 * Pairs a saved file's path with its byte count; the count is an int, so it can hold sizes only up
 * to Integer.MAX_VALUE bytes.
 */
package lgwl.tms.models.viewmodel.localAlbum;

public class VMSaveFileResult {

    private int fileByteCount;
    private String filePath;

    public int getFileByteCount() {
        return fileByteCount;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileByteCount(int fileByteCount) {
        this.fileByteCount = fileByteCount;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
