/*
 * Receives WeChat open SDK callbacks. onCreate and onNewIntent hand the launching intent to the
 * shared API's handleIntent with this activity as handler, which delivers requests to onReq and
 * responses to onResp.
 */
package lgwl.tms.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.util2.WxApiHolder;
import app.notice3.NoticeManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure while handling the first intent is only printed, and the activity stays open.
        try {
            Intent intent = getIntent();
            WxApiHolder.getInstance().getApi().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the latest intent when the activity is reused.
        setIntent(intent);
        WxApiHolder.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("111", "2222");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 19：打开小程序后返回的结果
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp response = (WXLaunchMiniProgram.Resp) baseResp;
            String extra = response.extMsg;

            // Passes the mini program's extMsg to NoticeManager, then closes; other response types
            // leave the activity open.
            NoticeManager.getInstance().sendNotice(extra);

            finish();
        }

    }
}
