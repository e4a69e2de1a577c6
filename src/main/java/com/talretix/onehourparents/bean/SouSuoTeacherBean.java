/*
 * Holds a search response: code and message strings plus two lists of the same ListEntity type,
 * tuiJianList and list. ListEntity is a flat record of strings, ints and doubles reached only
 * through plain getters and setters with no validation. Setters store the given list reference and
 * getters return it unchanged, so both lists are shared rather than copied. ListEntity is a static
 * nested class, so it can be created without a SouSuoTeacherBean instance.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 搜索实体
 */
public class SouSuoTeacherBean {

    private String code;
    private String message;
    /**
     * This has the same element type as list below but is a separate field with its own setter, so
     * filling one never fills the other.
     */
    private List<ListEntity> tuiJianList;

    /**
     * The setters accept any value, including null, without checking it, and getCode and
     * getMessage return exactly what was set.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTuiJianList(List<ListEntity> tuiJianList) {
        this.tuiJianList = tuiJianList;
    }

    /**
     * Stores the caller's list object itself, so later edits the caller makes to that list show
     * through getList.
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

    public List<ListEntity> getTuiJianList() {
        return tuiJianList;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * The field is declared after the methods that use it. Field order does not affect access in
     * Java, and the field stays null until setList is called.
     */
    private List<ListEntity> list;

    /**
     * Every field has both a getter and a setter. Numeric fields keep Java defaults (0 or 0.0)
     * when never set, and strings stay null.
     */
    public static class ListEntity {

        private String xianShiMing;
        private String yongHuId;
        private String changYongDiZhi;
        /**
         * These are stored as doubles, and the setters do no range check, so any value, including
         * NaN, is kept as given.
         */
        private double changYongDiZhiJingDu;
        private double changYongDiZhiWeiDu;
        /**
         * juLi, like shouKeZuiDiJiaGe and pingJiaFenShu, is a double here, while
         * TeacherBean.teacherBean keeps fields with the same names as Strings. Moving a value
         * between the two therefore needs a conversion.
         */
        private double juLi;
        private String jiaoLing;
        /**
         * A double, so fractional totals are kept; TeacherBean.teacherBean holds a differently
         * named newLeiJiShiChang instead.
         */
        private double leiJiShiChang;
        private int laoShiQuanZhong;
        /**
         * zaiXianZhuangTai and yiJiaJiaoRenZhengZhuangTai are ints, and nothing here restricts
         * them to a fixed set of values.
         */
        private int zaiXianZhuangTai;
        private double shouKeZuiDiJiaGe;
        private int chengJiaoLiang;
        private int liuLanLiang;
        private int shanChangXueDuan;
        private double ziLiaoWanShanDu;
        private String geRenQianMing;
        private int yiJiaJiaoRenZhengZhuangTai;

        /**
         * shanChangXueKe and shanChangNianji are ints here, whereas TeacherBean.teacherBean stores
         * them as Strings.
         */
        private int shanChangXueKe;
        private double pingJiaFenShu;
        private String touXiangUrl;
        private int shanChangNianji;

        public String getGeRenQianMing() {
            return geRenQianMing;
        }

        public void setGeRenQianMing(String geRenQianMing) {
            this.geRenQianMing = geRenQianMing;
        }

        public void setXianShiMing(String xianShiMing) {
            this.xianShiMing = xianShiMing;
        }

        public void setShanChangXueDuan(int shanChangXueDuan) {
            this.shanChangXueDuan = shanChangXueDuan;
        }

        public void setChengJiaoLiang(int chengJiaoLiang) {
            this.chengJiaoLiang = chengJiaoLiang;
        }

        public void setShanChangXueKe(int shanChangXueKe) {
            this.shanChangXueKe = shanChangXueKe;
        }

        public void setZiLiaoWanShanDu(double ziLiaoWanShanDu) {
            this.ziLiaoWanShanDu = ziLiaoWanShanDu;
        }

        public void setChangYongDiZhiJingDu(double changYongDiZhiJingDu) {
            this.changYongDiZhiJingDu = changYongDiZhiJingDu;
        }

        public void setShouKeZuiDiJiaGe(double shouKeZuiDiJiaGe) {
            this.shouKeZuiDiJiaGe = shouKeZuiDiJiaGe;
        }

        public void setZaiXianZhuangTai(int zaiXianZhuangTai) {
            this.zaiXianZhuangTai = zaiXianZhuangTai;
        }

        public void setShanChangNianji(int shanChangNianji) {
            this.shanChangNianji = shanChangNianji;
        }

        public void setYiJiaJiaoRenZhengZhuangTai(int yiJiaJiaoRenZhengZhuangTai) {
            this.yiJiaJiaoRenZhengZhuangTai = yiJiaJiaoRenZhengZhuangTai;
        }

        public void setLiuLanLiang(int liuLanLiang) {
            this.liuLanLiang = liuLanLiang;
        }

        public void setJiaoLing(String jiaoLing) {
            this.jiaoLing = jiaoLing;
        }

        public void setYongHuId(String yongHuId) {
            this.yongHuId = yongHuId;
        }

        public void setChangYongDiZhiWeiDu(double changYongDiZhiWeiDu) {
            this.changYongDiZhiWeiDu = changYongDiZhiWeiDu;
        }

        public void setPingJiaFenShu(double pingJiaFenShu) {
            this.pingJiaFenShu = pingJiaFenShu;
        }

        public void setTouXiangUrl(String touXiangUrl) {
            this.touXiangUrl = touXiangUrl;
        }

        public void setJuLi(double juLi) {
            this.juLi = juLi;
        }

        public void setLeiJiShiChang(double leiJiShiChang) {
            this.leiJiShiChang = leiJiShiChang;
        }

        public void setLaoShiQuanZhong(int laoShiQuanZhong) {
            this.laoShiQuanZhong = laoShiQuanZhong;
        }

        public void setChangYongDiZhi(String changYongDiZhi) {
            this.changYongDiZhi = changYongDiZhi;
        }

        public String getXianShiMing() {
            return xianShiMing;
        }

        public int getShanChangXueDuan() {
            return shanChangXueDuan;
        }

        public int getChengJiaoLiang() {
            return chengJiaoLiang;
        }

        public int getShanChangXueKe() {
            return shanChangXueKe;
        }

        public double getZiLiaoWanShanDu() {
            return ziLiaoWanShanDu;
        }

        public double getChangYongDiZhiJingDu() {
            return changYongDiZhiJingDu;
        }

        public double getShouKeZuiDiJiaGe() {
            return shouKeZuiDiJiaGe;
        }

        public int getZaiXianZhuangTai() {
            return zaiXianZhuangTai;
        }

        public int getShanChangNianji() {
            return shanChangNianji;
        }

        public int getYiJiaJiaoRenZhengZhuangTai() {
            return yiJiaJiaoRenZhengZhuangTai;
        }

        public int getLiuLanLiang() {
            return liuLanLiang;
        }

        public String getJiaoLing() {
            return jiaoLing;
        }

        public String getYongHuId() {
            return yongHuId;
        }

        public double getChangYongDiZhiWeiDu() {
            return changYongDiZhiWeiDu;
        }

        public double getPingJiaFenShu() {
            return pingJiaFenShu;
        }

        public String getTouXiangUrl() {
            return touXiangUrl;
        }

        public double getJuLi() {
            return juLi;
        }

        public double getLeiJiShiChang() {
            return leiJiShiChang;
        }

        public int getLaoShiQuanZhong() {
            return laoShiQuanZhong;
        }

        public String getChangYongDiZhi() {
            return changYongDiZhi;
        }
    }
}
