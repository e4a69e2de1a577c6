/*
 * Holds a response as five public String fields, status included.
 */
package com.talretix.onehourparents.bean;

public class ZuiXinVersionBean {

    public String code;
    public String message;

    public String status;//0对，1错

    public String statusDesc;

    public String zuiXinAppDiZhi;

}
