/*
 * Public-field holder for a response: an int code, a message, and a data object whose balanceList
 * rows each carry an ID, a name and two double balances.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class InsttutionalFigureEntity {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<BalanceListBean> balanceList;

        public static class BalanceListBean {

            public String id;
            public String name;
            public double accountBalance;
            public double vouchersBalance;
        }
    }
    
}
