/*
 * Locates and fills the app's photo cache and offers small helpers used alongside it. Paths are
 * built top-down: getCacheRoot picks a cache dir, getPhotoCacheDir adds photoCache, and
 * getThumbnailDir and getOriginalDir add t and o. Each level is created if missing, so a caller
 * only asks for the deepest dir. saveImageFile re-encodes an image into a new timestamped file
 * there, and the remaining helpers publish a file to the media store, read and compare the app
 * version, and test doubles for near-zero.
 */
package app.util2;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;

public class PhotoCacheUtils {

    /** 创建路径及文件 */
    public static String createPhotoPath(Context context){
        // The name is the current time in milliseconds; only the directory is created here, not
        // the file.
        return getThumbnailDir(context) + "/"  + System.currentTimeMillis() + ".jpg";
    }
    /** 图片保存目录 */
    public static String getPhotoCacheDir(Context context){
        String path = getCacheRoot(context)+"/photoCache";
        File file = new File(path);
        // mkdir makes a single level, which works because getCacheRoot's dir already exists.
        if(!file.exists()){
            file.mkdir();
        }
        return path;
    }

    /** 图片缩略图 */
    public static String getThumbnailDir(Context context){
        String path = getPhotoCacheDir(context)+"/t";
        File file = new File(path);
        if(!file.exists()){
            file.mkdir();
        }
        return path;
    }
    /** 图片原图 */
    public static String getOriginalDir(Context context){
        String path = getPhotoCacheDir(context)+"/o";
        File file = new File(path);
        if(!file.exists()){
            file.mkdir();
        }
        return path;
    }

    public static String getCacheRoot(Context context) {
        String cachePath;
        // External cache is used when storage is mounted or built in, with internal cache as
        // fallback when getExternalCacheDir returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File file = context.getExternalCacheDir();
            cachePath = file != null ? file.getPath() : context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }
    public static Uri insertImageToMedia(Context context, String filePath) {//filePath : 绝对路径
        ContentValues values = new ContentValues();
        // The media store takes the name and type; the file's bytes go to the row it answers.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(filePath).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream. An IOException is
            // logged and the uri of the inserted row is still returned.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    // 获取软件版本名
    public static String getVersionName(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when looking up the package info throws.
        return "0.0.0.0";
    }

    public static boolean isZero(double zoom) {
        double alpha = 0.01;
        // Tolerance 0.01: 0.005 and -0.009 count as zero, while 0.01 does not.
        return Math.abs(zoom - 0) < alpha;
    }

    public static boolean bothZero(double a, double b) {
        return isZero(a) && isZero(b);
    }


    // 判断当前版本（versionName的形式是：2.12.0.1）是否旧于给出的版本
    public static boolean isVersionOlder(Context context, String otherVersion) {
        String me = getVersionName(context);
        if (me.equals(otherVersion)) {
            return false;
        }
        String[] meParts = me.split("\\.");
        String[] otherParts = otherVersion.split("\\.");
        int start = 0;
        int length = meParts.length > otherParts.length ? meParts.length : otherParts.length;
        for (int i = start; i < length; i++) {
            if (meParts.length > i && otherParts.length > i) {
                if (Integer.parseInt(meParts[i]) < Integer.parseInt(otherParts[i])) {
                    return true;
                } else if (Integer.parseInt(meParts[i]) > Integer.parseInt(otherParts[i])) {
                    return false;
                }
            } else if (otherParts.length > i) {
                if (Integer.parseInt(otherParts[i]) == 0) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    //图片文件旋转、压缩后另存
    public static VMSaveFileResult saveImageFile(Context context,String path, boolean isExt) {
        // Decodes the file, turns it upright by its EXIF rotation, compresses it and saves it to a
        // new thumbnail-dir path. Any exception is logged and null is returned.
        VMSaveFileResult fileResult = null;
        try {
            String realPath = createPhotoPath(context);
            Bitmap bitmap;
            try (InputStream is = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            int rotation = ImageUtils.getExifRotation(path);
            bitmap = ImageUtils.rotateBitmap(bitmap, rotation);
            bitmap = ImageUtils.compressBitmap(bitmap);
            fileResult = ImageUtils.saveBitmap(context,bitmap, realPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileResult;
    }

}
