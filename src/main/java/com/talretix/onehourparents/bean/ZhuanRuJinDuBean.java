/*
 * Holds one record as private fields reached through getters and setters; each setter stores its
 * argument unchanged and each getter returns it. Only chuLiZhuangTai is numeric, while jinE and
 * the time values are Strings, so callers must parse them before doing arithmetic or comparing
 * dates.
 */
package com.talretix.onehourparents.bean;

public class ZhuanRuJinDuBean {


    /**
     * studentName : 张三
     * jinE : 10
     * shenQingShiJian : 2017-10-12 18:56:39
     * chuLiZhuangTai : 0
     * schoolName : 扬州大学
     * chuLiZhongShiJian :
     */

    private String studentName;
    /**
     * A String although the sample shows 10, so amounts must be parsed before summing; for
     * example, Integer.parseInt("10") gives 10.
     */
    private String jinE;
    private String shenQingShiJian;
    /**
     * An int, so it reads 0 when unset, which is the same value the sample shows; an unset field
     * and a real 0 cannot be told apart.
     */
    private int chuLiZhuangTai;
    private String schoolName;
    private String chuLiZhongShiJian;
    private String jiGouDianHua;
    private String wanChengShiJian;

    public String getWanChengShiJian() {
        return wanChengShiJian;
    }

    public void setWanChengShiJian(String wanChengShiJian) {
        this.wanChengShiJian = wanChengShiJian;
    }

    public String getJiGouDianHua() {
        return jiGouDianHua;
    }

    public void setJiGouDianHua(String jiGouDianHua) {
        this.jiGouDianHua = jiGouDianHua;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setJinE(String jinE) {
        this.jinE = jinE;
    }

    public void setShenQingShiJian(String shenQingShiJian) {
        this.shenQingShiJian = shenQingShiJian;
    }

    public void setChuLiZhuangTai(int chuLiZhuangTai) {
        this.chuLiZhuangTai = chuLiZhuangTai;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setChuLiZhongShiJian(String chuLiZhongShiJian) {
        this.chuLiZhongShiJian = chuLiZhongShiJian;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getJinE() {
        return jinE;
    }

    public String getShenQingShiJian() {
        return shenQingShiJian;
    }

    public int getChuLiZhuangTai() {
        return chuLiZhuangTai;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getChuLiZhongShiJian() {
        return chuLiZhongShiJian;
    }
}
