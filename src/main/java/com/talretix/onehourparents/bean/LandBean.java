/*
 * Wraps a response as public code and message fields plus a list of Land user records, all unset
 * until assigned.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class LandBean {
    public String code;
    public String message;
    public List<Land> list;

    /**
     * An inner, non-static class, so creating a Land needs an enclosing LandBean instance.
     */
    public class Land{
        public String yongHuId;
        public String dianHua;
        public String huanXinZhangHao;
        public String jiFen;
        public String niCheng;
        public String touXiangUrl;
        public String ruankoId;
        public String yongHuBianHao;
        public String dianZiYouXiang;
        public String zhenShiXingMin;
        public String yongHuMing;
    }
}
