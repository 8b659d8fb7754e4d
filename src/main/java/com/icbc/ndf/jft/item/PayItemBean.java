package com.icbc.ndf.jft.item;

/**
 * Row model for MyAdapter. A new instance describes an unchecked e-pay ("01") row.
 */
public class PayItemBean {
    public boolean isChecked; //单选按钮 展示选中  true:设置对应的  checkBox展示为选中状态
    public String payMethodDict = "01";//付款方式代码  01：工行e支付  02：微信  03 ：支付宝    04：钱包
    public String payMethodText = "e支付"; //支付方式描述
    public String callFlag;
    public String requestUrl;//请求url
    public String isDefaultSelect;

}
