/*
 * Picks the path to use for a selected media item: the compressed file's path when the item was
 * compressed, otherwise its real path.
 */
package app.util2;

import com.luck.picture.lib.entity.LocalMedia;

/*
    选择的图片路径
 */
public class MediaPathUtils {

    public static String getMediaPath(LocalMedia media) {
        if (media.isCompressed()) {
            // 压缩
            return media.getCompressPath();
        } else {
            // 原图
            return media.getRealPath();
        }
    }
}
