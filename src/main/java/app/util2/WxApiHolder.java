/*
 * Keeps one WeChat Open SDK handle in a lazily created shared instance. register creates the
 * handle with the app id, registers it, and listens for the SDK's refresh broadcast. getApi
 * returns null until register has run.
 */
package app.util2;

import android.content.Context;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lgwl.tms.receiver.WXAPIReceiver;

public class WxApiHolder {

    public static WxApiHolder instance;

    public static WxApiHolder getInstance() {
        return instance != null ? instance : (instance = new WxApiHolder());
    }


    public IWXAPI api;

    public void register(Context context) {
        String appId = "YOUR_WECHAT_APP_ID";

        this.api = WXAPIFactory.createWXAPI(context, appId, true);
        this.api.registerApp(appId);
        // The receiver is registered on the given context and is not unregistered in this class.
        context.registerReceiver(new WXAPIReceiver(), new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    public IWXAPI getApi() {
        return api;
    }
}
