/*
 * Plain container with public fields and no methods. It holds an int result code and message, then
 * a list of SuccListBean entries, each with its own code, message, place and coordinate fields
 * plus one nested ListBean of teacher details.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 不同科目的老师列表实体类
 */
public class TeacherList_VipEntity {

    /**
     * This code is an int, unlike the code field inside SuccListBean, which is a String.
     */
    public int code;
    public String message;

    public List<SuccListBean> succList;

    public static class SuccListBean {
        public String changDiMing;
        public String changDiWeiZhi;
        public String code;
        public String companyId;
        public String guanLiYuanDianHua;
        public int jiaGe;
        public double jingDu;
        public String keTangId;

        /**
         * Despite its name, this holds a single ListBean, not a collection.
         */
        public ListBean list;
        public String message;
        public String organizationId;
        public double weiDu;

        public static class ListBean {
            public String dianHua;
            public String huanXinZhangHao;
            public int jiaoLing;
            public int jiaoShiZhengRenZhengZhuangTai;
            public String laoShiId;
            public double leiJiShiChang;
            public String niCheng;
            public double pingJiaFenShu;
            public int shanChangNianJi;
            public int shanChangXueDuan;
            public int shanChangXueKe;
            public int shenFenZhengRenZhengZhuangTai;
            /**
             * This price and jiaGe above are both int, so they hold whole numbers only.
             */
            public int shouKeZuiDiJiaGe;
            public int tuiJianBiaoZhi;
            public String xingXiangZhaoUrl;
            public int xueLiZhengRenZhengZhuangTai;
            public int yiJiaJiaoRenZhengZhuangTai;
            public String zhenShiXingMing;
            public int zhuanYeZiZhiRenZhengZhuangTai;
        }
    }
}
