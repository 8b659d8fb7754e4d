/*
 * Manages Glide's image caches: clears the memory and disk caches, reports the size of Glide's
 * default disk cache directory, and finds the file cached for a URL. getInstance lazily creates
 * one shared instance, which holds no state, so every method behaves the same on any instance.
 */
package app.common;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

import app.cache.DataCacheKey;
import app.cache.Sha256KeyCache;

public class ImageCacheManager {
    public static ImageCacheManager instance;

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    public ImageCacheManager() {
        super();
    }

    public void clearDiskCache(final Context context, final CacheClearedListener listener) {
        try {
            // Glide requires clearMemory on the main thread and clearDiskCache off it. On the main
            // thread both run, the disk part on a new thread that also calls the listener. Off the
            // main thread only the disk cache is cleared and the listener is never called.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        if (listener != null) {
                            listener.onCacheCleared();
                        }
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getCacheSize(Context context) {
        try {
            // "image_manager_disk_cache" is the directory name Glide uses for its default internal
            // disk cache; any failure returns an empty string.
            long dataSize = getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));

            return formatSize(dataSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * A missing directory makes listFiles return null; the resulting exception is caught and the
     * sum so far is returned.
     */
    public final long getFolderSize(File file){
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++)
            {
                if (fileList[i].isDirectory())
                {
                    size = size + getFolderSize(fileList[i]);

                }else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 until the value drops below the next unit: 512 gives "512.0Byte", 1536 gives
     * "1.50KB". A BigDecimal built from Double.toString rounds half up on the printed decimal
     * digits.
     */
    public static String formatSize(double size) {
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
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * Builds a DataCacheKey from the URL wrapped in GlideUrl with an empty signature and hashes it
     * with Sha256KeyCache. It opens a DiskLruCache over Glide's photo cache directory with version
     * 1, one value per entry and a 250 MiB cap, returns the entry's first file and closes the
     * cache in finally. A missing entry or an IOException gives null.
     */
    public File getCachedImageFile(Context context, String url) {

        DataCacheKey dataCacheKey = new DataCacheKey(
                new GlideUrl(url), EmptySignature.obtain());
        Sha256KeyCache sha256KeyCache = new Sha256KeyCache();
        String safeKey = sha256KeyCache.digestOf(dataCacheKey);

        DiskLruCache cacheWrapper = null;
        try {
            cacheWrapper = DiskLruCache.open(Glide.getPhotoCacheDir(context), 1, 1, 250 * 1024 * 1024);
            DiskLruCache.Value wr = cacheWrapper.get(safeKey);
            if (wr != null) {
                return wr.getFile(0);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (cacheWrapper != null) {
                try {
                    cacheWrapper.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    public interface CacheClearedListener {
        void onCacheCleared();
    }
}
