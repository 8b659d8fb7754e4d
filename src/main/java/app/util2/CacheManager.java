/*
 * Wraps Glide's caches: clearing the memory and disk caches, finding the disk-cached file for an
 * image URL, and reporting the disk cache size as readable text. getCachedFile rebuilds Glide's
 * own data cache key so it can look entries up directly in Glide's DiskLruCache, and getCacheSize
 * sums the cache folder with getDirectorySize and formats the total with formatSize. A single
 * shared instance comes from getInstance.
 */
package app.util2;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;

public class CacheManager {
    //是否是单例模式
    public static CacheManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }


    /**
     * 在主线程中先清理内存缓存，再在子线程中清理磁盘缓存；否则直接清理磁盘缓存
     */
    public void clearCache(final Context context, final OnCacheClearedListener listener) {
        try {
            // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
            // split; the listener is called only on the main-thread path, and then from the
            // background thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        if (listener != null)
                            listener.onCleared();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public File getCachedFile(Context context, String imageUrl) {
        // The key is derived from the URL. When get finds nothing, or an IOException occurs, the
        // method returns null.
        // Glide's own data cache key (DataCacheKey, package-private): source URL then signature.
        final GlideUrl url = new GlideUrl(imageUrl);
        Key wrapper = new Key() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                url.updateDiskCacheKey(messageDigest);
                EmptySignature.obtain().updateDiskCacheKey(messageDigest);
            }
        };
        // The key's digest becomes the string name DiskLruCache stores entries under, so it must
        // match how Glide wrote them.
        String key = new SafeKeyGenerator().getSafeKey(wrapper);

        try {
            // Opened on Glide's photo cache directory with app version 1, one value per entry and
            // a 250 MiB limit, and closed right after the lookup; only the file path is used
            // afterwards.
            DiskLruCache diskCache = DiskLruCache.open(Glide.getPhotoCacheDir(context), 1, 1, 250 * 1024 * 1024);
            DiskLruCache.Value snapShot;
            try {
                snapShot = diskCache.get(key);
            } finally {
                diskCache.close();
            }
            if (snapShot != null) {
                File file = snapShot.getFile(0);
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取缓存大小
     *
     * @return CacheSize
     */
    public String getCacheSize(Context context) {
        try {
            // Sums Glide's default internal disk cache folder under the app cache directory; any
            // exception yields an empty string.
            File dir = new File(context.getCacheDir() + "/image_manager_disk_cache");

            return formatSize(getDirectorySize(dir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     */
    public final long getDirectorySize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a missing folder or a plain file; the resulting exception
            // is caught and the size so far, 0, is returned. Subfolders recurse, so each level
            // catches its own failures.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getDirectorySize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 转换文件大小
     *
     * @param size
     * @return Byte/KB/MB/GB/TB
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1: 1536 bytes
        // gives 1.5 and prints "1.50KB", while under 1024 bytes the raw double is printed, e.g.
        // "512.0Byte".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Values are rounded half up to two decimals; from 1024 GB on, everything is shown in TB.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * Callback for clearCache, invoked after the disk cache has been cleared.
     */
    public interface OnCacheClearedListener {
        void onCleared();
    }


}
