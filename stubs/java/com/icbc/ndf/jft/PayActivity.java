// Stand-in for the ICBC "JFT" pay SDK's entry (com.icbc.ndf.jft.PayActivity, not served; it pays
// through ICBC's servers and wallet apps, which can't be had). Billing: every order answers unpaid
// (onError, tranCode "9999", no pay channel). Only a test's own call to setNextPaymentPaid may make
// the next order answer paid (onSuccess, tranCode "0000"). The answer comes on the main thread.
package com.icbc.ndf.jft;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;

public final class PayActivity {
    public static final String PAY_SUCCESS = "0000";
    public static final String PAY_FAIL = "9999";

    private static boolean nextPaymentPaid;

    private PayActivity() {
    }

    /** For tests only: the next order answers paid. */
    public static synchronized void setNextPaymentPaid(boolean paid) {
        nextPaymentPaid = paid;
    }

    /**
     * Ignores the activity and tranData and opens no payment screen; the answer is only posted to
     * the main thread.
     */
    public static void openPayActivity(Activity activity, String tranData, final OrderResultCallBack callBack) {
        final boolean paid;
        synchronized (PayActivity.class) {
            paid = nextPaymentPaid;
            nextPaymentPaid = false;
        }
        final PayResultVO result = new PayResultVO();
        result.tranCode = paid ? PAY_SUCCESS : PAY_FAIL;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callBack == null) {
                return;
            }
            if (paid) {
                callBack.onSuccess(result);
            } else {
                callBack.onError(result);
            }
        });
    }
}
