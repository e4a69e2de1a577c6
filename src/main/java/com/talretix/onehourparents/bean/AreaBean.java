/*
 * Public-field response holder: an int code, a message and a list of DataBean records, all written
 * and read directly without accessors.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class AreaBean {

    private static final String TAG = "AreaBean";

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public long createTime;
        public int deleteFlag;
        public String id;
        public int isHot;
        public String level;
        public String name;
        public String parentId;
        public int sort;
    }
}
