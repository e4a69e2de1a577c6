/*
 * A response shape with a message, a code and a list, nested three levels through static classes:
 * each ListBean holds muLu entries and each of those holds fuJian entries. Most numeric-looking
 * fields are float, leiXing is int, and two lists are typed List<?>, so their elements can only be
 * read as Object.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ResDetailBean {

    private static final String TAG = "ResDetailBean";

    public String message;
    public String code;
    public List<ListBean> list;

    /**
     * This class is static nested, so it can be created without a ResDetailBean instance, unlike a
     * non-static inner class.
     */
    public static class ListBean {

        public String yongHuId;
        public float xueDuan;
        public float zhuangTai;
        public String ziYuanLaiYuan;
        public String niCheng;
        public String chuangJianShiJian;
        public String miaoShu;
        public String biaoTi;
        public int leiXing;
        /**
         * A float holds whole numbers exactly only up to 16,777,216. One more, 16,777,217, is
         * stored as 16,777,216.
         */
        public float faSongRenShu;
        public float xueKe;
        public float xiaZaiQuanXianBiaoZhi;
        public float daYinQuanXianBiaoZhi;
        public float shiFouXiaJia;
        public float nianJi;
        public float fuZhiQuanXianBiaoZhi;
        public float yueDuRenShu;
        public String shiFouXuYaoGengXin;
        /**
         * With a wildcard type, elements come back as Object and nothing but null can be added.
         */
        public List<?> biaoQian;
        public List<MuLuBean> muLu;
        public String xueXiDanId;
        public List<?> haoYouYiDuJiLuList;
        public String isTuiSong;
        public String shiChangZiYuanId;
        public float shiFouZipH5BiaoZhi;
        public String xueShengWoDeZiYuanId;
        public String fengMian;
        public String laiYuan;


        public static class MuLuBean {

            public String mingCheng;
            public String beiZhu;
            public String chuangJianShiJian;
            public String fuId;
            public String xueXiDanMuLuId;
            public float shunXu;
            public List<FuJianBean> fuJian;

            public static class FuJianBean {

                public String biaoTi;
                public String tuoZhanMing;
                public String ziYuanLuJing;
                public String miaoShu;
                public String yongYouZheId;
                public String chuangJianShiJian;
                public float fuZhiQunXianBiaoZhi;
                public float xueDuan;
                public float laiYuanBiaoZhi;
                public String kaoLaZiYuanId;
                public float ziYuanDaXiao;
                public float xiaZaiQuanXianBiaoZhi;
                public String qiniuPersistentId;
                public float shunXu;
                public String fuJianId;
                public float shiFouZipH5BiaoZhi;
                public float nianJi;
                public int leiXing;
                public float xueKe;
                public float daYinQuanXianBiaoZhi;
            }
        }
    }
}
