/*
 * Holds a search result with two lists of CountEntity records, keTangList and tuiJianKeTangList,
 * plus code and message. All state is private and is read or written only through the paired
 * getters and setters. Each CountEntity is a flat record whose numeric fields stay at 0 or 0.0
 * until set.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class SearchClassRoomBean {

    private List<CountEntity> keTangList;
    /**
     * Its accessors are spelled getTuiJiankeTangList and setTuiJiankeTangList, with a lower-case
     * k, while the field uses an upper-case K.
     */
    private List<CountEntity> tuiJianKeTangList;
    private String code;
    private String message;

    public List<CountEntity> getTuiJiankeTangList() {
        return tuiJianKeTangList;
    }

    public void setTuiJiankeTangList(List<CountEntity> tuiJianKeTangList) {
        this.tuiJianKeTangList = tuiJianKeTangList;
    }

    public List<CountEntity> getKeTangList() {
        return keTangList;
    }

    public void setKeTangList(List<CountEntity> keTangList) {
        this.keTangList = keTangList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Static nested, so instances are created without an enclosing SearchClassRoomBean.
     * SearchTeacherBean.CountEntity uses the same simple name with different fields, so imports
     * must pick the right one.
     */
    public static class CountEntity {

        private String changDiMing;
        private String changDiWeiZhi;
        private int chengJiaoLiang;
        /**
         * Stored as a double, but its only setter takes an int.
         */
        private double jiaGe;
        /**
         * pingJiaFenShu is kept as text, not as a number, so any arithmetic on it needs parsing by
         * the caller.
         */
        private String pingJiaFenShu;
        private int rongNaRenShu;
        private String keTangId;
        private String touXiangUrl;
        /**
         * juLi, jingDu and weiDu are doubles with no range checks; whatever is set is returned
         * unchanged.
         */
        private double juLi;
        private double jingDu;
        private double weiDu;
        /**
         * 教室数量
         */
        private int jiaoShiShuLiang;

        public void setWeiDu(double weiDu) {
            this.weiDu = weiDu;
        }

        public void setChangDiMing(String changDiMing) {
            this.changDiMing = changDiMing;
        }

        public void setChangDiWeiZhi(String changDiWeiZhi) {
            this.changDiWeiZhi = changDiWeiZhi;
        }

        public void setJingDu(double jingDu) {
            this.jingDu = jingDu;
        }

        public void setChengJiaoLiang(int chengJiaoLiang) {
            this.chengJiaoLiang = chengJiaoLiang;
        }

        /**
         * The int argument widens to double on assignment, so this setter can only store whole
         * values: setJiaGe(150) makes getJiaGe() return 150.0.
         */
        public void setJiaGe(int jiaGe) {
            this.jiaGe = jiaGe;
        }

        public void setPingJiaFenShu(String pingJiaFenShu) {
            this.pingJiaFenShu = pingJiaFenShu;
        }

        public void setJiaoShiShuLiang(int jiaoShiShuLiang) {
            this.jiaoShiShuLiang = jiaoShiShuLiang;
        }

        public void setTouXiangUrl(String touXiangUrl) {
            this.touXiangUrl = touXiangUrl;
        }

        public void setJuLi(double juLi) {
            this.juLi = juLi;
        }

        public void setRongNaRenShu(int rongNaRenShu) {
            this.rongNaRenShu = rongNaRenShu;
        }

        public void setKeTangId(String keTangId) {
            this.keTangId = keTangId;
        }

        public double getWeiDu() {
            return weiDu;
        }

        public String getChangDiMing() {
            return changDiMing;
        }

        public String getChangDiWeiZhi() {
            return changDiWeiZhi;
        }

        public double getJingDu() {
            return jingDu;
        }

        public int getChengJiaoLiang() {
            return chengJiaoLiang;
        }

        public double getJiaGe() {
            return jiaGe;
        }

        public String getPingJiaFenShu() {
            return pingJiaFenShu;
        }

        public int getJiaoShiShuLiang() {
            return jiaoShiShuLiang;
        }

        public String getTouXiangUrl() {
            return touXiangUrl;
        }

        public double getJuLi() {
            return juLi;
        }

        public int getRongNaRenShu() {
            return rongNaRenShu;
        }

        public String getKeTangId() {
            return keTangId;
        }
    }
}
