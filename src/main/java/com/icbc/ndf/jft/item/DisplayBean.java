/*
 * Carries the data shown on the payment screen as public fields, with amounts kept as strings.
 */
package com.icbc.ndf.jft.item;

import java.util.ArrayList;

public class DisplayBean {
    public String payAmount;	//交易汇总付款金额
    public String discountAmount; //交易优惠金额
    public String realAmount;	//实付金额
    public String sandboxResult;    //沙箱结果
    public String sandboxMode; 	//是否是沙箱模式
    public String isJDAA;
    public ArrayList<PayItemBean> payTypeSupport;	//支持的支付方式
    public ArrayList<SubOrderDetail> subOrderDetails;	//合并支付子讯息
    public String outOrderId;        //商户订单号
    /**
     * MyAdapter shows discount tags only when this equals "01".
     */
    public String isDiscount;
    /**
     * URL-encoded text; MyAdapter decodes it as UTF-8 before showing it in the discount dialog.
     */
    public String couponDetail;

    public ArrayList<String> couponList;        //优惠信息

    public String subMerName;
    public String appBankUrl;
    public String payPaltformUrl;
    public String jftGetItemUrl;
    public String jftDiscountInfo;


}
