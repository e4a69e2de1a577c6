/*
 * Holds one resource entry as a plain data object, extending MarketResours with fields for users,
 * exam answering and marking, sharing and receiving, permission flags and an edit-mode checkbox
 * state. Most fields are package-private with a getter and setter. A few are public and used
 * directly: laiYuanBiaoZhi, xueShengId, xueShengXingMings, fenXiangHaoYouName and
 * ziYuanTuPianWeiZhi. The chuangJianShiJian accessors work on a field inherited from
 * MarketResours, and the zhiDingBiaoZhi pair overrides superclass methods. Values pass through
 * unchanged; nothing is computed.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.ArrayList;

// 我的资源
public class MyResc extends MarketResours{
    /**
     * These fields have no access modifier, so any class in the same package can read or write
     * them without the accessors. zhangTai is an Integer: getZhangTai returns null until it is
     * set, and unboxing that null into an int throws NullPointerException.
     */
    String woDeZiYuanId,shiYongRenId,shiYongRenNiCheng,shiYongRenTouXiang;
    Integer zhangTai;

    String token;
    // 试卷答题状态（0学生试卷未提交，1学生提交成功，2老师已批阅）
    int shiJuanDaTiZhuangTai;
    /**
     * The explicit false matches Java's default. Its accessors are isChangeDaTiZhuangTai() and
     * setChangeDaTiZhuangTai. The method can share the field's name because Java keeps fields and
     * methods in separate namespaces.
     */
    boolean isChangeDaTiZhuangTai=false;


    /**
     * xuanShangLeiXing and nianJi are Integer wrappers, like xueDuan, xueKe and ziYuanLeiXing
     * below. Each stays null until set and must be checked before unboxing.
     */
    Integer xuanShangLeiXing;//悬赏类型
    Integer nianJi;//年级
    String piYueRenTouXiangUrl;
    String shiJuanPiYueShiJian;
    String zuoDaRenTouXiangUrl;
    boolean checBoxIsCheck;//是否选中-针对编辑状态使用
    String shiJuanZuoDaRenId;
    String shiJuanPiYueRenId;
    String shiJuanZuoDaShiJian;
    String shiJuanZuoDaRenName;
    String shiJuanPiYueRenName;

    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }

    public String getZiYuanTuPianUrl() {
        return ziYuanTuPianUrl;
    }

    public void setZiYuanTuPianUrl(String ziYuanTuPianUrl) {
        this.ziYuanTuPianUrl = ziYuanTuPianUrl;
    }

    /**
     * Declared after its accessors. Member order inside a Java class has no effect on access, so
     * moving it changes nothing.
     */
    String ziYuanTuPianUrl;

    public Integer getZhangTai() {
        return zhangTai;
    }

    public void setZhangTai(Integer zhangTai) {
        this.zhangTai = zhangTai;
    }

    //资源标题
    String ziYuanBiaoTi;

    public String getZiYuanBiaoTi() {
        return ziYuanBiaoTi;
    }

    public void setZiYuanBiaoTi(String ziYuanBiaoTi) {
        this.ziYuanBiaoTi = ziYuanBiaoTi;
    }

    //学段
    Integer xueDuan;

    public Integer getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(Integer xueDuan) {
        this.xueDuan = xueDuan;
    }

    public Integer getNianJi() {
        return nianJi;
    }

    public void setNianJi(Integer nianJi) {
        this.nianJi = nianJi;
    }

    /**
     * Float wrapper, null until set, as is jiaGe below. Float keeps only about seven significant
     * digits, so a value such as 0.1 is stored as a close binary approximation, not exactly.
     */
    Float size;

    public Float getSize() {
        return size;
    }

    public void setSize(Float size) {
        this.size = size;
    }

    String miaoShu;

    public String getMiaoShu() {
        return miaoShu;
    }

    public void setMiaoShu(String miaoShu) {
        this.miaoShu = miaoShu;
    }

    String tuoZhanMing;
    public String getTuoZhanMing() {
        return tuoZhanMing;
    }
    public void setTuoZhanMing(String tuoZhanMing) {
        this.tuoZhanMing = tuoZhanMing;
    }

    //学科
    Integer xueKe;

    public Integer getXueKe() {
        return xueKe;
    }

    public void setXueKe(Integer xueKe) {
        this.xueKe = xueKe;
    }

    //资源类型
    Integer ziYuanLeiXing;

    public Integer getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }


    Float jiaGe;

    public Float getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(Float jiaGe) {
        this.jiaGe = jiaGe;
    }

    //时间
    public String getChuangJianShiJian() {
        return chuangJianShiJian;
    }

    public void setChuangJianShiJian(String chuangJianShiJian) {
        this.chuangJianShiJian = chuangJianShiJian;
    }

    //标注
    public int laiYuanBiaoZhi;

    //标注来源
    String ziYuanLaiYuan;

    //置顶标志
    int zhiDingBiaoZhi;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The field is a primitive int autoboxed to Integer, so this getter never returns null. It
     * yields 0 when nothing was set; the setter takes a plain int.
     */
    public Integer getShiJuanDaTiZhuangTai() {
        return shiJuanDaTiZhuangTai;
    }

    public void setShiJuanDaTiZhuangTai(int shiJuanDaTiZhuangTai) {
        this.shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;
    }

    public Integer getXuanShangLeiXing() {
        return xuanShangLeiXing;
    }

    public void setXuanShangLeiXing(Integer xuanShangLeiXing) {
        this.xuanShangLeiXing = xuanShangLeiXing;
    }

    public boolean isChecBoxIsCheck() {
        return checBoxIsCheck;
    }

    public void setChecBoxIsCheck(boolean checBoxIsCheck) {
        this.checBoxIsCheck = checBoxIsCheck;
    }

    @Override
    public int getZhiDingBiaoZhi() {
        return zhiDingBiaoZhi;
    }

    @Override
    public void setZhiDingBiaoZhi(int zhiDingBiaoZhi) {
        this.zhiDingBiaoZhi = zhiDingBiaoZhi;
    }

    public String getZuoDaRenTouXiangUrl() {
        return zuoDaRenTouXiangUrl;
    }

    public void setZuoDaRenTouXiangUrl(String zuoDaRenTouXiangUrl) {
        this.zuoDaRenTouXiangUrl = zuoDaRenTouXiangUrl;
    }

    public String getShiJuanZuoDaShiJian() {
        return shiJuanZuoDaShiJian;
    }

    public void setShiJuanZuoDaShiJian(String shiJuanZuoDaShiJian) {
        this.shiJuanZuoDaShiJian = shiJuanZuoDaShiJian;
    }

    public String getShiJuanZuoDaRenName() {
        return shiJuanZuoDaRenName;
    }

    public void setShiJuanZuoDaRenName(String shiJuanZuoDaRenName) {
        this.shiJuanZuoDaRenName = shiJuanZuoDaRenName;
    }

    public String getShiJuanPiYueRenName() {
        return shiJuanPiYueRenName;
    }

    public void setShiJuanPiYueRenName(String shiJuanPiYueRenName) {
        this.shiJuanPiYueRenName = shiJuanPiYueRenName;
    }

    public String getPiYueRenTouXiangUrl() {
        return piYueRenTouXiangUrl;
    }

    public void setPiYueRenTouXiangUrl(String piYueRenTouXiangUrl) {
        this.piYueRenTouXiangUrl = piYueRenTouXiangUrl;
    }

    public String getShiJuanPiYueShiJian() {
        return shiJuanPiYueShiJian;
    }

    public void setShiJuanPiYueShiJian(String shiJuanPiYueShiJian) {
        this.shiJuanPiYueShiJian = shiJuanPiYueShiJian;
    }

    public String getShiJuanZuoDaRenId() {
        return shiJuanZuoDaRenId;
    }

    public void setShiJuanZuoDaRenId(String shiJuanZuoDaRenId) {
        this.shiJuanZuoDaRenId = shiJuanZuoDaRenId;
    }

    public String getShiJuanPiYueRenId() {
        return shiJuanPiYueRenId;
    }

    public void setShiJuanPiYueRenId(String shiJuanPiYueRenId) {
        this.shiJuanPiYueRenId = shiJuanPiYueRenId;
    }

    public String getShiYongRenNiCheng() {
        return shiYongRenNiCheng;
    }

    public void setShiYongRenNiCheng(String shiYongRenNiCheng) {
        this.shiYongRenNiCheng = shiYongRenNiCheng;
    }

    public String getShiYongRenId() {
        return shiYongRenId;
    }

    public void setShiYongRenId(String shiYongRenId) {
        this.shiYongRenId = shiYongRenId;
    }

    public String getShiYongRenTouXiang() {
        return shiYongRenTouXiang;
    }

    public void setShiYongRenTouXiang(String shiYongRenTouXiang) {
        this.shiYongRenTouXiang = shiYongRenTouXiang;
    }

    /**
     * Three int flags that default to 0 and accept any value through their setters; nothing here
     * checks a range.
     */
    int fuZhiQuanXianBiaoZhi;
    int daYinQuanXianBiaoZhi;
    int xiaZaiQuanXian;

    /**
     * 分享的资源用到的属性
     */
    String woDeZiYuanIdNew;

    public int getFuZhiQuanXianBiaoZhi() {
        return fuZhiQuanXianBiaoZhi;
    }

    public void setFuZhiQuanXianBiaoZhi(int fuZhiQuanXianBiaoZhi) {
        this.fuZhiQuanXianBiaoZhi = fuZhiQuanXianBiaoZhi;
    }

    public int getDaYinQuanXianBiaoZhi() {
        return daYinQuanXianBiaoZhi;
    }

    public void setDaYinQuanXianBiaoZhi(int daYinQuanXianBiaoZhi) {
        this.daYinQuanXianBiaoZhi = daYinQuanXianBiaoZhi;
    }

    public int getXiaZaiQuanXian() {
        return xiaZaiQuanXian;
    }

    public void setXiaZaiQuanXian(int xiaZaiQuanXian) {
        this.xiaZaiQuanXian = xiaZaiQuanXian;
    }

    /**
     * Here ziYuanLaiYuan is a String, while MyResourceEvent keeps a field of the same name as an
     * int. Copying between them needs an explicit conversion.
     */
    public String getZiYuanLaiYuan() {
        return ziYuanLaiYuan;
    }

    public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
        this.ziYuanLaiYuan = ziYuanLaiYuan;
    }

    public String getWoDeZiYuanIdNew() {
        return woDeZiYuanIdNew;
    }

    public void setWoDeZiYuanIdNew(String woDeZiYuanIdNew) {
        this.woDeZiYuanIdNew = woDeZiYuanIdNew;
    }


    /**
     * 接收人进入详情的属性
     */
    int faSongLeiXing;
    /**
     * Plain strings with no checks. They remain null unless a caller sets them.
     */
    String jieShouYongHuId;
    String qunId;

    public int getFaSongLeiXing() {
        return faSongLeiXing;
    }

    public void setFaSongLeiXing(int faSongLeiXing) {
        this.faSongLeiXing = faSongLeiXing;
    }

    public String getJieShouYongHuId() {
        return jieShouYongHuId;
    }

    public void setJieShouYongHuId(String jieShouYongHuId) {
        this.jieShouYongHuId = jieShouYongHuId;
    }

    public String getQunId() {
        return qunId;
    }

    public void setQunId(String qunId) {
        this.qunId = qunId;
    }
    /**
     * This field and the public fields below have no accessors and are read and written directly.
     */
    public String xueShengId;//学生id
    /**
     * Static nested type holding a single public name field. It declares no serialVersionUID, so
     * Java computes one from the class shape; adding or removing a field changes that value and
     * makes older serialized copies unreadable.
     */
    public static class Student implements Serializable {
        public String studentName;
    }
    /**
     * Declared as the concrete ArrayList type and null until assigned. Callers must create the
     * list before adding a Student.
     */
    public ArrayList<Student> xueShengXingMings;

    public String fenXiangHaoYouName;

    // 1是文件夹 2是试卷 3是文件 4是视频 5图片
    public int ziYuanTuPianWeiZhi;

    public boolean isChangeDaTiZhuangTai() {
        return isChangeDaTiZhuangTai;
    }

    public void setChangeDaTiZhuangTai(boolean changeDaTiZhuangTai) {
        isChangeDaTiZhuangTai = changeDaTiZhuangTai;
    }
}
