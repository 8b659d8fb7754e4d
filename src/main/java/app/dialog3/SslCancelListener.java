/*
 * Handles the exit button of the certificate warning from SslErrorTask. It cancels the pending
 * WebView request, calls j_2.s with false, records a denial event, saves a newly created session
 * and finishes host.a.
 */
package app.dialog3;

import android.content.DialogInterface;

import com.alipay.sdk.widget.j_2;

import app.session.SessionStore;
import app.stats.StatisticsLogger;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorTask sslTask;

    public SslCancelListener(SslErrorTask sslTask) {
        this.sslTask = sslTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel is called first, so the waiting SslErrorHandler is released before host.a
        // finishes.
        sslTask.handler.cancel();
        j_2.s(sslTask.host, false);
        StatisticsLogger.record("net", "SSLDenied", "2");
        SessionStore.save(SessionStore.create());
        sslTask.host.a.finish();
    }
}
