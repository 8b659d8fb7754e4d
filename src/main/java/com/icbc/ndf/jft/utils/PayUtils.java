/*
 * Starts a payment by parsing a JSON order string and sending it to one of several channels,
 * picked by a two-digit payMethod code. Before dispatching, it saves the code in PhoneApplication,
 * so the asynchronous result handler can report which method produced the result. Most branches
 * hand control to a payment SDK or to another Activity and return at once. The "03" branch reports
 * its outcome through the static callBack and the progress dialog on PayActivity.
 */
package com.icbc.ndf.jft.utils;

import android.app.Activity;
import android.content.Intent;

import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.QianBaoActivity;
import com.icbc.ndf.jft.SucessActivity;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.payment.res.PayManager;
import app.payment.res.WapPayManager;
import app.payment.res.AppPayManager;
import app.payment.res.request.WapPayRequest;
import app.payment.res.request.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    /**
     * Must be assigned before an "03" payment returns, because onResp calls it without a null
     * check.
     */
    public static OrderResultCallBack callBack;


    /**
     * jsonObj carries the order fields. optString returns an empty string for any missing key, so
     * absent fields are passed on as "".
     */
    public static void gotoPay(String jsonObj, String payMethod, final Activity activity) {
        try {
            // Written before parsing, so payMethod is set even if the JSON then fails to parse.
            PhoneApplication.getInstance().payMethod = payMethod;
            JSONObject jsonObject = new JSONObject(jsonObj);
            String appId = jsonObject.optString("appid");
            String tranData = jsonObject.optString("tranData");
            String merSignMsg = jsonObject.optString("merSignMsg");
            String merCert = jsonObject.optString("merCert");
            String interfaceName = jsonObject.optString("interfaceName");
            String interfaceVersion = jsonObject.optString("interfaceVersion");
            String merSignAlg = jsonObject.optString("merSignAlg");
            // A code with no matching case does nothing. A null payMethod throws
            // NullPointerException, which the JSONException catch below does not handle.
            switch (payMethod) {
                // "09" opens a WeChat mini program named by the JSON's userName and path, using
                // the registered wxappId.
                case "09":
                    LogUtil.d("jsonObject:"+jsonObject);
                    // optInt returns 0 when the key is missing, which the inline note maps to the
                    // release build.
                    int miniprogramType = jsonObject.optInt("miniprogramType");//0-正式版;1-测试版;2-体验版;默认正式版
                    String path = jsonObject.optString("path");
                    String userName = jsonObject.optString("userName");   // 小程序原始ID
                    String wxAppId = jsonObject.optString("wxappId");
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
                    WXLaunchMiniProgram.Req WXReq = new WXLaunchMiniProgram.Req();
                    WXReq.userName = userName;
                    WXReq.path = path;
                    WXReq.miniprogramType = miniprogramType;
                    api.sendReq(WXReq);
                    break;
                case "02":
                    // "02" initializes AppPayManager with the order's appid before getInstance()
                    // is used, then pays with payType "23".
                    AppPayManager.init(activity.getApplicationContext(),appId);
                    PayRequest appPayRequest = new PayRequest();

                    appPayRequest.setInterfaceName(interfaceName);
                    appPayRequest.setInterfaceVersion(interfaceVersion);
                    appPayRequest.setTranData(tranData);
                    appPayRequest.setMerSignMsg(merSignMsg);
                    appPayRequest.setMerCert(merCert);
                    appPayRequest.setPayType("23");
                    appPayRequest.setMerSignAlg(merSignAlg);
                    AppPayManager.getInstance().pay(activity, appPayRequest);
                    break;
                case "03":
                    // "03" does no init step and uses payType "24". Unlike the other branches, it
                    // receives a result code through the callback below.
                    PayRequest appOpenRequest = new PayRequest();

                    appOpenRequest.setInterfaceName(interfaceName);
                    appOpenRequest.setInterfaceVersion(interfaceVersion);
                    appOpenRequest.setTranData(tranData);
                    appOpenRequest.setMerSignMsg(merSignMsg);
                    appOpenRequest.setMerCert(merCert);
                    appOpenRequest.setPayType("24");
                    appOpenRequest.setMerSignAlg(merSignAlg);
                    PayManager.getInstance().pay(activity, appOpenRequest, new PayManager.ResultCallback() {
                        @Override
                        public void onResp(String s) {
                            PayResultVO payResultVO = new PayResultVO();
                            payResultVO.payMethod = PhoneApplication.getInstance().payMethod;
                            // "9000" counts as success: the dialog is hidden, then the callback is
                            // notified, then PayActivity is finished.
                            if ("9000".equals(s)) {
                                DialogUtils.hideProgressDialog(PayActivity.progressDialog);
                                payResultVO.tranCode = Constants.JFT_PAY_SUCESS;
                                callBack.onSuccess(payResultVO);
                                PayActivity.finishPayActivity();
                            } else if ("6001".equals(s)) {
                                payResultVO.tranCode = Constants.JFT_PAY_CANCEL;
                                callBack.onError(payResultVO);
                                DialogUtils.hideProgressDialog(PayActivity.progressDialog);
                            } else {
                                DialogUtils.hideProgressDialog(PayActivity.progressDialog);
                                payResultVO.tranCode = Constants.JFT_PAY_FAIL;
                                callBack.onError(payResultVO);
                                PayActivity.finishPayActivity();
                            }
                        }
                    });
                    break;
                case "01":

                    WapPayRequest wappayRequest = new WapPayRequest();

                    // The WAP channel ignores the JSON's interfaceName and interfaceVersion and
                    // always sends these fixed values.
                    wappayRequest.setInterfaceName("ICBC_WAPB_THIRD");
                    wappayRequest.setInterfaceVersion("1.0.0.0");
                    wappayRequest.setTranData(tranData);
                    wappayRequest.setMerSignMsg(merSignMsg);
                    wappayRequest.setMerCert(merCert);
                    wappayRequest.setMerSignAlg(merSignAlg);
                    WapPayManager.getInstance().pay(activity,wappayRequest);
                    break;
                case "04":
                    // "04" passes the raw JSON and the wallet URL to QianBaoActivity. The result
                    // comes back to the caller's onActivityResult with request code 1234.
                    Intent  intent  = new Intent(activity, QianBaoActivity.class);
                    intent.putExtra("payJson",jsonObj);
                    intent.putExtra("payUrl", Constants.JFT_SERVER_WALLETRURL);

                    activity.startActivityForResult(intent,1234);
                    break;
                case "15":

                    // "15" passes the raw JSON to SucessActivity, using the same request code 1234
                    // as "04".
                    Intent  intent3  = new Intent(activity, SucessActivity.class);
                    intent3.putExtra("payJson",jsonObj);
                    activity.startActivityForResult(intent3,1234);
                    break;

            }
        } catch (JSONException e) {
            // Malformed JSON is only printed. No channel is started and callBack is never called.
            e.printStackTrace();
        }
    }
}
