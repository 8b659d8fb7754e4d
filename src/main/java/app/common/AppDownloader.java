/*
 * Downloads an APK through the system DownloadManager, or installs it at once if a file of the
 * same name is already on disk. The target path is the external storage root when it is mounted,
 * otherwise the download cache directory, joined with the URL's last path segment. The path and
 * the enqueued download id are kept in the static fields, and every call overwrites both.
 */
package app.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import lgwl.tms.receiver.UpdateAppReceiver;

public class AppDownloader {
    public static long downloadId;
    public static String apkPath;

    public static void downloadApk(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            //创建请求
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.setTitle(fileName);


            File destination;

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                destination = new File(Environment.getExternalStorageDirectory().getPath());

            } else {
                destination = new File(Environment.getDownloadCacheDirectory().getPath());
            }

            // For a URL whose last segment is tms.apk, the path becomes "<storage root>/tms.apk";
            // a URL with no slash keeps its whole text as the name.
            apkPath = destination.getPath() + "/" + FileUtils.getFileName(url);

            if (apkPath != null && !apkPath.equals("") && FileUtils.fileExists(apkPath)) {
                UpdateAppReceiver receiver = new UpdateAppReceiver();
                receiver.installApk(context, apkPath);
            } else {
                //指定文件存放的目录
                request.setDestinationUri(Uri.fromFile(new File(apkPath)));

                downloadId = manager.enqueue(request);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

}
