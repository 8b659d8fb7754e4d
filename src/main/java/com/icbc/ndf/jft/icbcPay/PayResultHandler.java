/*
 * Receives the outcome of a payment SDK call. The launching Intent goes to PaySdkApi.dispatch with
 * this activity as the listener, and the SDK calls back onResp or onErr. Each callback builds a
 * PayResultVO holding a result code and the payMethod read from the PhoneApplication singleton. It
 * reports that object through the static PayUtils.callBack and then closes this activity. Success
 * and failure also close PayActivity through its static finishPayActivity, while cancel leaves it
 * open.
 */
package com.icbc.ndf.jft.icbcPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.R;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.icbc.ndf.jft.utils.DialogUtils;
import com.icbc.ndf.jft.utils.PayUtils;

import app.payment.res.PayResponseListener;
import app.payment.res.PaySdkApi;
import app.payment.res.model.PayError;
import app.payment.res.model.PayResponse;

public class PayResultHandler extends Activity implements PayResponseListener {

    public TextView result_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_handler_layout);
        result_text = (TextView) findViewById(R.id.pay_result);
        Log.i("paySDK", "new ICBCPAPIFactory() ------ ");
        Log.i("paySDK", "createICBCAPI()  ------  ");
        PaySdkApi.getInstance().dispatch(getIntent(), this);
    }

    @Override
    public void onErr(PayError payError) {
        Log.i("paySDK", "onErr() ...... ");
        Log.i("TAG", "APP页面工银e支付===onErr");
        PayResultVO payResultVO = new PayResultVO();
        payResultVO.tranCode = Constants.JFT_PAY_FAIL;
        payResultVO.payMethod = PhoneApplication.getInstance().payMethod;
        PayUtils.callBack.onError(payResultVO);
        finish();
        PayActivity.finishPayActivity();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new result Intent, which is then dispatched the
        // same way as in onCreate, so a result delivered to an already running instance is still
        // handled.
        setIntent(intent);
        PaySdkApi.getInstance().dispatch(intent, this);
    }

    @Override
    public void onResp(PayResponse payResponse) {
        Log.i("paySDK", "onResp() ...... ");
        Log.i("TAG", "APP页面工银e支付===onResp");
        // Status "1" is success and "4" is cancel; any other value, for example "2", falls to the
        // failure branch.
        final String status = payResponse.getStatus();             //返回状态 1 成功 4 取消 其他失败
        String message = payResponse.getMessage();                 //返回描述
        String extra = payResponse.getExtra();
        PayResultVO payResultVO = new PayResultVO();
        payResultVO.payMethod = PhoneApplication.getInstance().payMethod;
        if (status.equals("1")) {  //成功
            DialogUtils.hideProgressDialog(PayActivity.progressDialog);
            payResultVO.tranCode = Constants.JFT_PAY_SUCESS;
            PayUtils.callBack.onSuccess(payResultVO);
            finish();
            PayActivity.finishPayActivity();
        } else if (status.equals("4")) {//取消
            // Cancel reports through onError like failure, but with the cancel code, and it does
            // not call finishPayActivity.
            payResultVO.tranCode = Constants.JFT_PAY_CANCEL;
            PayUtils.callBack.onError(payResultVO);
            DialogUtils.hideProgressDialog(PayActivity.progressDialog);
            finish();
        } else { //失败
            DialogUtils.hideProgressDialog(PayActivity.progressDialog);
            payResultVO.tranCode = Constants.JFT_PAY_FAIL;
            PayUtils.callBack.onError(payResultVO);
            finish();
            PayActivity.finishPayActivity();
        }
    }
}
