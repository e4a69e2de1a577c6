/*
 * Holds a response with an int code, a msg string and a DataBean whose subList carries entries
 * with id, text, a long createTime and an int deleteFlag.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class SubjectBean {
    private static final String TAG = "SubjectBean";


    public static class DataBean {

        public List<SubListBean> subList;

        public static class SubListBean {

            public String id;
            public String textValue;
            public long createTime;
            public int deleteFlag;

        }


    }


    public int code;
    public String msg;
    public DataBean data;
}
