/*
 * Carries one message string, set only by the constructor and read back through getMsg.
 */
package com.talretix.weidianstudent.bean;

public class CommentEvent {

    private String mMsg;

    public CommentEvent(String msg){
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
