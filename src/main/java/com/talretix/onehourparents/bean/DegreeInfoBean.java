/*
 * Holds a code, a message and a list of ListBean rows, each row carrying public String and int
 * fields.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class DegreeInfoBean {

    public String code;
    public String message;
    public List<ListBean> list;

    public static class ListBean {

        public String haiZiId;
        public String xingMing;
        public int onlineStudyTime;
        public int xianXiaKeShi;
        public int xueWei;
    }
}
