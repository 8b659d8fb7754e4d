/*
 * Hands every WebView download to the system: the URL is opened with an ACTION_VIEW intent from
 * host.a instead of being downloaded in place.
 */
package app.dialog3;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.widget.h_2;

public class WebDownloadListener implements DownloadListener {
    public final h_2 host;

    public WebDownloadListener(h_2 host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when host.a is not an Activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Errors such as a null URL or no app able to handle the intent are swallowed
            // silently.
            host.a.startActivity(intent);
        } catch (Throwable tr) {
        }
    }
}
