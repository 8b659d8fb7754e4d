/*
 * Holds the result codes, SDK version string and server base addresses as non-final public
 * statics. Result codes reach merchant callbacks through PayResultVO.tranCode: "0000" for success,
 * "6666" for cancel, "9999" for generic failure and numbered "00xx" failures, of which AsyncHttp
 * uses 0002 and 0004.
 */
package com.icbc.ndf.jft.contants;

/**
 * 项目常量
 *
 */

public class Constants {

    public static String JFT_VERSION = "2.0.1";
    public static String JFT_PAY_SUCESS = "0000";//支付成功
    public static String JFT_PAY_ERROR_01 = "0001";  //支付失败
    public static String JFT_PAY_ERROR_02 = "0002";  //支付失败
    public static String JFT_PAY_ERROR_03 = "0003";  //支付失败
    public static String JFT_PAY_ERROR_04 = "0004";  //支付失败
    public static String JFT_PAY_ERROR_05 = "0005";  //支付失败
    public static String JFT_PAY_ERROR_06 = "0006";  //支付失败
    public static String JFT_PAY_ERROR_07 = "0007";  //支付失败
    public static String JFT_PAY_ERROR_10 = "0010";  //支付失败
    public static String JFT_PAY_FAIL = "9999";  //支付失败
    public static String JFT_PAY_CANCEL = "6666";  //支付取消
    public static String JFT_PAY_WX_MINIPROGRAM = "3333";  //微信小程序支付


    public static String JFT_SERVER_URL = "http://pay.example:9080";
    public static String JFT_SERVER_WALLETRURL = "http://pay.example:9080";

}
