/*
 * Holds a code, a message and a list of NewFriend records, each with string fields and a list of
 * NeiRong text items, all set directly as public fields.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class NewFriendsBean {

    public String code;
    public String message;
    public List<NewFriend> list;

    /**
     * Non-static inner class, so Java code that creates one needs an enclosing NewFriendsBean
     * instance.
     */
    public class NewFriend {

        public String haoYouBiaoZhi;
        public String huanXinZhangHao;
        public String liaoTianHaoYouShenQingId;
        public String qiTaYongHuMing;
        public String touXiangUrl;
        public String yongHuId;
        public String xianShiMing;
        public List<NeiRong> neiRongList;

    }

    public class NeiRong {

        public String neiRong;
    }
}
