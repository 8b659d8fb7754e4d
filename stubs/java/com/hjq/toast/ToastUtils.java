// Stand-in for getActivity's ToastUtils (com.hjq.toast, JitPack only, not served): shows a short
// android.widget.Toast on the main thread, with the application context kept by init (or, before
// init, the running application's context).
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Context context;
    private static IToastStyle style;

    private ToastUtils() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static void init(Application application, IToastStyle toastStyle) {
        init(application);
        style = toastStyle;
    }

    public static void setStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    public static void show(final CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        // Falls back to the running application when init was never called, where ToastUtils
        // throws until it is initialized.
        final Context appContext = context != null ? context : currentApplication();
        if (appContext == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        Runnable show = () -> {
            Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            IToastStyle s = style;
            // Only gravity and offsets are applied; the other style values are ignored, while
            // ToastUtils builds its toast view from them.
            if (s != null) {
                toast.setGravity(s.getGravity(), s.getXOffset(), s.getYOffset());
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
