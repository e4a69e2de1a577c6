/*
 * Serializable holder of three independent String fields with plain accessors; no setter touches
 * another field.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class BiaoQianInfo implements Serializable {
    private String biaoQianMingCheng;
    private String biaoQianId;

    public String getBiaoQianMingCheng() {
        return biaoQianMingCheng;
    }

    public void setBiaoQianMingCheng(String biaoQianMingCheng) {
        this.biaoQianMingCheng = biaoQianMingCheng;
    }

    public String getBiaoQianId() {
        return biaoQianId;
    }

    public void setBiaoQianId(String biaoQianId) {
        this.biaoQianId = biaoQianId;
    }

    /**
     * Declared after the accessors but still an ordinary field; nothing keeps it in step with
     * biaoQianMingCheng.
     */
    private String mingCheng;

    public String getMingCheng() {
        return mingCheng;
    }

    public void setMingCheng(String mingCheng) {
        this.mingCheng = mingCheng;
    }
}
