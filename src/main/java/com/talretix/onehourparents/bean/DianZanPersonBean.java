/*
 * Holds eight private String fields, each set and read through its own setter and getter with no
 * checking or conversion; an unset field reads as null.
 */
package com.talretix.onehourparents.bean;

public class DianZanPersonBean {
    private String dianZanShiJian;
    private String keTangBiJiId;
    private String ktbjzId;
    private String touXiangUrl;
    private String zhenShiXingMing;
    private String niCheng;
    private String zanYongHuId;
    /**
     * Independent of niCheng and zhenShiXingMing; nothing here falls back from one of them to
     * another.
     */
    private String qiTaYongHuMing;
    public String getQiTaYongHuMing() {
        return qiTaYongHuMing;
    }
    public void setQiTaYongHuMing(String qiTaYongHuMing) {
        this.qiTaYongHuMing = qiTaYongHuMing;
    }

    /**
     * Stored as given with no parsing, so any format passes through unchanged.
     */
    public void setDianZanShiJian(String dianZanShiJian) {
        this.dianZanShiJian = dianZanShiJian;
    }
    public void setZhenShiXingMing(String zhenShiXingMing) {
        this.zhenShiXingMing = zhenShiXingMing;
    }
    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }
    /**
     * Stored as given, with no check that it is non-empty.
     */
    public void setZanYongHuId(String zanYongHuId) {
        this.zanYongHuId = zanYongHuId;
    }

    public void setKtbjzId(String ktbjzId) {
        this.ktbjzId = ktbjzId;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    public void setKeTangBiJiId(String keTangBiJiId) {
        this.keTangBiJiId = keTangBiJiId;
    }

    /**
     * Returns null until setDianZanShiJian runs.
     */
    public String getDianZanShiJian() {
        return dianZanShiJian;
    }

    public String getZhenShiXingMing() {
        return zhenShiXingMing;
    }
    public String getNiCheng() {
        return niCheng;
    }
    public String getZanYongHuId() {
        return zanYongHuId;
    }

    public String getKtbjzId() {
        return ktbjzId;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public String getKeTangBiJiId() {
        return keTangBiJiId;
    }

}
