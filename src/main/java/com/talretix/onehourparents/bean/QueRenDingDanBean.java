/*
 * Three public string fields, all null until assigned, with no methods.
 */
package com.talretix.onehourparents.bean;

public class QueRenDingDanBean {
    public String message;
    public String code;
    public String dingDanId;
}
