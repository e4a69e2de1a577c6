/*
 * Holds one resource lookup response as plain mutable data in three nested levels. ShowResource
 * carries the status strings and a list of ListBean entries; each ListBean carries a list of
 * UrlBean entries, and each UrlBean carries a list of SegmentBean entries. No method computes
 * anything: every getter returns its field and every setter stores the value it is given, so lists
 * are shared by reference rather than copied. All nested classes are static, so each can be
 * created without an enclosing instance. Fields that are never set keep Java defaults: null for
 * strings and lists, and 0 for ints.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 学生资源id  查询资源
 */
public class ShowResource {

    /**
     * The status fields are kept as raw strings. Nothing here parses or checks them, so any
     * comparison belongs to the caller.
     */
    private String code;
    private String shiChangZiYuanId;
    private String message;
    /**
     * This is held as a String rather than a boolean, so callers must compare text, and an unset
     * value is null rather than false.
     */
    private String shiFouXuYaoGengXin;

    /**
     * The wildcard element type means entries come back untyped. A reader must cast each element,
     * and through this reference only null can be added to the list.
     */
    private List<?> haoYouYiDuJiLuList;
    /**
     * No empty list is created here, so the field stays null until set, and iterating over an
     * unset value throws NullPointerException.
     */
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShiChangZiYuanId() {
        return shiChangZiYuanId;
    }

