/*
 * Calls finish on host.a when run, so that call can be posted to a thread's message queue.
 */
package app.dialog3;

import com.alipay.sdk.widget.j_2;

public class FinishActivityTask implements Runnable {
    public final j_2 host;

    public FinishActivityTask(j_2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.a.finish();
    }
}
