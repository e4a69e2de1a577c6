/*
 * Holds a code, a message and a list of ListBean rows whose public fields are read and written
 * directly.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class DegreeUpgradeBean {

    public String code;
    public String message;
    public List<ListBean> list;

    public static class ListBean {

        public String haiZiId;
        public int xianShiBiaoZhi;
        public String xingMing;
        public int xueWei;
    }
}
