/*
 * Carries a message, a code and a list of PraiseList entries through getters and setters. The
 * fields are package-private, so other classes in this package can also read or change them
 * directly.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class GetPariseResult {
    String message;
    String code;
    List<PraiseList> list;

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

    public List<PraiseList> getList() {
        return list;
    }

    public void setList(List<PraiseList> list) {
        this.list = list;
    }
}
