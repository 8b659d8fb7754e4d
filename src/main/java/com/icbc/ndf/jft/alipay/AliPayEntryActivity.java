/*
 * Receives the external payment result and turns it into the SDK's merchant callback. onCreate and
 * onNewIntent both hand the current intent to PayResultDispatcher with this activity as the
 * PayResultListener whose onResp gets the result string; with no dispatcher, onCreate just closes.
 * onResp maps "9000" to JFT_PAY_SUCESS through onSuccess, "6001" to JFT_PAY_CANCEL and any other
 * value to JFT_PAY_FAIL through onError, hiding PayActivity's shared progressDialog in every
 * branch.
 */
package com.icbc.ndf.jft.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.R;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.icbc.ndf.jft.utils.DialogUtils;
import com.icbc.ndf.jft.utils.PayUtils;

import app.payment.res.PayResultDispatcher;
import app.payment.res.PayResultListener;

/**
 * 支付宝支付结果回调入口
 */

public class AliPayEntryActivity extends Activity implements PayResultListener {

    public TextView result_text;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_handler_layout);
        result_text = (TextView) findViewById(R.id.pay_result);
        if (PayResultDispatcher.getInstance() != null) {
            PayResultDispatcher.getInstance().handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest result intent when the existing instance is
        // relaunched.
        setIntent(intent);
        if (PayResultDispatcher.getInstance() != null) {
            PayResultDispatcher.getInstance().handleIntent(intent, this);
        }
    }

    //支付的回调
    @Override
    public void onResp(String resp) {
        PayResultVO resultVO = new PayResultVO();
        // The payment method comes from the PhoneApplication singleton, not from the response
        // string.
        resultVO.payMethod = PhoneApplication.getInstance().payMethod;
        if ("9000".equals(resp)) {
            DialogUtils.hideProgressDialog(PayActivity.progressDialog);
            resultVO.tranCode = Constants.JFT_PAY_SUCESS;
            PayUtils.callBack.onSuccess(resultVO);
            finish();
            PayActivity.finishPayActivity();
        } else if ("6001".equals(resp)) {
            resultVO.tranCode = Constants.JFT_PAY_CANCEL;
            PayUtils.callBack.onError(resultVO);
            DialogUtils.hideProgressDialog(PayActivity.progressDialog);
            finish();
        } else {
            DialogUtils.hideProgressDialog(PayActivity.progressDialog);
            resultVO.tranCode = Constants.JFT_PAY_FAIL;
            PayUtils.callBack.onError(resultVO);
            finish();
            PayActivity.finishPayActivity();
        }
    }
}
