/*
 * Static toast helper. init must run before any show call, or every show silently does nothing.
 * The showMessage, showText and showToast variants all funnel into the two show methods, and the
 * int one resolves the resource to text first.
 */
package toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * App-wide toasts without a Context at the call: init keeps the application context, and every
 * show* posts Toast.makeText to the main looper.
 */
public final class ToastUtils2 {

    private static Context appContext;
    /**
     * -1 means no gravity was set, so toasts keep the system's default position.
     */
    private static int gravity = -1;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils2() {
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    public static void setGravity(int gravity) {
        ToastUtils2.gravity = gravity;
    }

    public static void show(final CharSequence text) {
        // A null text is dropped here instead of reaching Toast.makeText.
        if (appContext == null || text == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
                if (gravity != -1) {
                    // Only the gravity changes: the x offset becomes 0 and the toast's own y
                    // offset is kept.
                    toast.setGravity(gravity, 0, toast.getYOffset());
                }
                toast.show();
            }
        };
        // Toasts need a looper thread, so on the main thread the task runs at once; from any other
        // thread it is posted and the toast appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    public static void show(int resId) {
        if (appContext == null) {
            return;
        }
        show(appContext.getText(resId));
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
