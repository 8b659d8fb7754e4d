/*
 * Handles download-complete broadcasts: when the finished id matches the one ApkDownloader
 * recorded and a path is set, it opens the system installer on that file through an ACTION_VIEW
 * intent.
 */
package lgwl.tms.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util2.ApkDownloader;

/**
 * 安装包下载完成后安装
 */
public class UpdateAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completions of other downloads are ignored; the -1 default for a missing id passes
            // only if ApkDownloader.downloadId holds that same value.
            if (id == ApkDownloader.downloadId && ApkDownloader.apkPath != null) {
                installApk(context, ApkDownloader.apkPath);
            }
        }
    }

    //安装
    public void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context here is not an activity, so starting one needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N a file Uri cannot be handed to another app, so a content Uri from the
        // app's FileProvider is used with read permission granted; older versions take the file
        // Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
