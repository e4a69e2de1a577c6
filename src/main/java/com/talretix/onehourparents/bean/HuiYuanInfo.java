/*
 * A Serializable record of String, int and list fields, each reached through a getter and a setter
 * that store or return the value unchanged. Nothing here links or converts between fields, so
 * keeping related values consistent is up to callers. Five fields are package-private, which lets
 * same-package code bypass the accessors.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

public class HuiYuanInfo implements Serializable {

    /**
     * Java serialization writes every non-transient field, and no serialVersionUID is declared
     * here. Adding, removing or retyping a member therefore changes the computed serialVersionUID,
     * and instances serialized before the change can no longer be read back.
     */
    private String huiYuanId;

    String huiYuanMiaoShu;
    String pinDaoIds;
    private String huiYuanTuPian;
    /**
     * daoQiShiJian is an int while guoQiShiJian is a String. They are separate fields, so setting
     * one leaves the other unchanged and no conversion happens between them.
     */
    private int daoQiShiJian;
    private int huoQuBiaoZhi;
    String huiYuanMing;
    private String huiYuanMingCheng;
    String pinDaoNames;
    /**
     * yong_hu_id and yongHuId are distinct fields with their own accessors, so a value set through
     * one accessor is not visible through the other.
     */
    private String yong_hu_id;
    /**
     * The setter and getter share the caller's list reference, so later changes to that list show
     * up here. Serializing an instance also needs the list and each PinDaoInfo in it to be
     * serializable.
     */
    private List<PinDaoInfo> pinDaoList;
    private String yongHuNiCheng;
    private String yongHuId;
    private String guoQiShiJian;
    private int shanChuBiaoZhi;
    private String huiYuanYongHuId;
    private int zhuangTai;
    /**
     * Int fields such as this one default to 0 when never set, and callers cannot tell that apart
     * from an explicit 0.
     */
    int gouMaiBiaoZhi;


    public void setHuiYuanId(String huiYuanId) {
        this.huiYuanId = huiYuanId;
    }

    public void setHuiYuanMiaoShu(String huiYuanMiaoShu) {
        this.huiYuanMiaoShu = huiYuanMiaoShu;
    }

    public void setPinDaoIds(String pinDaoIds) {
        this.pinDaoIds = pinDaoIds;
    }

    public void setHuiYuanTuPian(String huiYuanTuPian) {
        this.huiYuanTuPian = huiYuanTuPian;
    }

    public void setDaoQiShiJian(int daoQiShiJian) {
        this.daoQiShiJian = daoQiShiJian;
    }

    public void setHuoQuBiaoZhi(int huoQuBiaoZhi) {
        this.huoQuBiaoZhi = huoQuBiaoZhi;
    }

    public void setHuiYuanMing(String huiYuanMing) {
        this.huiYuanMing = huiYuanMing;
    }

    public void setPinDaoNames(String pinDaoNames) {
        this.pinDaoNames = pinDaoNames;
    }

    public void setYong_hu_id(String yong_hu_id) {
        this.yong_hu_id = yong_hu_id;
    }

    public void setPinDaoList(List<PinDaoInfo> pinDaoList) {
        this.pinDaoList = pinDaoList;
    }

    public String getHuiYuanId() {
        return huiYuanId;
    }

    public String getHuiYuanMiaoShu() {
        return huiYuanMiaoShu;
    }

    public String getPinDaoIds() {
        return pinDaoIds;
    }

    public String getHuiYuanTuPian() {
        return huiYuanTuPian;
    }

    public int getDaoQiShiJian() {
        return daoQiShiJian;
    }

    public int getHuoQuBiaoZhi() {
        return huoQuBiaoZhi;
    }

    public String getHuiYuanMing() {
        return huiYuanMing;
    }

    public String getPinDaoNames() {
        return pinDaoNames;
    }

    public String getYong_hu_id() {
        return yong_hu_id;
    }

    public List<PinDaoInfo> getPinDaoList() {
        return pinDaoList;
    }

    public String getYongHuNiCheng() {
        return yongHuNiCheng;
    }

    public void setYongHuNiCheng(String yongHuNiCheng) {
        this.yongHuNiCheng = yongHuNiCheng;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getGuoQiShiJian() {
        return guoQiShiJian;
    }

    public void setGuoQiShiJian(String guoQiShiJian) {
        this.guoQiShiJian = guoQiShiJian;
    }

    public String getHuiYuanMingCheng() {
        return huiYuanMingCheng;
    }

    public void setHuiYuanMingCheng(String mHuiYuanMingCheng) {
        huiYuanMingCheng = mHuiYuanMingCheng;
    }
    public int getShanChuBiaoZhi() {
        return shanChuBiaoZhi;
    }
    public void setShanChuBiaoZhi(int shanChuBiaoZhi) {
        this.shanChuBiaoZhi = shanChuBiaoZhi;
    }

    public String getHuiYuanYongHuId() {
        return huiYuanYongHuId;
    }
    public void setHuiYuanYongHuId(String huiYuanYongHuId) {
        this.huiYuanYongHuId = huiYuanYongHuId;
    }

    public int getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(int mZhuangTai) {
        zhuangTai = mZhuangTai;
    }

    public int getGouMaiBiaoZhi() {
        return gouMaiBiaoZhi;
    }
    public void setGouMaiBiaoZhi(int gouMaiBiaoZhi) {
        this.gouMaiBiaoZhi = gouMaiBiaoZhi;
    }
}
