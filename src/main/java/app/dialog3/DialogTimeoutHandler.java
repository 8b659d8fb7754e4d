/*
 * Looper-bound handler that turns every message it receives into a call to holder.onTimeout.
 */
package app.dialog3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DialogTimeoutHandler extends Handler {
    public final DialogHolder holder;

    public DialogTimeoutHandler(DialogHolder holder, Looper looper) {
        super(looper);
        this.holder = holder;
    }

    @Override
    public void dispatchMessage(Message msg) {
        holder.onTimeout();
    }
}
