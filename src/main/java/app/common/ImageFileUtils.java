/*
 * Groups unrelated static helpers: near-zero tests for doubles, a numeric comparison of dotted
 * version strings against the installed app version, MediaStore registration, and a photoCache
 * directory tree under the app cache. Each directory helper creates its level on demand, so
 * getTempDir and getOutputDir build photoCache first. saveImage ties these together: it decodes a
 * file, applies its EXIF rotation, compresses it and saves the result as a new JPEG in the temp
 * directory.
 */
package app.common;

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

import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;

public class ImageFileUtils {

    /**
     * True only within 0.01 of zero, so 0.009 gives true and −0.01 gives false because the bound
     * is strict.
     */
    public static boolean isZero(double param) {
        return Math.abs(param - 0.0) < 0.01;
    }

    public static boolean bothZero(double param1, double param2) {
        return isZero(param1) && isZero(param2);
    }

    /**
     * Compares the versions numerically segment by segment, and the first differing segment
     * decides. If the current version runs out of segments, an update counts only when an extra
     * target segment is nonzero. "1.2" vs "1.2.1" gives true, "1.2" vs "1.2.0" gives false, and
     * "1.10" vs "1.9" gives false. Non-numeric segments throw NumberFormatException.
     */
    public static boolean isUpdateAvailable(Context context, String needUpdateVsion) {
        String curVersion = getAppVersionName(context);
        if (curVersion.equals(needUpdateVsion)) {
            return false;
        } else {
            String[] curVersionArr = curVersion.split("\\.");
            String[] netVersionArr = needUpdateVsion.split("\\.");
            int len = curVersionArr.length > netVersionArr.length ? curVersionArr.length : netVersionArr.length;
            for (int i = 0; i < len; i++) {
                if ((curVersionArr.length > i) && (netVersionArr.length > i)) {
                    if (Integer.parseInt(curVersionArr[i]) < Integer.parseInt(netVersionArr[i])) {
                        return true;
                    } else if (Integer.parseInt(curVersionArr[i]) > Integer.parseInt(netVersionArr[i])) {
                        return false;
                    }
                } else {
                    if (netVersionArr.length > i && Integer.parseInt(netVersionArr[i]) != 0) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Names the file by the current time in milliseconds, so names are unique only to the
     * millisecond; the call also creates the directories.
     */
    public static String newPhotoPath(Context context) {
        String path = getTempDir(context) + "/" + System.currentTimeMillis() + ".jpg";
        return path;
    }

    /**
     * Registers the path with the media store through the DATA column and returns whatever the
     * resolver gives back.
     */
    public static Uri insertImage(Context context, String imagePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, imagePath);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri;
    }

    /**
     * 获取缓存目录
     */
    public static String getCacheRoot(Context context) {
        String cachePath;
        // Uses the external cache when storage is mounted or built in, and falls back to the
        // internal cache if the external directory is unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            cachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir()
                    .getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 获取缓存目录
     */
    public static String getPhotoCacheDir(Context context) {
        String dir = getCacheRoot(context) + "/photoCache";
        File file = new File(dir);
        // mkdir creates only this one level and its result is ignored, so the path is returned
        // even if creation failed.
        if (!file.exists()) file.mkdir();
        return dir;
    }

    public static String getTempDir(Context context) {
        String dir = getPhotoCacheDir(context) + "/t";
        File file = new File(dir);
        if (!file.exists()) file.mkdir();
        return dir;
    }

    public static String getOutputDir(Context context) {
        String dir = getPhotoCacheDir(context) + "/o";
        File file = new File(dir);
        if (!file.exists()) file.mkdir();
        return dir;
    }

    /**
     * Leaves the source file as it is and writes to a fresh temp path. Any exception along the way
     * yields null.
     */
    public static VMSaveFileResult saveImage(Context context, String filePath, boolean watermark) {
        VMSaveFileResult finalResult = null;
        try {

            String path = newPhotoPath(context);
            Bitmap bitmap;
            try (FileInputStream in = new FileInputStream(filePath)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            int degrees = ImageUtils.readExifRotation(filePath);
            bitmap = ImageUtils.rotateBitmap(bitmap, degrees);
            bitmap = ImageUtils.compressBitmap(bitmap);
            finalResult = ImageUtils.saveBitmapToFile(context, bitmap, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    public static String getAppVersionName(Context context) {
        // Returned when the package lookup throws.
        String versionName = "0.0.0.0";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
