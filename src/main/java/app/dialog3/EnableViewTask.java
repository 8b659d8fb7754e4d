/*
 * Re-enables a given view when run, so the enable step can be posted to a handler or view queue.
 */
package app.dialog3;

import android.view.View;

import com.alipay.sdk.widget.c_2;

public class EnableViewTask implements Runnable {
    public final c_2 host;
    public final View view;

    public EnableViewTask(c_2 host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
