/*
 * Holds a response in public fields: message and code strings, a count list of CountOnline, and a
 * list of teacherBean records. Every data field in teacherBean is a String, so callers must parse
 * any numeric values themselves.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TeacherBean {
    public String message;
    public String code;
    /**
     * changYongDiZhi :
     * changYongDiZhiJingDu :
     * changYongDiZhiWeiDu :
     * chengJiaoLiang :
     * geRenQianMing :
     * jiaoLing :
     * juLi :
     * newLeiJiShiChang :
     * pingJiaFenShu :
     * shanChangNianji :
     * shanChangXueDuan :
     * shanChangXueKe :
     * shouKeZuiDiJiaGe :
     * touXiangUrl :
     * xianShiMing :
     * yiJiaJiaoRenZhengZhuangTai :
     * yongHuId :
     * zaiXianZhuangTai :
     * zhenShiXingMin :
     */
    public List<CountOnline> count;
    public List<teacherBean> list;

    /**
     * A non-static inner class, so creating one needs an enclosing TeacherBean instance; the same
     * holds for teacherBean below.
     */
    public class CountOnline {
        /**
         * A boxed Integer, so it is null when unset, and unboxing it to int then throws
         * NullPointerException.
         */
        public Integer zaiXianJiaoShiZongShu;
    }

    public class teacherBean {
        public String changYongDiZhiWeiDu;
        public String changYongDiZhi;
        public String jiaoLing;
        public String xianShiMing;
        public String yongHuId;
        public String shanChangNianji;
        public String shanChangXueKe;
        public String juLi;
        public String yiJiaJiaoRenZhengZhuangTai;
        public String pingJiaFenShu;
        public String touXiangUrl;
        public String shouKeZuiDiJiaGe;
        public String zaiXianZhuangTai;
        public String chengJiaoLiang;
        public String newLeiJiShiChang;
        public String shanChangXueDuan;
        public String changYongDiZhiJingDu;
        public String zhenShiXingMin;
        public String geRenQianMing;
        /**
         * The only field here that is not a String; it starts false, and nothing here changes it.
         */
        public boolean isSelect;


    }


}
