/*
 * Mutable holder for one followed course; each field has a plain getter and setter, and nothing is
 * checked or derived.
 */
package com.talretix.weidianstudent.bean;

/** A followed course. state is set by the list screen: 0 normal, 1 editing, 2 chosen for removal. */
public class AttentionCourseBean {
    private String cId;
    private String cName;
    private String avatar;
    /**
     * int, so an unset primeState reads as 0.
     */
    private int primeState;
    /**
     * distrctStr and juli are Strings that stay null until set, so display code has to handle
     * null.
     */
    private String distrctStr;
    private String juli;
    private String oName;
    /**
     * score, price and disCount are doubles that default to 0.0, so a missing value cannot be told
     * from a real zero.
     */
    private double score;
    private double price;
    private double disCount;
    /**
     * int defaulting to 0 when unset.
     */
    private int baoMingShu;
    /**
     * Starts at 0 by Java default, so a new bean begins in the normal state, outside editing.
     */
    private int state;

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPrimeState() {
        return primeState;
    }

    public void setPrimeState(int primeState) {
        this.primeState = primeState;
    }

    public String getDistrctStr() {
        return distrctStr;
    }

    public void setDistrctStr(String distrctStr) {
        this.distrctStr = distrctStr;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getOName() {
        return oName;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDisCount() {
        return disCount;
    }

    public void setDisCount(double disCount) {
        this.disCount = disCount;
    }

    public int getBaoMingShu() {
        return baoMingShu;
    }

    public void setBaoMingShu(int baoMingShu) {
        this.baoMingShu = baoMingShu;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
