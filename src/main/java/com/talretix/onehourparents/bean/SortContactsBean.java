/*
 * Holds one contact entry with five string fields, set together through the only constructor and
 * changed later through setters. Because that constructor is declared, Java adds no no-argument
 * constructor, and nothing here derives sortLetters from the other fields.
 */
package com.talretix.onehourparents.bean;

public class SortContactsBean {
    private String sortLetters;
    private String yongHuMing;

    private String touXiang;
    private String xianShiMing;
    private String shouJiHaoMa;

    public String getYongHuMing() {
        return yongHuMing;
    }

    public void setYongHuMing(String yongHuMing) {
        this.yongHuMing = yongHuMing;
    }

    public String getShouJiHaoMa() {
        return shouJiHaoMa;
    }

    public void setShouJiHaoMa(String shouJiHaoMa) {
        this.shouJiHaoMa = shouJiHaoMa;
    }

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles. The
     * order is sortLetters, yongHuMing, touXiang, xianShiMing, shouJiHaoMa.
     */
    public SortContactsBean(String sortLetters, String yongHuMing, String touXiang, String xianShiMing, String shouJiHaoMa) {
        this.sortLetters = sortLetters;
        this.yongHuMing = yongHuMing;
        this.touXiang = touXiang;
        this.xianShiMing = xianShiMing;
        this.shouJiHaoMa = shouJiHaoMa;
    }

    public String getXianShiMing() {
        return xianShiMing;
    }

    public void setXianShiMing(String xianShiMing) {
        this.xianShiMing = xianShiMing;
    }

    public String getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(String touXiang) {
        this.touXiang = touXiang;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
