/*
 * Holds a lazily created singleton around the WeChat open SDK. register creates the IWXAPI,
 * registers the app id and listens for the SDK's refresh broadcast through WXAPIReceiver. getApi
 * returns null until register has run.
 */
package app.common;

import android.content.Context;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import lgwl.tms.receiver.WXAPIReceiver;

public class WeChatApi {


    public static WeChatApi instance;

    public IWXAPI api;

    public static WeChatApi getInstance() {
        if (instance == null) {
            instance = new WeChatApi();
        }
        return instance;
    }

    public void register(Context context) {

        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        context.registerReceiver(new WXAPIReceiver(),
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    public IWXAPI getApi() {
        return api;
    }
}
