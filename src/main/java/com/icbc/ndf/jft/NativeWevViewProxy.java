/*
 * Connects a WebView's page script to the native payment flow, holding the order JSON, the WebView
 * and the hosting Activity. The page reads the order through getOrderInfo. When it is done, it
 * calls closeResultPage with a JSON result, which is turned into a PayResultVO and reported
 * through the static PayUtils.callBack before the Activity is finished.
 */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.icbc.ndf.jft.utils.LogUtil;
import com.icbc.ndf.jft.utils.PayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeWevViewProxy{

    /**
     * Order JSON returned to the page unchanged by getOrderInfo.
     */
    public String payJson;

    public WebView webView;

    /**
     * Activity whose result is set on cancel and which is finished after a result is reported.
     */
    public Activity context;


    public NativeWevViewProxy(String payJson,WebView webView,Activity context) {
        this.payJson = payJson;
        this.webView = webView;
        this.context = context;
    }


    /**
     * A returnCode from "0" to "4" becomes a flag. Any other or missing code keeps -1, so no
     * callback fires but the Activity still finishes. Malformed JSON is only printed, and the
     * Activity stays open.
     */
    @JavascriptInterface
    public void closeResultPage(String jsonStr){

        LogUtil.d("closeResultPage"+jsonStr);
        try {
            JSONObject json = new JSONObject(jsonStr);
            PayResultVO payResultVO = new PayResultVO();
            String returnCode = json.optString("returnCode");
            payResultVO.walletRCode = returnCode;
            // Taken from the application singleton, not from the page's JSON.
            payResultVO.payMethod = PhoneApplication.getInstance().payMethod;
            int resultFlag = -1;
            switch (returnCode){
                case "0":
                    resultFlag = 0;//成功
                    break;

                case "1":
                    resultFlag = 1;//失败
                    break;

                case "2":
                    resultFlag = 2;//取消
                    break;

                case "3":
                    resultFlag = 3;
                    break;

                case "4":
                    resultFlag = 4;
                    break;

            }

            switch (resultFlag){
                case 0:
                    payResultVO.tranCode = Constants.JFT_PAY_SUCESS;
                    PayUtils.callBack.onSuccess(payResultVO);
                    break;

                case 1:
                    payResultVO.tranCode = Constants.JFT_PAY_FAIL;
                    PayUtils.callBack.onError(payResultVO);
                    break;

                case 2:
                    payResultVO.tranCode = Constants.JFT_PAY_CANCEL;
                    // Only the cancel path sets result code 666 before finishing.
                    context.setResult(666);
                    PayUtils.callBack.onError(payResultVO);
                    break;

                // Codes 3 and 4 are both reported as failures: for example, returnCode "4" gives
                // tranCode JFT_PAY_FAIL through onError.
                case 3:
                    //统一使用支付失败
                    payResultVO.tranCode = Constants.JFT_PAY_FAIL;
                    PayUtils.callBack.onError(payResultVO);
                    break;

                case 4:
                    //统一使用支付失败
                    payResultVO.tranCode = Constants.JFT_PAY_FAIL;
                    PayUtils.callBack.onError(payResultVO);
                    break;

            }

            // Reached for every flag, including -1.
            context.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 前端获取订单信息
     */
    @JavascriptInterface
    public String getOrderInfo(){
        return payJson;
    }
}
