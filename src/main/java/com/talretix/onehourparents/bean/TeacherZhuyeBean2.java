/*
 * Maps a teacher response with typed values. It holds a String code and message, then ListBean
 * records that mix int flags and counts, float rating fields, double juLi and pingJiaFenShu, and
 * String text. Each ListBean nests LaoShiXiangCeListBean and PingLunListBean lists, and each
 * PingLunListBean nests replies with their own picture lists. All nested classes are static, so
 * each can be created on its own, and every field is public with no logic. Per their comments,
 * yunXuXiaDan uses 1 to allow while zhiBoQuanXian uses 0 to grant, so the two flags have opposite
 * polarity.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TeacherZhuyeBean2 {
    private static final String TAG = "TeacherZhuyeBean2";

    public String code;
    public String message;

    public List<ListBean> list;

    public static class ListBean {
        public int bangDingJiaoXueDian;
        public String beiJingTu;
        public int chaPingShu;
        public String dengJiMingCheng;
        public String dianHua;
        public String geRenQianMing;
        public int guanZhuBiaoZhi;
        public int haoPingShu;
        public String huanXinZhangHao;
        public int jiaoLing;
        public int jiaoShiZhengRenZhengZhuangTai;
        public float jiaoXueTaiDuPingJia;
        public double juLi;
        public String keFuDianHua;
        public int keTangBiJiShu;
        public int leiJiShiChang;
        public int liuLanLiang;
        /**
         * 免打扰时间 如：07:00-08:00（开始时间不能大于结束时间，如果开始时间和结束时间相等则表示一直免打扰）
         */
        public String mianDaRaoShiJianBiaoZhi;

        public float miaoShuXiangFuPingJia;
        public int nianLing;
        public double pingJiaFenShu;
        public String qiTaYongHuMing;
        public int qiangDanBiaoZhi;
        public int shanChangNianJi;
        public int shanChangXueDuan;
        public int shanChangXueKe;
        public int shenFenZhengRenZhengZhuangTai;
        /**
         * This price is an int, so fractional amounts cannot be held.
         */
        public int shouKeZuiDiJiaGe;
        public String touXiangUrl;
        public float xiangYingSuDuPingJia;
        public String xingMing;
        public String xueLi;
        public int xueLiZhengRenZhengZhuangTai;
        public int yiJiaJiaoRenZhengZhuangTai;
        public String yuanXiao;
        /**
         * 允许下单，1：允许下单，0：不允许下单
         */
        public int yunXuXiaDan;

        public int zaiXianZhuangTai;
        /**
         * 指导讲解权限，0：授权，1：不授权
         */
        public int zhiBoQuanXian;

        public int zhongPingShu;
        public String zhuanYe;
        public int zhuanYeZiZhiRenZhengZhuangTai;
        public int zongPingJiaShu;

        public List<LaoShiXiangCeListBean> laoShiXiangCeList;

        public List<PingLunListBean> pingLunList;

        public static class LaoShiXiangCeListBean {
            public String tuPianId;
            public String tuPianUrl;
        }

        public static class PingLunListBean {
            public String chuangJianShiJian;
            public String dingDanId;
            /**
             * jiSuanShiJian is a long kept next to the String chuangJianShiJian, and the reply
             * type below has the same pair.
             */
            public long jiSuanShiJian;
            public int jiaoXueTaiDu;
            public float jiaoXueTaiDuPingJia;
            public String neiRong;
            public int nianJi;
            public String pingJiaId;
            public int shouKeLeiXing;
            /**
             * 学段
             */
            public int xueDuan;

            /**
             * xueKe, nianJi and xueDuan are int codes here, not text.
             */
            public int xueKe;
            public int zongKeShi;

            public int pingJiaLeiXing;
            public String pingJiaRenId;
            public String pingJiaRenNiCheng;
            public String pingJiaRenTouXiangUrl;
            public String pingJiaRenXingMing;
            public int shiJianChangDu;
            public float xiangYingSuDuPingJia;
            public float miaoShuXiangFuPingJia;
            /**
             * newZongKeShi is a float held alongside the int zongKeShi above. They are separate
             * fields, and nothing here keeps them in step.
             */
            public float newZongKeShi;


            public List<LaoShiPingJiaHuiFuListBean> laoShiPingJiaHuiFuList;
            /**
             * These are plain strings, unlike the reply pictures, which are objects with tuPianId
             * and tuPianUrl.
             */
            public List<String> laoShiPingJiaTuPianList;

            public static class LaoShiPingJiaHuiFuListBean {
                public String chuangJianShiJian;
                /**
                 * 回复类型 0：老师回评 1：老师回复
                 */
                public int leiXing;

                public String dateSpan;
               public long jiSuanShiJian;
               /**
                * huiFuLeiXing is a String kept next to the int leiXing above, and nothing here
                * ties their values together.
                */
               public  String huiFuLeiXing;
                public String neiRong;
                public String pingJiaHuiFuId;

                public List<laoShiPingJiaHuiFuTuPian> laoShiPingJiaHuiFuTuPianList;

                public static class laoShiPingJiaHuiFuTuPian{
                    public String tuPianId;
                    public String tuPianUrl;
                }
            }
        }
    }
}
