// Stand-in for OpenCV's Android part (org.opencv.android, Android AAR only): loads the native
// library of the served JVM build org.openpnp:opencv (nu.pattern.OpenCV.loadLocally) so that the
// core classes (Mat, Imgproc, ...) work here.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public final class OpenCVLoader {
    private static Boolean loaded;

    private OpenCVLoader() {
    }

    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                Log.e("OpenCVLoader", "OpenCV native library not loaded", e);
                loaded = false;
            }
        }
        return loaded;
    }

    /** There is no OpenCV Manager: loads the same library and reports through the callback. */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        // The callback fires at once on the caller's thread, unlike OpenCV's initAsync, which
        // reports later through OpenCV Manager.
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
