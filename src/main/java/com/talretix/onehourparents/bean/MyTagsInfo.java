/*
 * Serializable holder for two tag strings plus a boolean flag, each with a plain getter and
 * setter.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class MyTagsInfo implements Serializable {
    private String biaoQianMing;
    private String biaoQianId;

    public String getBiaoQianId() {
        return biaoQianId;
    }

    public void setBiaoQianId(String biaoQianId) {
        this.biaoQianId = biaoQianId;
    }

    public String getBiaoQianMing() {
        return biaoQianMing;
    }

    public void setBiaoQianMing(String biaoQianMing) {
        this.biaoQianMing = biaoQianMing;
    }

    /**
     * Starts as false. The field is not transient, so its current value is written along with the
     * two strings whenever the object is serialized.
     */
    private boolean chekBoxIsCheck;

    public boolean isChekBoxIsCheck() {
        return chekBoxIsCheck;
    }

    public void setChekBoxIsCheck(boolean chekBoxIsCheck) {
        this.chekBoxIsCheck = chekBoxIsCheck;
    }
}
