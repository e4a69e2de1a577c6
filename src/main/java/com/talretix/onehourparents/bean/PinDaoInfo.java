/*
 * Holds three strings, each behind a getter and setter that store or return the value unchanged
 * with no checks. Every field is null until its setter runs, and the class can go through Java
 * serialization.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class PinDaoInfo implements Serializable {
    private String pinDaoTuPian;
    private String pinDaoMingCheng;
    private String pinDaoId;

    public void setPinDaoTuPian(String pinDaoTuPian) {
        this.pinDaoTuPian = pinDaoTuPian;
    }

    public void setPinDaoMingCheng(String pinDaoMingCheng) {
        this.pinDaoMingCheng = pinDaoMingCheng;
    }

    public void setPinDaoId(String pinDaoId) {
        this.pinDaoId = pinDaoId;
    }

    public String getPinDaoTuPian() {
        return pinDaoTuPian;
    }

    public String getPinDaoMingCheng() {
        return pinDaoMingCheng;
    }

    public String getPinDaoId() {
        return pinDaoId;
    }
}