    public void setShiChangZiYuanId(String shiChangZiYuanId) {
        this.shiChangZiYuanId = shiChangZiYuanId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShiFouXuYaoGengXin() {
        return shiFouXuYaoGengXin;
    }

    public void setShiFouXuYaoGengXin(String shiFouXuYaoGengXin) {
        this.shiFouXuYaoGengXin = shiFouXuYaoGengXin;
    }

    public List<?> getHaoYouYiDuJiLuList() {
        return haoYouYiDuJiLuList;
    }

    public void setHaoYouYiDuJiLuList(List<?> haoYouYiDuJiLuList) {
        this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One resource entry. Primitive int fields cannot hold null, so an int that was never set
     * reads as 0 and cannot be told apart from a real 0.
     */
    public static class ListBean {
        private int jiaGe;
        private int faSongRenShu;
        private String ziYuanTuPian;
        private String chuangJianShiJian;
        private int daXiao;
        /**
         * This is stored as a single String, as zhiShiDianIds below is too. The two are set
         * independently, and nothing here checks that they match.
         */
        private String zhiShiDianMingChengs;
        private String yongYouZheId;
        /**
         * This string and the int ziYuanLaiYuanValue are separate fields with separate setters, so
         * updating one leaves the other unchanged.
         */
        private String ziYuanLaiYuan;
        private String miaoShu;
        private String qiniuPersistentId;
        /**
         * This is an int, not a boolean, so callers compare it against numeric values, and an
         * unset entry reads as 0.
         */
        private int shiFouXiaJia;
        private String zhiShiDianIds;
        private int ziYuanTuPianWeiZhi;
        private int leiXing;
        private int ziYuanLaiYuanValue;
        private String tuoZhanMing;
        private int liuLanRenShu;
        private String woDeZiYuanId;
        private String biaoTi;
        private int zhuangTai;
        /**
         * Like haoYouYiDuJiLuList, this is a wildcard list, so its elements must be cast when
         * read.
         */
        private List<?> suoShuBiaoQianList;
        /**
         * The field is named url but holds UrlBean objects, and each UrlBean has its own String
         * field named url. getUrl therefore returns a list at this level and a string one level
         * down.
         */
        private List<UrlBean> url;

        public int getJiaGe() {
            return jiaGe;
        }

        public void setJiaGe(int jiaGe) {
            this.jiaGe = jiaGe;
        }

        public int getFaSongRenShu() {
            return faSongRenShu;
        }

        public void setFaSongRenShu(int faSongRenShu) {
            this.faSongRenShu = faSongRenShu;
        }

        public String getZiYuanTuPian() {
            return ziYuanTuPian;
        }

        public void setZiYuanTuPian(String ziYuanTuPian) {
            this.ziYuanTuPian = ziYuanTuPian;
        }

        public String getChuangJianShiJian() {
            return chuangJianShiJian;
        }

        public void setChuangJianShiJian(String chuangJianShiJian) {
            this.chuangJianShiJian = chuangJianShiJian;
        }

        public int getDaXiao() {
            return daXiao;
        }

        public void setDaXiao(int daXiao) {
            this.daXiao = daXiao;
        }

        public String getZhiShiDianMingChengs() {
            return zhiShiDianMingChengs;
        }

        public void setZhiShiDianMingChengs(String zhiShiDianMingChengs) {
            this.zhiShiDianMingChengs = zhiShiDianMingChengs;
        }

        public String getYongYouZheId() {
            return yongYouZheId;
        }

        public void setYongYouZheId(String yongYouZheId) {
            this.yongYouZheId = yongYouZheId;
        }

        public String getZiYuanLaiYuan() {
            return ziYuanLaiYuan;
        }

        public void setZiYuanLaiYuan(String ziYuanLaiYuan) {
            this.ziYuanLaiYuan = ziYuanLaiYuan;
        }

        public String getMiaoShu() {
            return miaoShu;
        }

        public void setMiaoShu(String miaoShu) {
            this.miaoShu = miaoShu;
        }

        public String getQiniuPersistentId() {
            return qiniuPersistentId;
        }

        public void setQiniuPersistentId(String qiniuPersistentId) {
            this.qiniuPersistentId = qiniuPersistentId;
        }

        public int getShiFouXiaJia() {
            return shiFouXiaJia;
        }

        public void setShiFouXiaJia(int shiFouXiaJia) {
            this.shiFouXiaJia = shiFouXiaJia;
        }

        public String getZhiShiDianIds() {
            return zhiShiDianIds;
        }

        public void setZhiShiDianIds(String zhiShiDianIds) {
            this.zhiShiDianIds = zhiShiDianIds;
        }

        public int getZiYuanTuPianWeiZhi() {
            return ziYuanTuPianWeiZhi;
        }

        public void setZiYuanTuPianWeiZhi(int ziYuanTuPianWeiZhi) {
            this.ziYuanTuPianWeiZhi = ziYuanTuPianWeiZhi;
        }

        public int getLeiXing() {
            return leiXing;
        }

        public void setLeiXing(int leiXing) {
            this.leiXing = leiXing;
        }

        public int getZiYuanLaiYuanValue() {
            return ziYuanLaiYuanValue;
        }

        public void setZiYuanLaiYuanValue(int ziYuanLaiYuanValue) {
            this.ziYuanLaiYuanValue = ziYuanLaiYuanValue;
        }

        public String getTuoZhanMing() {
            return tuoZhanMing;
        }

        public void setTuoZhanMing(String tuoZhanMing) {
            this.tuoZhanMing = tuoZhanMing;
        }

        public int getLiuLanRenShu() {
            return liuLanRenShu;
        }

        public void setLiuLanRenShu(int liuLanRenShu) {
            this.liuLanRenShu = liuLanRenShu;
        }

        public String getWoDeZiYuanId() {
            return woDeZiYuanId;
        }

        public void setWoDeZiYuanId(String woDeZiYuanId) {
            this.woDeZiYuanId = woDeZiYuanId;
        }

        public String getBiaoTi() {
            return biaoTi;
        }

        public void setBiaoTi(String biaoTi) {
            this.biaoTi = biaoTi;
        }

        public int getZhuangTai() {
            return zhuangTai;
        }

        public void setZhuangTai(int zhuangTai) {
            this.zhuangTai = zhuangTai;
        }

        public List<?> getSuoShuBiaoQianList() {
            return suoShuBiaoQianList;
        }

        public void setSuoShuBiaoQianList(List<?> suoShuBiaoQianList) {
            this.suoShuBiaoQianList = suoShuBiaoQianList;
        }

        public List<UrlBean> getUrl() {
            return url;
        }

        public void setUrl(List<UrlBean> url) {
            this.url = url;
        }

        /**
         * The second level of nesting: it describes one entry in ListBean's url list and owns a
         * list of SegmentBean parts.
         */
        public static class UrlBean {
            /**
             * url : local:0
             */

            private String type;
            private String url;
            /**
             * Null until set. The parts are kept in whatever order the setter receives them, and
             * nothing here sorts them by SegmentBean.index.
             */
            private List<SegmentBean> segment;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<SegmentBean> getSegment() {
                return segment;
            }

            public void setSegment(List<SegmentBean> segment) {
                this.segment = segment;
            }

            /**
             * The innermost level: one part of a UrlBean. Its type and url fields are separate
             * from the UrlBean fields with the same names.
             */
            public static class SegmentBean {


                /**
                 * type : audio
                 * size : 8
                 * bankstatus : 1
                 * index : 1
                 */

                private String type;
                private String url;
                /**
                 * bankpath is a separate String from url, and the getters and setters never derive
                 * one from the other.
                 */
                private String bankpath;
                /**
                 * These are ints defaulting to 0, so an entry whose size, bankstatus or index was
                 * never set reads as 0.
                 */
                private int size;
                private int bankstatus;
                private int index;

                public int getSize() {
                    return size;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public int getBankstatus() {
                    return bankstatus;
                }

                public void setBankstatus(int bankstatus) {
                    this.bankstatus = bankstatus;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getBankpath() {
                    return bankpath;
                }

                public void setBankpath(String bankpath) {
                    this.bankpath = bankpath;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
