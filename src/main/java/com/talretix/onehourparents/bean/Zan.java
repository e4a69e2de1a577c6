/*
 * Holds two private Strings, zanYongHuId and touXiang, each read and written only through its
 * getter and setter; a field that is never set reads null.
 */
package com.talretix.onehourparents.bean;

public class Zan {

    private String zanYongHuId;
    private String touXiang;

    public String getZanYongHuId() {
        return zanYongHuId;
    }

    public void setZanYongHuId(String zanYongHuId) {
        this.zanYongHuId = zanYongHuId;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

	
	
	
}
