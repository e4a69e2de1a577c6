/*
 * Holds a search result made of laoShiList and tuiJianLaoShiList, both lists of CountEntity
 * records, with code and message, all private behind getters and setters. CountEntity is a flat
 * record mixing doubles, ints and strings. Nothing here validates or converts values, so each
 * getter returns exactly what its setter stored, or the type's default (null, 0, 0.0) if it was
 * never set. The nested class is static and shares only its name with
 * SearchClassRoomBean.CountEntity.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class SearchTeacherBean {
    /**
     * Kept separate from tuiJianLaoShiList; nothing here copies entries between the two lists or
     * checks for duplicates.
     */
    private List<CountEntity> laoShiList;
    private String message;
    private String code;
    private List<CountEntity> tuiJianLaoShiList;

    /**
     * Returns the list reference itself, so changes a caller makes to it show up in this bean.
     */
    public List<CountEntity> getTuiJianLaoShiList() {
        return tuiJianLaoShiList;
    }

    public void setTuiJianLaoShiList(List<CountEntity> tuiJianLaoShiList) {
        this.tuiJianLaoShiList = tuiJianLaoShiList;
    }

    public List<CountEntity> getLaoShiList() {
        return laoShiList;
    }

    public void setLaoShiList(List<CountEntity> laoShiList) {
        this.laoShiList = laoShiList;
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
     * Filled through the setters below; it has only the implicit no-argument constructor.
     */
    public static class CountEntity {
        /**
         * changYongDiZhiJingDu and changYongDiZhiWeiDu are doubles kept apart from the text in
         * changYongDiZhi, and no code here keeps the three in step.
         */
        private double changYongDiZhiJingDu;
        /**
         * shouKeZuiDiJiaGe is a String, unlike the double jiaGe of the classroom record, so
         * comparing or sorting by it needs parsing first.
         */
        private String shouKeZuiDiJiaGe;
        private double changYongDiZhiWeiDu;
        private String xianShiMing;
        /**
         * Held as a double but set through an int parameter; see setLeiJiShiChang.
         */
        private double leiJiShiChang;
        /**
         * shanChangXueDuan, shanChangXueKe and shanChangNianji are ints stored as given; nothing
         * here maps them to labels or checks their range.
         */
        private int shanChangXueDuan;
        private int shanChangXueKe;
        /**
         * pingJiaFenShu, ziLiaoWanShanDu, jiaoLing and laoShiQuanZhong are all kept as strings, so
         * numeric use needs a parse by the caller.
         */
        private String pingJiaFenShu;
        private String geRenQianMing;
        private int shanChangNianji;
        private int liuLanLiang;
        private int chengJiaoLiang;
        /**
         * yiJiaJiaoRenZhengZhuangTai and zaiXianZhuangTai are int codes stored unchanged, and they
         * read 0 when never set.
         */
        private int yiJiaJiaoRenZhengZhuangTai;
        private String jiaoLing;
        private String changYongDiZhi;
        private String ziLiaoWanShanDu;
        private String touXiangUrl;
        private double juLi;
        private String yongHuId;
        private String laoShiQuanZhong;
        private int zaiXianZhuangTai;

        public void setXianShiMing(String xianShiMing) {
            this.xianShiMing = xianShiMing;
        }

        public void setGeRenQianMing(String geRenQianMing) {
            this.geRenQianMing = geRenQianMing;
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

        public void setZiLiaoWanShanDu(String ziLiaoWanShanDu) {
            this.ziLiaoWanShanDu = ziLiaoWanShanDu;
        }

        public void setChangYongDiZhiJingDu(double changYongDiZhiJingDu) {
            this.changYongDiZhiJingDu = changYongDiZhiJingDu;
        }

        public void setShouKeZuiDiJiaGe(String shouKeZuiDiJiaGe) {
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

        public void setPingJiaFenShu(String pingJiaFenShu) {
            this.pingJiaFenShu = pingJiaFenShu;
        }

        public void setTouXiangUrl(String touXiangUrl) {
            this.touXiangUrl = touXiangUrl;
        }

        public void setJuLi(double juLi) {
            this.juLi = juLi;
        }

        /**
         * The int parameter widens into the double field, so only whole values get stored:
         * setLeiJiShiChang(3) makes getLeiJiShiChang() return 3.0.
         */
        public void setLeiJiShiChang(int leiJiShiChang) {
            this.leiJiShiChang = leiJiShiChang;
        }

        public void setLaoShiQuanZhong(String laoShiQuanZhong) {
            this.laoShiQuanZhong = laoShiQuanZhong;
        }

        public void setChangYongDiZhi(String changYongDiZhi) {
            this.changYongDiZhi = changYongDiZhi;
        }

        public String getXianShiMing() {
            return xianShiMing;
        }

        public String getGeRenQianMing() {
            return geRenQianMing;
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

        public String getZiLiaoWanShanDu() {
            return ziLiaoWanShanDu;
        }

        public double getChangYongDiZhiJingDu() {
            return changYongDiZhiJingDu;
        }

        public String getShouKeZuiDiJiaGe() {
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

        public String getPingJiaFenShu() {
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

        public String getLaoShiQuanZhong() {
            return laoShiQuanZhong;
        }

        public String getChangYongDiZhi() {
            return changYongDiZhi;
        }
    }
}
