/*
 * Holds an int code, a message, and a list of static nested DataBean records, each with three
 * strings.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class HuanXinBean {


    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String beiZhuMing;
        public String huanXinZhangHao;
        public String touXiang;
    }
}
