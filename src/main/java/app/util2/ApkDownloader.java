/*
 * Fetches an update package through the system DownloadManager, or installs it at once when the
 * target file is already on disk. The target path is the app's external files directory plus
 * "/apk/" plus the file name taken from the URL. A repeat call for the same URL therefore finds
 * the earlier file and skips the download.
 */
package app.util2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import lgwl.tms.receiver.UpdateAppReceiver;

public class ApkDownloader {

    /**
     * Set only when a download is enqueued; installing an existing file leaves the previous value
     * in place.
     */
    public static long downloadId;//下载ID
    public static String apkPath;


    //使用系统下载器下载
    public static void downloadApk(Context context, String downloadUrl, String name) {
        if (TextUtils.isEmpty(downloadUrl))
            return;
        try {
            Uri uri = Uri.parse(downloadUrl);

            //获取系统下载服务
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            //创建下载请求
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 可见的
            request.setVisibleInDownloadsUi(true);
            // 设置下载标题
            request.setTitle(name);
            // Stored before the existence check, so it holds this call's path on both branches.
            apkPath = context.getExternalFilesDir("") + "/apk/" + FileUtils.getFileName(downloadUrl);
            if (FileUtils.exists2(apkPath)) {
                new UpdateAppReceiver().installApk(context, apkPath);
            } else {
                request.setDestinationUri(Uri.fromFile(new File(apkPath)));
                downloadId = manager.enqueue(request);
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS
                        , FileUtils.getFileName(downloadUrl));
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an enqueue error, is printed and swallowed,
            // and the caller gets no signal.
            e.printStackTrace();
        }
    }
}
