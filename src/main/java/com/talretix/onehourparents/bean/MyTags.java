/*
 * Serializable holder for a code string, a message string and a list of MyTagsInfo, each stored
 * and returned unchanged.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is derived from the class structure. Adding
 * or removing fields changes it and breaks reading older serialized copies.
 */
public class MyTags implements Serializable{
    private String code;
    /**
     * Serialization writes this list as it stands. If the runtime List implementation is not
     * Serializable, writing a MyTags throws NotSerializableException.
     */
    private List<MyTagsInfo> list;
    private String message;


    public List<MyTagsInfo> getList() {
        return list;
    }

    public void setList(List<MyTagsInfo> list) {
        this.list = list;
    }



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

}
