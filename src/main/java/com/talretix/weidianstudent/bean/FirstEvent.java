package com.talretix.weidianstudent.bean;

/** EventBus event posted when a comment was written. */
public class FirstEvent {
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
