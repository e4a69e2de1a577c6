/*
 * Public-field response holder: a String code, a message, and a list of ListBean entries that mix
 * String and int fields, read and written directly with no accessors.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class AddBean {

    private static final String TAG = "AddBean";

    public String code;
    public String message;
    public List<ListBean> list;



    public static class ListBean {

        public String biaoTi;
        public int guangGaoLeiXing;
        public String qiDongGuangGaoId;
        public String tuPianUrl;
        public String url;
        public int xuanTingShiJian;
        public String daTuPianUrl;
        public String zhongTuPianUrl;
    }
}
