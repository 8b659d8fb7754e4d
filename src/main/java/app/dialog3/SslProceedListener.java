/*
 * Handles the continue button of the certificate warning. It calls j_2.s with true, records a
 * proceed event, tells the WebView's SslErrorHandler to go on loading and closes the dialog.
 */
package app.dialog3;

import android.content.DialogInterface;

import com.alipay.sdk.widget.j_2;

import app.stats.StatisticsLogger;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorTask sslTask;

    public SslProceedListener(SslErrorTask sslTask) {
        this.sslTask = sslTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        j_2.s(sslTask.host, true);
        StatisticsLogger.record("net", "SSLProceed", "2");
        // Proceed comes before dismiss, so the WebView load resumes even if closing the dialog
        // fails.
        sslTask.handler.proceed();
        dialog.dismiss();
    }
}
