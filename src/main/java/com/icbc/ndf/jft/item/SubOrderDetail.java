/*
 * One sub-order's merchant name and amounts, all held as strings.
 */
package com.icbc.ndf.jft.item;

public class SubOrderDetail {
    public String amount;
    public String subMerName;
    public String realAmount;
    public String disCountAmount;
}
