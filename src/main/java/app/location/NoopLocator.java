/*
 * Backend for the "baidu" channel whose methods do nothing, so that channel never delivers a
 * location.
 */
package app.location;

import android.content.Context;

public class NoopLocator {
    public Context context;

    public NoopLocator(Context context) {
        this.context = context;
    }

    public void stop() {
    }

    public void setMode(long mode) {
    }

    public void start() {
    }
}
