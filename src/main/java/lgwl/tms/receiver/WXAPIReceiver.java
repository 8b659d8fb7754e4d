/*
 * When any broadcast arrives, registers the app ID with the API object that WxApiHolder shares.
 */
package lgwl.tms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util2.WxApiHolder;

public class WXAPIReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WxApiHolder.getInstance().getApi().registerApp("YOUR_WECHAT_APP_ID");
    }
}
