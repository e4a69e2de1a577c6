/*
 * Holds a rating summary plus a list of individual review entries, and each entry may carry its
 * own nested list of ZhuiPingListEntity items and image URLs. All state is plain and mutable
 * behind getters and setters, with no validation, copying or derived values, so the structure is
 * exactly what a caller writes into it. Scalar fields keep the Java defaults (0, 0.0, or null for
 * Strings and lists) until they are set, so a zero score cannot be told apart from a missing one.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 描述：课堂精选评价列表
 */
public class KeTangJingXuanPingJiaListBean {

    /**
     * The four aspect ratings are doubles here, so fractional values such as 4.5 are kept, and
     * nothing limits their range.
     */
    private double fuWuTaiDuPingJia;
    private double miaoShuXiangFuPingJia;
    private double xiangYingSuDuPingJia;
    private double jiaoXueTaiDuPingJia;
    /**
     * pingJiaRenShu is kept apart from zongPingJiaShu, and no code ties the two together.
     */
    private int pingJiaRenShu;
    /**
     * chaPingShu, haoPingShu and zhongPingShu are set independently and are never checked against
     * zongPingJiaShu, so values of 3, 10 and 2 can sit beside a total of 20 without complaint.
     */
    private int chaPingShu;
    /**
     * code and message are plain Strings that are read back unchanged, and nothing here interprets
     * them.
     */
    private String code;
    private int haoPingShu;
    private String message;
    /**
     * pingJiaFenShu is stored as given and is not computed from the four aspect ratings.
     */
    private double pingJiaFenShu;
    private int zhongPingShu;
    private int zongPingJiaShu;

    /**
     * Stays null until setPingLunList is called, so callers iterating getPingLunList must handle
     * null as well as an empty list.
     */
    private List<PingLunListEntity> pingLunList;

    public int getPingJiaRenShu() {
        return pingJiaRenShu;
    }

    public void setPingJiaRenShu(int pingJiaRenShu) {
        this.pingJiaRenShu = pingJiaRenShu;
    }

    public double getFuWuTaiDuPingJia() {
        return fuWuTaiDuPingJia;
    }

    public void setFuWuTaiDuPingJia(double fuWuTaiDuPingJia) {
        this.fuWuTaiDuPingJia = fuWuTaiDuPingJia;
    }

    public double getMiaoShuXiangFuPingJia() {
        return miaoShuXiangFuPingJia;
    }

    public void setMiaoShuXiangFuPingJia(double miaoShuXiangFuPingJia) {
        this.miaoShuXiangFuPingJia = miaoShuXiangFuPingJia;
    }

    public double getXiangYingSuDuPingJia() {
        return xiangYingSuDuPingJia;
    }

    public void setXiangYingSuDuPingJia(double xiangYingSuDuPingJia) {
        this.xiangYingSuDuPingJia = xiangYingSuDuPingJia;
    }

    public double getJiaoXueTaiDuPingJia() {
        return jiaoXueTaiDuPingJia;
    }

    public void setJiaoXueTaiDuPingJia(double jiaoXueTaiDuPingJia) {
        this.jiaoXueTaiDuPingJia = jiaoXueTaiDuPingJia;
    }

