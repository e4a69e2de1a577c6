/*
 * Public-field holder for a result's code and message strings.
 */
package com.talretix.onehourparents.bean;

public class ResultBean {
    public String code;
    public String message;
}
