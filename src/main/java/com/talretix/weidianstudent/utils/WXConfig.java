/*
 * Static holders shared across the app for one payment result: trade number, total, wallet and
 * online amounts, and type.
 */
package com.talretix.weidianstudent.utils;

public class WXConfig {

    public static String bTradeNo;
    public static double bTotalMoney;//结果返回的订单总金额
    public static double bWalletPayment;//结果返回的订单钱包支付金额
    public static double bActualPayment;//结果返回的订单在线支付金额
    public static int bType;
}
