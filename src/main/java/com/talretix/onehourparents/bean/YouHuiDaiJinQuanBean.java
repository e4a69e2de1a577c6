/*
 * Holds a response with a String code, a message and a list of ListEntity rows, each reached only
 * through getters and setters. Each setter stores its argument as given and each getter returns
 * the stored value, with no checks or conversion, so the list reference is shared with callers.
 * Because code is a String, callers compare it with equals rather than ==.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 可使用的优惠代金券集合
 */
public class YouHuiDaiJinQuanBean {

    private String code;
    private String message;
    /**
     * Stays null until setList is called.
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
     * A static nested class, so entries can be created without an enclosing YouHuiDaiJinQuanBean.
     */
    public static class ListEntity {
        private String area;
        private int lingQuRenShu;
        private String changDiMing;
        private int shiYongZhuangTai;
        /**
         * mianZhi and mianTiaoJian are doubles, while the other numeric fields are ints; an unset
         * double reads 0.0 and an unset int reads 0.
         */
        private double mianZhi;
        private String keTangDaiJinQuanId;
        private int shengXiaoBiaoZhi;
        private String keTangId;
        private int leiXing;
        private String qiShiShiJian;
        private String daiJinQuanBianMa;
        private int lingQuBiaoZhi;
        private int shuLiangBiaoZhi;
        /**
         * A double like mianZhi, so a value such as 3.5 keeps its fraction.
         */
        private double juLi;
        private String yongHuDaiJinQuanId;

        private double mianTiaoJian;
        private int youXiaoYueShu;

        public String getYongHuDaiJinQuanId() {
            return yongHuDaiJinQuanId;
        }

        /**
         * The parameter carries an m prefix, unlike the other setters, but the assignment works
         * the same way.
         */
        public void setYongHuDaiJinQuanId(String mYongHuDaiJinQuanId) {
            this.yongHuDaiJinQuanId = mYongHuDaiJinQuanId;
        }

        /**
         * Returns 0.0 if setMianTiaoJian was never called.
         */
        public double getMianTiaoJian() {
            return mianTiaoJian;
        }

        public void setMianTiaoJian(double mianTiaoJian) {
            this.mianTiaoJian = mianTiaoJian;
        }

        /**
         * The String setters accept null and store it, and the matching getter then returns null.
         */
        public void setArea(String area) {
            this.area = area;
        }

        public void setLingQuRenShu(int lingQuRenShu) {
            this.lingQuRenShu = lingQuRenShu;
        }

        public void setChangDiMing(String changDiMing) {
            this.changDiMing = changDiMing;
        }

        public void setShiYongZhuangTai(int shiYongZhuangTai) {
            this.shiYongZhuangTai = shiYongZhuangTai;
        }

        public void setMianZhi(double mianZhi) {
            this.mianZhi = mianZhi;
        }

        public void setKeTangDaiJinQuanId(String keTangDaiJinQuanId) {
            this.keTangDaiJinQuanId = keTangDaiJinQuanId;
        }

        public void setShengXiaoBiaoZhi(int shengXiaoBiaoZhi) {
            this.shengXiaoBiaoZhi = shengXiaoBiaoZhi;
        }

        public void setKeTangId(String keTangId) {
            this.keTangId = keTangId;
        }

        public void setLeiXing(int leiXing) {
            this.leiXing = leiXing;
        }

        public void setQiShiShiJian(String qiShiShiJian) {
            this.qiShiShiJian = qiShiShiJian;
        }

        public void setDaiJinQuanBianMa(String daiJinQuanBianMa) {
            this.daiJinQuanBianMa = daiJinQuanBianMa;
        }

        public void setLingQuBiaoZhi(int lingQuBiaoZhi) {
            this.lingQuBiaoZhi = lingQuBiaoZhi;
        }

        public void setShuLiangBiaoZhi(int shuLiangBiaoZhi) {
            this.shuLiangBiaoZhi = shuLiangBiaoZhi;
        }

        public void setJuLi(double juLi) {
            this.juLi = juLi;
        }

        public void setYouXiaoYueShu(int youXiaoYueShu) {
            this.youXiaoYueShu = youXiaoYueShu;
        }

        /**
         * Each getter returns the stored value directly: String getters give null for any field
         * never set, int getters give 0 and double getters give 0.0.
         */
        public String getArea() {
            return area;
        }

        public int getLingQuRenShu() {
            return lingQuRenShu;
        }

        public String getChangDiMing() {
            return changDiMing;
        }

        public int getShiYongZhuangTai() {
            return shiYongZhuangTai;
        }

        public double getMianZhi() {
            return mianZhi;
        }

        public String getKeTangDaiJinQuanId() {
            return keTangDaiJinQuanId;
        }

        public int getShengXiaoBiaoZhi() {
            return shengXiaoBiaoZhi;
        }

        public String getKeTangId() {
            return keTangId;
        }

        public int getLeiXing() {
            return leiXing;
        }

        public String getQiShiShiJian() {
            return qiShiShiJian;
        }

        public String getDaiJinQuanBianMa() {
            return daiJinQuanBianMa;
        }

        public int getLingQuBiaoZhi() {
            return lingQuBiaoZhi;
        }

        public int getShuLiangBiaoZhi() {
            return shuLiangBiaoZhi;
        }

        public double getJuLi() {
            return juLi;
        }

        public int getYouXiaoYueShu() {
            return youXiaoYueShu;
        }
    }


}
