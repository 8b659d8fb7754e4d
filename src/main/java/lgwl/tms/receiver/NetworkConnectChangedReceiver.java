/*
 * Broadcast receiver that, on every broadcast it receives, reads the active network from
 * ConnectivityManager and passes one of its two state strings to the single listener set through
 * setListener.
 */
package lgwl.tms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态变化广播: 连上时报 "NETWORK_STATE_CONNECT", 断开时报 "NETWORK_STATE_DISCONNECT".
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    public static final String NETWORK_STATE_CONNECT = "NETWORK_STATE_CONNECT";
    public static final String NETWORK_STATE_DISCONNECT = "NETWORK_STATE_DISCONNECT";

    public NetworkStateListener listener;

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, and a network that exists but is not
        // connected all count as disconnected; when no listener is set, the result is dropped.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        String state = info != null && info.isConnected() ? NETWORK_STATE_CONNECT : NETWORK_STATE_DISCONNECT;
        if (listener != null) {
            listener.onNetworkStateChanged(state);
        }
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(String state);
    }
}
