/*
 * Wraps a message, a code and a list of User entries. The getters return the stored references
 * unchanged, so the list returned is the same one that was set, and changes to it are shared.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class HuoQuQunLieBiaoResult {

    private String message;
    private String code;
    private List<User> list;

    public String getMessage() {
        return message;
    }

    public void setMessage(String mMessage) {
        message = mMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String mCode) {
        code = mCode;
    }

    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }
}
