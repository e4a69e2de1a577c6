/*
 * Nests a response as code, msg and a DataBean, which holds two double totals and a list of
 * BalanceListBean, each with its own list of ClassBalanceListBean. Each level implements
 * Serializable, as Java serialization requires of every nested object it writes.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教务老师-收支明细-进入页面 -机构信息
 */
public class FigureDetailsEntity implements Serializable{


    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable{

        public String companyName;
        /**
         * Amounts are doubles, so sums of them can carry binary rounding error.
         */
        public double allQuanE;
        public double allYuE;
        public List<BalanceListBean> balanceList;

        public static class BalanceListBean implements Serializable{

            public String id;
            public int flag;//1，机构     0，学科
            public double daiJinE;
            public double orgVouchers;
            public double orgBalance;
            public String name;
            public double yuE;
            public List<ClassBalanceListBean> classBalanceList;

            public static class ClassBalanceListBean implements Serializable{

                public String className;
                public double classVouchers;
                public double classBalance;
            }
        }
    }
}
