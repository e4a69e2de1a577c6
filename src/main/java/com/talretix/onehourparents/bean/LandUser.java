/*
 * Holds one user as public String fields that also have getters and setters, so code can reach the
 * same storage either directly or through the accessors. The two constructors differ only in
 * whether yongHuMing is set. The class is Serializable, so instances can go through Java
 * serialization as long as the field layout stays compatible.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;

public class LandUser implements Serializable {


    /**
     * Java serialization checks this value, so changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Because the fields are public, a direct write skips the setters, but both routes change the
     * same field.
     */
    public String yongHuId;
    public String dianHua;
    public String jiFen;
    public String niCheng;
    public String touXiangUrl;
    public String yongHuBianHao;
    public String dianZiYouXiang;
    public String zhenShiXingMin;
    public String ruankoUserName;
    public String yongHuMing;


    /**
     * The arguments are not in field declaration order: dianHua comes first and yongHuId seventh.
     * Since all nine are Strings, a swapped argument still compiles. yongHuMing stays null.
     */
    public LandUser(String dianHua, String dianZiYouXiang, String jiFen, String niCheng, String touXiangUrl, String yongHuBianHao, String yongHuId, String zhenShiXingMin, String ruankoUserName) {
        super();
        this.dianHua = dianHua;
        this.dianZiYouXiang = dianZiYouXiang;
        this.jiFen = jiFen;
        this.niCheng = niCheng;
        this.touXiangUrl = touXiangUrl;
        this.yongHuBianHao = yongHuBianHao;
        this.yongHuId = yongHuId;
        this.zhenShiXingMin = zhenShiXingMin;
        this.ruankoUserName = ruankoUserName;
    }

    /**
     * Same order as the nine-argument constructor, with yongHuMing added last.
     */
    public LandUser(String dianHua, String dianZiYouXiang, String jiFen, String niCheng, String touXiangUrl, String yongHuBianHao, String yongHuId, String zhenShiXingMin, String ruankoUserName, String yongHuMing) {
        super();
        this.dianHua = dianHua;
        this.dianZiYouXiang = dianZiYouXiang;
        this.jiFen = jiFen;
        this.niCheng = niCheng;
        this.touXiangUrl = touXiangUrl;
        this.yongHuBianHao = yongHuBianHao;
        this.yongHuId = yongHuId;
        this.zhenShiXingMin = zhenShiXingMin;
        this.ruankoUserName = ruankoUserName;
        this.yongHuMing = yongHuMing;
    }

    /**
     * yongHuMing has no getter or setter, so it is set only through the ten-argument constructor
     * or the public field.
     */
    public String getDianHua() {
        return dianHua;
    }

    public void setDianHua(String dianHua) {
        this.dianHua = dianHua;
    }

    public String getDianZiYouXiang() {
        return dianZiYouXiang;
    }

    public void setDianZiYouXiang(String dianZiYouXiang) {
        this.dianZiYouXiang = dianZiYouXiang;
    }

    public String getJiFen() {
        return jiFen;
    }

    public void setJiFen(String jiFen) {
        this.jiFen = jiFen;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

    public String getYongHuBianHao() {
        return yongHuBianHao;
    }

    public void setYongHuBianHao(String yongHuBianHao) {
        this.yongHuBianHao = yongHuBianHao;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getZhenShiXingMin() {
        return zhenShiXingMin;
    }

    public void setZhenShiXingMin(String zhenShiXingMin) {
        this.zhenShiXingMin = zhenShiXingMin;
    }

    public String getRuankoUserName() {
        return ruankoUserName;
    }

    public void setRuankoUserName(String ruankoUserName) {
        this.ruankoUserName = ruankoUserName;
    }


}
