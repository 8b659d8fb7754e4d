// Stand-in for the ICBC "JFT" pay SDK (com.icbc.ndf.jft, not served): told how a payment ended.
package com.icbc.ndf.jft.utils;

import com.icbc.ndf.jft.contants.PayResultVO;

public interface OrderResultCallBack {
    void onSuccess(PayResultVO payResultVO);

    void onError(PayResultVO payResultVO);
}
