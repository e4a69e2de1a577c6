/*
 * Holds a result whose code is an int, with msg and a data list of DataBean entries.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class SectionBean {
    private static final String TAG = "SectionBean";
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String createTime;
        public int deleteFlag;
        public String id;
        public String textValue;

        /**
         * Sets only id and textValue, leaving createTime null and deleteFlag 0. Declaring this
         * constructor removes the implicit no-argument one.
         */
        public DataBean(String id,String textValue){
            this.id=id;
            this.textValue = textValue;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "createTime='" + createTime + '\'' +
                    ", deleteFlag=" + deleteFlag +
                    ", id='" + id + '\'' +
                    ", textValue='" + textValue + '\'' +
                    '}';
        }
    }
}
