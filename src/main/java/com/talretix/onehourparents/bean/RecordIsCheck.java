/*
 * A serializable pair of boolean flags, both false on construction, each read and written through
 * one getter and setter. The no-argument constructor only calls the Object constructor.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class RecordIsCheck implements Serializable{
    private boolean isCheck=false;
    private boolean errorCheck=false;
    public RecordIsCheck() {
        super();
    }


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isErrorCheck() {
        return errorCheck;
    }

    public void setErrorCheck(boolean errorCheck) {
        this.errorCheck = errorCheck;
    }
}
