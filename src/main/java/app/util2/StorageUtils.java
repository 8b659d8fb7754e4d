/*
 * Chooses where photos are stored and names new ones. The fallback File under getFilesDir is only
 * a path; nothing here creates that folder.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * 本地照片存储目录与文件名
 */
public class StorageUtils {

    /**
     * 照片根目录: 应用外部存储下的 Pictures, 没有外部存储时用内部 files 目录.
     */
    public static String getBasePath(Context context) {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        return dir.getPath();
    }

    /**
     * 根据系统时间生成不重复的文件名 (不带扩展名).
     */
    public static String newFileName() {
        // Millisecond time, an underscore and the first 8 hex digits of a random UUID, such as
        // 1234567890123_3f2a9c1b, so two names made in the same millisecond still differ.
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }
}
