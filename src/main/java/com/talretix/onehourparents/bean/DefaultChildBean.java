package com.talretix.onehourparents.bean;

import java.util.List;

public class DefaultChildBean {

    public String code;
    public LiShiYueKeHaiZi liShiYueKeHaiZi;
    public String message;
    public List<HaiZiList> haiZiList;

    /**
     * LiShiYueKeHaiZi and HaiZiList are inner (non-static) classes, so each instance needs an
     * enclosing DefaultChildBean.
     */
    public class LiShiYueKeHaiZi{
        public String haiZiId;
        public String haiZiXingMing;
        public String nianJi;
        public String xingBie;
        public String xueDuan;
        public String xueKe;
        public String touXiangUrl;
    }
    public class HaiZiList{
        public Integer flag;//小孩标致     1  非绑定     2  此小孩绑定他人 3 此小孩禁用
        public String haiZiId;//小孩id
        public String haiZiXingMing;//小孩姓名

        public String newNianJi;//0，无状态      1，一年级         2，二年级           3，三年级         4，四年级          5，五年级          6，六年级           7，初一            8，初二         9，初三               10，高一          11，高二        12，高三             100，大学
        public String newXueDuan;//1,小学   2,初中  3，高中  100，大学
        /**
         * Integer, so this may be null. Unboxing it to int without a check throws
         * NullPointerException.
         */
        public Integer nianJi;
        public String touXiangUrl;
        public Integer xingBie;
        public Integer xueDuan;

    }

}
