/*
 * Holds one response as a code string, a message string and a list of ListEntity rows, each row a
 * flat set of private fields reached through getters and setters. Values are put in field by field
 * with setters and read back with getters; no method checks, converts or copies anything. Until
 * its setter runs, a String field reads as null and an int field reads as 0, so a caller cannot
 * tell an unset int from a real zero.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class DayDate {

    /**
     * A String, so a caller testing it against an expected value must use equals, since ==
     * compares object identity.
     */
    private String code;
    private String message;
    /**
     * Null until setList runs; an empty list and a missing one are different states for a caller
     * to handle.
     */
    private List<ListEntity> list;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through getList.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested class, so a row can be created on its own without an enclosing DayDate.
     */
    public static class ListEntity {

        /**
         * Int fields below default to 0 and String fields to null until their setters are called.
         */
        private int ruanKoId;
        private String banJiMingCheng;
        private String dianHua;
        private String zhenShiXingMing;
        private String qiShiShiJian;
        private String keTangMingCheng;
        private String jieZhiShiJian;
        private int keCiZhuangTai;
        private int yeWuLeiXing;
        private int nianJi;
        private String keCiId;
        private int shiJianDuan;
        private int laoShiShu;
        private int xueKe;
        private String jiGouMingCheng;
        private int xueDuan;
        private int dingDanZhuangTai;
        private int dingDanLaiYuan;
        private String haiZiXingMing;
        private String erpDaKeBiaoKeCiUuid;
        private String zhiBoZhuangTai;
        private String keChengMingCheng;
        private String primecourseName;
        private String shouKeLeiXing;
        private int shangKeBiaoZhi;
        private int yeWuLeiXingV2;



        public String getBanJiMingCheng() {
            return banJiMingCheng;
        }

        public void setBanJiMingCheng(String banJiMingCheng) {
            this.banJiMingCheng = banJiMingCheng;
        }

        public String getDianHua() {
            return dianHua;
        }

        public void setDianHua(String dianHua) {
            this.dianHua = dianHua;
        }

        /**
         * Returns 0 if setRuanKoId was never called.
         */
        public int getRuanKoId() {
            return ruanKoId;
        }

        public void setRuanKoId(int ruanKoId) {
            this.ruanKoId = ruanKoId;
        }

        public String getErpDaKeBiaoKeCiUuid() {
            return erpDaKeBiaoKeCiUuid;
        }

        /**
         * Stores the string as given, with no format, length or null check.
         */
        public void setErpDaKeBiaoKeCiUuid(String erpDaKeBiaoKeCiUuid) {
            this.erpDaKeBiaoKeCiUuid = erpDaKeBiaoKeCiUuid;
        }

        public String getZhiBoZhuangTai() {
            return zhiBoZhuangTai;
        }

        public void setZhiBoZhuangTai(String zhiBoZhuangTai) {
            this.zhiBoZhuangTai = zhiBoZhuangTai;
        }

        public String getShouKeLeiXing() {
            return shouKeLeiXing;
        }

        public void setShouKeLeiXing(String shouKeLeiXing) {
            this.shouKeLeiXing = shouKeLeiXing;
        }

        public String getKeTangMingCheng() {
            return keTangMingCheng;
        }

        public void setKeTangMingCheng(String keTangMingCheng) {
            this.keTangMingCheng = keTangMingCheng;
        }

        public String getHaiZiXingMing() {
            return haiZiXingMing;
        }

        public void setHaiZiXingMing(String haiZiXingMing) {
            this.haiZiXingMing = haiZiXingMing;
        }

        public String getPrimecourseName() {
            return primecourseName;
        }

        public void setPrimecourseName(String primecourseName) {
            this.primecourseName = primecourseName;
        }

        public String getKeChengMingCheng() {
            return keChengMingCheng;
        }

        public void setKeChengMingCheng(String keChengMingCheng) {
            this.keChengMingCheng = keChengMingCheng;
        }

        /**
         * Kept apart from yeWuLeiXing; setting one field leaves the other unchanged.
         */
        public int getYeWuLeiXingV2() {
            return yeWuLeiXingV2;
        }

        /**
         * Takes any int, including negatives; nothing limits the range.
         */
        public void setYeWuLeiXingV2(int yeWuLeiXingV2) {
            this.yeWuLeiXingV2 = yeWuLeiXingV2;
        }

        public int getLaoShiShu() {
            return laoShiShu;
        }

        public void setLaoShiShu(int laoShiShu) {
            this.laoShiShu = laoShiShu;
        }

        public String getJiGouMingCheng() {
            return jiGouMingCheng;
        }

        public void setJiGouMingCheng(String jiGouMingCheng) {
            this.jiGouMingCheng = jiGouMingCheng;
        }

        /**
         * The setters from here on store their argument unchanged; none validates, trims or
         * rejects null.
         */
        public void setDingDanLaiYuan(int dingDanLaiYuan) {
            this.dingDanLaiYuan = dingDanLaiYuan;
        }

        public void setDingDanZhuangTai(int dingDanZhuangTai) {
            this.dingDanZhuangTai = dingDanZhuangTai;
        }

        public void setJieZhiShiJian(String jieZhiShiJian) {
            this.jieZhiShiJian = jieZhiShiJian;
        }

        public void setKeCiId(String keCiId) {
            this.keCiId = keCiId;
        }

        public void setKeCiZhuangTai(int keCiZhuangTai) {
            this.keCiZhuangTai = keCiZhuangTai;
        }

        public void setNianJi(int nianJi) {
            this.nianJi = nianJi;
        }

        /**
         * Stored as text with no parsing, so any format the caller supplies comes back unchanged
         * from getQiShiShiJian.
         */
        public void setQiShiShiJian(String qiShiShiJian) {
            this.qiShiShiJian = qiShiShiJian;
        }

        public void setShangKeBiaoZhi(int shangKeBiaoZhi) {
            this.shangKeBiaoZhi = shangKeBiaoZhi;
        }

        public void setShiJianDuan(int shiJianDuan) {
            this.shiJianDuan = shiJianDuan;
        }

        public void setXueDuan(int xueDuan) {
            this.xueDuan = xueDuan;
        }

        public void setXueKe(int xueKe) {
            this.xueKe = xueKe;
        }

        public void setZhenShiXingMing(String zhenShiXingMing) {
            this.zhenShiXingMing = zhenShiXingMing;
        }

        /**
         * The getters from here on return exactly what the matching setter stored, or the field
         * default if none ran.
         */
        public int getDingDanLaiYuan() {
            return dingDanLaiYuan;
        }

        public int getDingDanZhuangTai() {
            return dingDanZhuangTai;
        }

        public String getJieZhiShiJian() {
            return jieZhiShiJian;
        }

        /**
         * Returns null until setKeCiId runs; an empty string is passed through as is.
         */
        public String getKeCiId() {
            return keCiId;
        }

        public int getKeCiZhuangTai() {
            return keCiZhuangTai;
        }

        public int getNianJi() {
            return nianJi;
        }


        public String getQiShiShiJian() {
            return qiShiShiJian;
        }

        /**
         * Returns 0 until setShangKeBiaoZhi runs, the same value a caller would read after setting
         * 0.
         */
        public int getShangKeBiaoZhi() {
            return shangKeBiaoZhi;
        }

        public int getShiJianDuan() {
            return shiJianDuan;
        }

        public int getXueDuan() {
            return xueDuan;
        }

        public int getXueKe() {
            return xueKe;
        }

        /**
         * Returns null until setZhenShiXingMing runs.
         */
        public String getZhenShiXingMing() {
            return zhenShiXingMing;
        }
    }
}