    public void setChaPingShu(int chaPingShu) {
        this.chaPingShu = chaPingShu;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHaoPingShu(int haoPingShu) {
        this.haoPingShu = haoPingShu;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPingJiaFenShu(double pingJiaFenShu) {
        this.pingJiaFenShu = pingJiaFenShu;
    }

    public void setZhongPingShu(int zhongPingShu) {
        this.zhongPingShu = zhongPingShu;
    }

    public void setZongPingJiaShu(int zongPingJiaShu) {
        this.zongPingJiaShu = zongPingJiaShu;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPingLunList.
     */
    public void setPingLunList(List<PingLunListEntity> pingLunList) {
        this.pingLunList = pingLunList;
    }

    public int getChaPingShu() {
        return chaPingShu;
    }

    public String getCode() {
        return code;
    }

    public int getHaoPingShu() {
        return haoPingShu;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns 0.0 both when the score was never set and when it was set to zero.
     */
    public double getPingJiaFenShu() {
        return pingJiaFenShu;
    }

    public int getZhongPingShu() {
        return zhongPingShu;
    }

    public int getZongPingJiaShu() {
        return zongPingJiaShu;
    }

    /**
     * Hands out the stored list, so edits made through it change this bean's state.
     */
    public List<PingLunListEntity> getPingLunList() {
        return pingLunList;
    }

    /**
     * Static nested type, so entries can be created without an enclosing
     * KeTangJingXuanPingJiaListBean instance.
     */
    public static class PingLunListEntity {
        private String chuangJianShiJian;
        /**
         * Unlike in the outer class, fuWuTaiDuPingJia is a String here while the other two aspect
         * ratings stay double, so code comparing per-entry and summary values must convert this
         * one first.
         */
        private String fuWuTaiDuPingJia;
        private String keTangId;
        private String keTangMing;
        private double miaoShuXiangFuPingJia;
        private String neiRong;
        /**
         * nianJi, pingJiaLeiXing, shouKeLeiXing and xueKe are raw ints, and this class defines no
         * constants or range checks for them.
         */
        private int nianJi;
        private String pingJiaId;
        private int pingJiaLeiXing;
        private String pingJiaRenId;
        private String pingJiaRenNiCheng;
        private String pingJiaRenTouXiangUrl;
        private String pingJiaRenXingMing;
        /**
         * shiJianChangDu is a double, and no unit conversion is done on it here.
         */
        private double shiJianChangDu;
        private int shouKeLeiXing;
        private double xiangYingSuDuPingJia;
        private String xueDuan;
        private int xueKe;
        private double zongKeShi;
        /**
         * newZongKeShi and zongKeShi are separate doubles, and setting one never updates the
         * other.
         */
        private double newZongKeShi;

        /**
         * Both lists default to null in each entry, so an entry whose lists were never set holds
         * null rather than an empty list.
         */
        private List<ZhuiPingListEntity> zhuiPingList;
        private List<String> pingJiaTuPianList;

        public void setChuangJianShiJian(String chuangJianShiJian) {
            this.chuangJianShiJian = chuangJianShiJian;
        }

        /**
         * Accepts a String, which matches this entry's field type rather than the outer class's
         * double.
         */
        public void setFuWuTaiDuPingJia(String fuWuTaiDuPingJia) {
            this.fuWuTaiDuPingJia = fuWuTaiDuPingJia;
        }

        public void setKeTangId(String keTangId) {
            this.keTangId = keTangId;
        }

        public void setKeTangMing(String keTangMing) {
            this.keTangMing = keTangMing;
        }

        public void setMiaoShuXiangFuPingJia(double miaoShuXiangFuPingJia) {
            this.miaoShuXiangFuPingJia = miaoShuXiangFuPingJia;
        }

        public void setNeiRong(String neiRong) {
            this.neiRong = neiRong;
        }

        public void setNewZongKeShi(double newZongKeShi) {
            this.newZongKeShi = newZongKeShi;
        }

        public void setNianJi(int nianJi) {
            this.nianJi = nianJi;
        }

        public void setPingJiaId(String pingJiaId) {
            this.pingJiaId = pingJiaId;
        }

        public void setPingJiaLeiXing(int pingJiaLeiXing) {
            this.pingJiaLeiXing = pingJiaLeiXing;
        }

        public void setPingJiaRenId(String pingJiaRenId) {
            this.pingJiaRenId = pingJiaRenId;
        }

        public void setPingJiaRenNiCheng(String pingJiaRenNiCheng) {
            this.pingJiaRenNiCheng = pingJiaRenNiCheng;
        }

        public void setPingJiaRenTouXiangUrl(String pingJiaRenTouXiangUrl) {
            this.pingJiaRenTouXiangUrl = pingJiaRenTouXiangUrl;
        }

        public void setPingJiaRenXingMing(String pingJiaRenXingMing) {
            this.pingJiaRenXingMing = pingJiaRenXingMing;
        }

        public void setShiJianChangDu(double shiJianChangDu) {
            this.shiJianChangDu = shiJianChangDu;
        }

        public void setShouKeLeiXing(int shouKeLeiXing) {
            this.shouKeLeiXing = shouKeLeiXing;
        }

        public void setXiangYingSuDuPingJia(double xiangYingSuDuPingJia) {
            this.xiangYingSuDuPingJia = xiangYingSuDuPingJia;
        }

        public void setXueDuan(String xueDuan) {
            this.xueDuan = xueDuan;
        }

        public void setXueKe(int xueKe) {
            this.xueKe = xueKe;
        }

        public void setZongKeShi(double zongKeShi) {
            this.zongKeShi = zongKeShi;
        }

        /**
         * Keeps the given list reference, not a copy.
         */
        public void setPingJiaTuPianList(List<String> pingJiaTuPianList) {
            this.pingJiaTuPianList = pingJiaTuPianList;
        }

        /**
         * As with the image list, the reference is stored directly and stays shared with the
         * caller.
         */
        public void setZhuiPingList(List<ZhuiPingListEntity> zhuiPingList) {
            this.zhuiPingList = zhuiPingList;
        }

        public String getChuangJianShiJian() {
            return chuangJianShiJian;
        }

        public String getFuWuTaiDuPingJia() {
            return fuWuTaiDuPingJia;
        }

        public String getKeTangId() {
            return keTangId;
        }

        public String getKeTangMing() {
            return keTangMing;
        }

        public double getMiaoShuXiangFuPingJia() {
            return miaoShuXiangFuPingJia;
        }

        public String getNeiRong() {
            return neiRong;
        }

        public double getNewZongKeShi() {
            return newZongKeShi;
        }

        public int getNianJi() {
            return nianJi;
        }

        public String getPingJiaId() {
            return pingJiaId;
        }

        public int getPingJiaLeiXing() {
            return pingJiaLeiXing;
        }

        public String getPingJiaRenId() {
            return pingJiaRenId;
        }

        public String getPingJiaRenNiCheng() {
            return pingJiaRenNiCheng;
        }

        public String getPingJiaRenTouXiangUrl() {
            return pingJiaRenTouXiangUrl;
        }

        public String getPingJiaRenXingMing() {
            return pingJiaRenXingMing;
        }

        public double getShiJianChangDu() {
            return shiJianChangDu;
        }

        public int getShouKeLeiXing() {
            return shouKeLeiXing;
        }

        public double getXiangYingSuDuPingJia() {
            return xiangYingSuDuPingJia;
        }

        public String getXueDuan() {
            return xueDuan;
        }

        public int getXueKe() {
            return xueKe;
        }

        public double getZongKeShi() {
            return zongKeShi;
        }

        public List<String> getPingJiaTuPianList() {
            return pingJiaTuPianList;
        }

        public List<ZhuiPingListEntity> getZhuiPingList() {
            return zhuiPingList;
        }

        /**
         * Nested two levels deep and static, so its items can be built without a PingLunListEntity
         * instance.
         */
        public static class ZhuiPingListEntity {
            private String chuangJianShiJian;
            /**
             * dateSpan is a String separate from chuangJianShiJian, and neither is parsed or
             * compared here.
             */
            private String dateSpan;
            private String keTangPingLunHuiFuId;
            /**
             * leiXing is an int, and this class defines no set of allowed values for it.
             */
            private int leiXing;
            private String neiRong;
            private String niCheng;
            private String zhenShiXingMing;
            private List<String> pingLunHuiFuTuPianList;

            public void setChuangJianShiJian(String chuangJianShiJian) {
                this.chuangJianShiJian = chuangJianShiJian;
            }

            public void setDateSpan(String dateSpan) {
                this.dateSpan = dateSpan;
            }

            public void setKeTangPingLunHuiFuId(String keTangPingLunHuiFuId) {
                this.keTangPingLunHuiFuId = keTangPingLunHuiFuId;
            }

            public void setLeiXing(int leiXing) {
                this.leiXing = leiXing;
            }

            public void setNeiRong(String neiRong) {
                this.neiRong = neiRong;
            }

            public void setNiCheng(String niCheng) {
                this.niCheng = niCheng;
            }

            public void setZhenShiXingMing(String zhenShiXingMing) {
                this.zhenShiXingMing = zhenShiXingMing;
            }

            /**
             * Stores the reference as given; the list stays null until this runs, and the getter
             * returns that same list.
             */
            public void setPingLunHuiFuTuPianList(List<String> pingLunHuiFuTuPianList) {
                this.pingLunHuiFuTuPianList = pingLunHuiFuTuPianList;
            }

            public String getChuangJianShiJian() {
                return chuangJianShiJian;
            }

            public String getDateSpan() {
                return dateSpan;
            }

            public String getKeTangPingLunHuiFuId() {
                return keTangPingLunHuiFuId;
            }

            public int getLeiXing() {
                return leiXing;
            }

            public String getNeiRong() {
                return neiRong;
            }

            public String getNiCheng() {
                return niCheng;
            }

            public String getZhenShiXingMing() {
                return zhenShiXingMing;
            }

            public List<String> getPingLunHuiFuTuPianList() {
                return pingLunHuiFuTuPianList;
            }
        }
    }
}
