/*
 * Serializable holder for one detail record plus its jingBiaoList, built from private fields whose
 * accessors store and return values unchanged. Most numeric fields are boxed (Integer, Long,
 * Double), so each can be null, while jiaGeQi and jiaGeZhi are kept as Strings. Nothing here
 * derives one field from another; for example, jiaGe and jiaGeQi or jiaGeZhi are each set
 * independently.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID, adding, removing or retyping fields changes the derived one and can
 * stop older serialized copies from loading.
 */
public class BountyDetailList implements Serializable {
    /**
     * Boxed Double: reading it into a double when unset throws NullPointerException, for example
     * double d = getJiaGe() on a fresh object.
     */
    private Double jiaGe;
    private String guoQiShiJian;
    private String ziYuanTuPian;
    private String ziYuanMiaoShu;
    private String ziYuanBiaoTi;
    /**
     * Integer, not int, so null means never set; unboxing it, as in switch
     * (getXuanShangLeiXing()), throws NullPointerException when it is null.
     */
    private Integer xuanShangLeiXing;
    private Integer ziYuanLeiXing;
    private String jingBiaoMiaoShu;
    private String zhongBiaoWoDeZiYuanId;
    private Integer piYueZhuangTai;
    private String zhongBiaoRenId;
    /**
     * A Long, while yueJuanTianShu is an Integer; both are boxed and null until set.
     */
    private Long yueJuanMiaoShu;
    private Integer yueJuanTianShu;
    private String woDeZiYuanId;

    /**
     * Kept as a String rather than a number, so comparisons against int values need parsing.
     */
    private String xueKe;
    private String yongHuId;//发布人id
    private String xueDuan;//教育阶段数值
    private String changJianShiJian;
    private String niCheng;
    /**
     * Boxed like zhuangTai below; compare with equals or after a null check, since == on two
     * Integers compares references outside the small cached range, so two Integers of 1000 can
     * differ under ==.
     */
    private Integer caoZuoBiaoZhi;
    private Integer zhuangTai;
    private String miaoShu;
    /**
     * Stored as text; any numeric use needs parsing, and Double.parseDouble throws on null or
     * non-numeric text.
     */
    private String jiaGeZhi;
    private String nianJi;
    private String biaoTi;
    private String jiaGeQi;
    private String touXiangUrl;
    /**
     * The list is serialized with this object, so every element and the list implementation itself
     * must be Serializable, or writeObject throws NotSerializableException.
     */
    private List<CompetitiveList> jingBiaoList;  //竞标集合

    public String getXueKe() {
        return xueKe;
    }

    public void setXueKe(String xueKe) {
        this.xueKe = xueKe;
    }

    public String getYongHuId() {
        return yongHuId;
    }

    public void setYongHuId(String yongHuId) {
        this.yongHuId = yongHuId;
    }

    public String getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(String xueDuan) {
        this.xueDuan = xueDuan;
    }

    public String getChangJianShiJian() {
        return changJianShiJian;
    }

    public void setChangJianShiJian(String changJianShiJian) {
        this.changJianShiJian = changJianShiJian;
    }

    public String getNiCheng() {
        return niCheng;
    }

    public void setNiCheng(String niCheng) {
        this.niCheng = niCheng;
    }

    /**
     * Returns the boxed value; callers assigning it to an int must handle null first.
     */
    public Integer getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(Integer zhuangTai) {
        this.zhuangTai = zhuangTai;
    }

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    public String getJiaGeZhi() {
        return jiaGeZhi;
    }


    public void setJiaGeZhi(String jiaGeZhi) {
        this.jiaGeZhi = jiaGeZhi;
    }

    public Integer getCaoZuoBiaoZhi() {
        return caoZuoBiaoZhi;
    }

    public void setCaoZuoBiaoZhi(Integer caoZuoBiaoZhi) {
        this.caoZuoBiaoZhi = caoZuoBiaoZhi;
    }

    public String getNianJi() {
        return nianJi;
    }

    public void setNianJi(String nianJi) {
        this.nianJi = nianJi;
    }

    public String getBiaoTi() {
        return biaoTi;
    }

    public void setBiaoTi(String biaoTi) {
        this.biaoTi = biaoTi;
    }

    public String getJiaGeQi() {
        return jiaGeQi;
    }

    public void setJiaGeQi(String jiaGeQi) {
        this.jiaGeQi = jiaGeQi;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null if
     * never set.
     */
    public List<CompetitiveList> getJingBiaoList() {
        return jingBiaoList;
    }

    /**
     * Keeps the caller's list reference without copying.
     */
    public void setJingBiaoList(List<CompetitiveList> jingBiaoList) {
        this.jingBiaoList = jingBiaoList;
    }

    public Double getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(Double jiaGe) {
        this.jiaGe = jiaGe;
    }

    public String getGuoQiShiJian() {
        return guoQiShiJian;
    }

    public void setGuoQiShiJian(String guoQiShiJian) {
        this.guoQiShiJian = guoQiShiJian;
    }

    public String getZiYuanTuPian() {
        return ziYuanTuPian;
    }

    public void setZiYuanTuPian(String ziYuanTuPian) {
        this.ziYuanTuPian = ziYuanTuPian;
    }

    public String getZiYuanMiaoShu() {
        return ziYuanMiaoShu;
    }

    public void setZiYuanMiaoShu(String ziYuanMiaoShu) {
        this.ziYuanMiaoShu = ziYuanMiaoShu;
    }

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    public Integer getXuanShangLeiXing() {
        return xuanShangLeiXing;
    }

    public void setXuanShangLeiXing(Integer xuanShangLeiXing) {
        this.xuanShangLeiXing = xuanShangLeiXing;
    }

    public Integer getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public String getJingBiaoMiaoShu() {
        return jingBiaoMiaoShu;
    }

    public void setJingBiaoMiaoShu(String jingBiaoMiaoShu) {
        this.jingBiaoMiaoShu = jingBiaoMiaoShu;
    }

    public String getZhongBiaoWoDeZiYuanId() {
        return zhongBiaoWoDeZiYuanId;
    }

    public void setZhongBiaoWoDeZiYuanId(String zhongBiaoWoDeZiYuanId) {
        this.zhongBiaoWoDeZiYuanId = zhongBiaoWoDeZiYuanId;
    }

    /**
     * Boxed Integer, so null and 0 are distinct states for callers to check.
     */
    public Integer getPiYueZhuangTai() {
        return piYueZhuangTai;
    }

    public void setPiYueZhuangTai(Integer piYueZhuangTai) {
        this.piYueZhuangTai = piYueZhuangTai;
    }

    public String getZhongBiaoRenId() {
        return zhongBiaoRenId;
    }

    public void setZhongBiaoRenId(String zhongBiaoRenId) {
        this.zhongBiaoRenId = zhongBiaoRenId;
    }

    public Long getYueJuanMiaoShu() {
        return yueJuanMiaoShu;
    }

    public void setYueJuanMiaoShu(Long yueJuanMiaoShu) {
        this.yueJuanMiaoShu = yueJuanMiaoShu;
    }

    public Integer getYueJuanTianShu() {
        return yueJuanTianShu;
    }

    public void setYueJuanTianShu(Integer yueJuanTianShu) {
        this.yueJuanTianShu = yueJuanTianShu;
    }

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public String getTouXiangUrl() {
        return touXiangUrl;
    }

    public void setTouXiangUrl(String touXiangUrl) {
        this.touXiangUrl = touXiangUrl;
    }

}
