// Stand-in for the ICBC "JFT" pay SDK (com.icbc.ndf.jft, not served): the outcome of a payment.
package com.icbc.ndf.jft.contants;

public class PayResultVO {
    /** "0000" paid, "9999" failed, "6666" cancelled. */
    public String tranCode;
    /** The pay channel used; null when no channel was reached. */
    public String payMethod;
    public String walletRCode;
}
