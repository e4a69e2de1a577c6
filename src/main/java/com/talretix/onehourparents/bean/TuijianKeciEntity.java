/*
 * Holds a list of ListEntity records behind private fields and plain getters and setters; the top
 * level adds an int code, an int i and a String status. Each ListEntity keeps String ids, names,
 * dates and times alongside int fields for the remaining values. The accessors only store and
 * return, so any parsing, validation or formatting of these values happens wherever they are read.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TuijianKeciEntity {


    /**
     * An int, unlike the String code in most sibling holders here, so code that checks results
     * across them must handle both types.
     */
    private int code;
    private int i;
    private String status;
    /**
     * Null until setList is called; getList returns that same reference without copying it.
     */
    private List<ListEntity> list;



    public void setCode(int code) {
        this.code = code;
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Keeps the given list itself, so later additions to it appear through getList.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public int getI() {
        return i;
    }

    public String getStatus() {
        return status;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static, so records can be created without a TuijianKeciEntity instance.
     */
    public static class ListEntity {


        private String oid;

        /**
         * Held as an int, so when never set it reads 0 and is indistinguishable from an explicit
         * 0.
         */
        private int banZhuRenBiaoZhi;

        private String zhenShiXingMing;
        /**
         * dayOfWeek, nianYueRi and yueRi are three separate Strings. Nothing here derives one from
         * another, so a setter that updates one leaves the others unchanged.
         */
        private String dayOfWeek;
        private String nianYueRi;
        private String keCiId;
        private String jiGouMingCheng;
        private String qiShiShiJian;
        private String yueRi;
        private String jieZhiShiJian;
        /**
         * xueKe, nianJi and xueDuan are primitive ints with a default of 0; unlike the boxed
         * Integer fields of User, they can never be null.
         */
        private int xueKe;
        private int nianJi;

        private int xueDuan;


        private int dingDanZhuangTai;
        private int keCiZhuangTai;



        /**
         * The three erp ids are Strings stored independently; setting one does not touch the
         * others.
         */
        private String erpBanJiId;
        private String erpXiaoKeBiaoKeCiUuid;
        private String erpDaKeBiaoKeCiUuid;
        private int laoShiShu;
        private int shangKeBiaoZhi;
        private int dingDanLaiYuan;
        /**
         * yeWuLeiXing and yeWuLeiXingV2 are two independent ints, each with its own getter and
         * setter, and neither is computed from the other.
         */
        private int yeWuLeiXing;
        private int yeWuLeiXingV2;






        /**
         * The accessors follow a different order from the field declarations, so find a field's
         * pair by name rather than by position.
         */
        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public int getBanZhuRenBiaoZhi() {
            return banZhuRenBiaoZhi;
        }

        public void setBanZhuRenBiaoZhi(int banZhuRenBiaoZhi) {
            this.banZhuRenBiaoZhi = banZhuRenBiaoZhi;
        }

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public int getDingDanLaiYuan() {
            return dingDanLaiYuan;
        }

        public void setDingDanLaiYuan(int dingDanLaiYuan) {
            this.dingDanLaiYuan = dingDanLaiYuan;
        }

        /**
         * The int accessors take and return primitive int, so a null can neither be passed in nor
         * come back out.
         */
        public int getDingDanZhuangTai() {
            return dingDanZhuangTai;
        }

        public void setDingDanZhuangTai(int dingDanZhuangTai) {
            this.dingDanZhuangTai = dingDanZhuangTai;
        }

        public String getErpBanJiId() {
            return erpBanJiId;
        }

        public void setErpBanJiId(String erpBanJiId) {
            this.erpBanJiId = erpBanJiId;
        }

        public String getErpDaKeBiaoKeCiUuid() {
            return erpDaKeBiaoKeCiUuid;
        }

        public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
            this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
        }

        public String getErpXiaoKeBiaoKeCiUuid() {
            return erpXiaoKeBiaoKeCiUuid;
        }

        public void setErpXiaoKeBiaoKeCiUuid(String erpXiaoKeBiaoKeCiUuid) {
            this.erpXiaoKeBiaoKeCiUuid = erpXiaoKeBiaoKeCiUuid;
        }

        public int getKeCiZhuangTai() {
            return keCiZhuangTai;
        }

        public void setKeCiZhuangTai(int keCiZhuangTai) {
            this.keCiZhuangTai = keCiZhuangTai;
        }

        public int getLaoShiShu() {
            return laoShiShu;
        }

        public void setLaoShiShu(int laoShiShu) {
            this.laoShiShu = laoShiShu;
        }

        public int getShangKeBiaoZhi() {
            return shangKeBiaoZhi;
        }

        public void setShangKeBiaoZhi(int shangKeBiaoZhi) {
            this.shangKeBiaoZhi = shangKeBiaoZhi;
        }

        public int getYeWuLeiXing() {
            return yeWuLeiXing;
        }

        public void setYeWuLeiXing(int yeWuLeiXing) {
            this.yeWuLeiXing = yeWuLeiXing;
        }

        public int getYeWuLeiXingV2() {
            return yeWuLeiXingV2;
        }

        public void setYeWuLeiXingV2(int yeWuLeiXingV2) {
            this.yeWuLeiXingV2 = yeWuLeiXingV2;
        }

        public String getZhenShiXingMing() {
            return zhenShiXingMing;
        }

        public void setZhenShiXingMing(String zhenShiXingMing) {
            this.zhenShiXingMing = zhenShiXingMing;
        }

        public String getNianYueRi() {
            return nianYueRi;
        }

        public void setNianYueRi(String nianYueRi) {
            this.nianYueRi = nianYueRi;
        }

        public String getKeCiId() {
            return keCiId;
        }

        public void setKeCiId(String keCiId) {
            this.keCiId = keCiId;
        }

        public String getJiGouMingCheng() {
            return jiGouMingCheng;
        }

        public void setJiGouMingCheng(String jiGouMingCheng) {
            this.jiGouMingCheng = jiGouMingCheng;
        }

        public String getQiShiShiJian() {
            return qiShiShiJian;
        }

        public void setQiShiShiJian(String qiShiShiJian) {
            this.qiShiShiJian = qiShiShiJian;
        }

        public String getYueRi() {
            return yueRi;
        }

        public void setYueRi(String yueRi) {
            this.yueRi = yueRi;
        }

        public String getJieZhiShiJian() {
            return jieZhiShiJian;
        }

        public void setJieZhiShiJian(String jieZhiShiJian) {
            this.jieZhiShiJian = jieZhiShiJian;
        }

        public int getXueKe() {
            return xueKe;
        }

        public void setXueKe(int xueKe) {
            this.xueKe = xueKe;
        }

        public int getNianJi() {
            return nianJi;
        }

        public void setNianJi(int nianJi) {
            this.nianJi = nianJi;
        }



        public int getXueDuan() {
            return xueDuan;
        }

        public void setXueDuan(int xueDuan) {
            this.xueDuan = xueDuan;
        }
    }
}
