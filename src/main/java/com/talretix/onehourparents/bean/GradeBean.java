/*
 * Pairs an int code and a message with a list of DataBean entries. Each entry holds string fields
 * plus an int deleteFlag.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class GradeBean {


    private static final String TAG = "GradeBean";
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String codeValue;
        public String createTime;
        public int deleteFlag;
        public String id;
        public String talretixSectionId;
        public String textValue;

        /**
         * This is the only constructor, and it sets only textValue and id. The other fields stay
         * null or 0 until something assigns them directly.
         */
        public DataBean(String textValue, String id) {
            this.textValue = textValue;
            this.id = id;
        }

        @Override
        public String toString() {
            String toString = "DataBean{" +
                    "codeValue='" + codeValue + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", deleteFlag=" + deleteFlag +
                    ", id='" + id + '\'' +
                    ", talretixSectionId='" + talretixSectionId + '\'' +
                    ", textValue='" + textValue + '\'' +
                    '}';
            return toString;
        }
    }
}
