/*
 * Shows a finished order from the "payJson" intent extra and lets the user leave it. onCreate
 * parses the extra as JSON and passes it to initView, which binds the views, fills them from the
 * orderId, subMerName and orderTime keys and attaches two identical exit listeners. Each listener
 * builds a PayResultVO with JFT_PAY_SUCESS and payMethod "15", delivers it through
 * PayUtils.callBack.onError and finishes the activity, so PayUtils.callBack must already be set
 * when this screen opens.
 */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.PayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SucessActivity extends Activity {
    public Button bt_gotoshophome;
    public String payJson;
    /**
     * Despite its name, this view shows the order time, while tv_suoi shows the order id.
     */
    public TextView tv_suoid;
    public TextView tv_suoi;
    public TextView tv_sumername;
    public TextView tv_cp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sucessactivity);
        payJson = getIntent().getStringExtra("payJson");
        try {
            JSONObject jo = new JSONObject(payJson);
            initView(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView(JSONObject json) {
        bt_gotoshophome = (Button) findViewById(R.id.bt_gotoshophome);
        tv_suoid = (TextView) findViewById(R.id.tv_suoid);
        tv_suoi = (TextView) findViewById(R.id.tv_suoi);
        tv_sumername= (TextView) findViewById(R.id.tv_sumername);
        tv_cp= (TextView) findViewById(R.id.tv_cp);
        // optString gives empty text for a missing key instead of throwing, so an absent field
        // shows only its label prefix.
        String orderId = json.optString("orderId");
        String subMerName = json.optString("subMerName");
        String orderTime = json.optString("orderTime");
        tv_suoid.setText("交易时间:" + orderTime);
        tv_sumername.setText(subMerName+"");
        tv_suoi.setText("订单号:" + orderId);
        bt_gotoshophome.setOnClickListener(new View.OnClickListener() { //返回商户主页
            @Override
            public void onClick(View view) {
                PayResultVO resultVO = new PayResultVO();
                resultVO.tranCode = Constants.JFT_PAY_SUCESS;
                resultVO.payMethod = "15";
                PayUtils.callBack.onError(resultVO);
                SucessActivity.this.finish();
            }
        });

        // Reports the same result and exits the same way as the button above, so a change to one
        // report should be made in both.
        tv_cp.setOnClickListener(new View.OnClickListener() {//单击时提交支付状态给商户，并关闭当前页面
            @Override
            public void onClick(View v) {
                PayResultVO resultVO = new PayResultVO();
                resultVO.tranCode = Constants.JFT_PAY_SUCESS;
                resultVO.payMethod = "15";
                PayUtils.callBack.onError(resultVO);
                SucessActivity.this.finish();
            }
        });
    }

}
