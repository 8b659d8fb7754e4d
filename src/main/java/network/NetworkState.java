/*
 * Process-wide singleton whose isConnected looks up the application by reflection on every call,
 * so callers pass no Context.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network, read from Android's ConnectivityManager of the
 * running application.
 */
public class NetworkState {

    private static final NetworkState INSTANCE = new NetworkState();

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        Context context = currentApplication();
        ConnectivityManager manager = context != null ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    private static Context currentApplication() {
        try {
            // ActivityThread.currentApplication is reached by reflection; any failure, as on a
            // plain JVM without Android's runtime, yields null, which isConnected treats as not
            // connected.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
