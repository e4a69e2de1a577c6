/*
 * Both int fields default to 0 when never set, so an unset value and zero look alike.
 */
package com.talretix.onehourparents.bean;

public class ReadCountBean {
    public int code;
    public int data;
    public String msg;
}
