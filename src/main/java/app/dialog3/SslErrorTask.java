/*
 * Posted when a WebView reports a certificate error, it shows a security warning whose buttons
 * lead to SslProceedListener or SslCancelListener.
 */
package app.dialog3;

import android.webkit.SslErrorHandler;

import com.alipay.sdk.widget.j_2;

public class SslErrorTask implements Runnable {
    public final j_2 host;
    public final SslErrorHandler handler;

    public SslErrorTask(j_2 host, SslErrorHandler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The dialog cannot be cancelled by back or an outside touch, so the handler is always
        // left to one of the two button listeners.
        DialogUtils.showDialog(host.a, "安全警告", "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？",
                "繼續", new SslProceedListener(this),
                "退出", new SslCancelListener(this));
    }
}
