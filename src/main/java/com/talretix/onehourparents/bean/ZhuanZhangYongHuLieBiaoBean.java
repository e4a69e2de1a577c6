package com.talretix.onehourparents.bean;

import java.util.List;

public class ZhuanZhangYongHuLieBiaoBean {

    /**
     * code : xxx 客户端提示码
     * message : xxx 客户端提示消息
     * haoYouList : [{
     * yongHuId:"用户ID",
     * niCheng : "昵称",
     * huanXinZhangHao:"12345678", 环信账号
     * xianShiMing:"显示名",
     * touXiangUrl:"头像路径",
     * zhenShiXingMing:"真实姓名"
     * }]
     * zuiJinZhuanZhangRenList : [{
     * yongHuId:"用户ID",
     * niCheng : "昵称",
     * huanXinZhangHao:"12345678", 环信账号
     * xianShiMing:"显示名",
     * touXiangUrl:"头像路径",
     * zhenShiXingMing:"真实姓名"
     * }]
     */

    public String code;
    public String message;
    /**
     * The element class is inner, not static, so each element needs an enclosing
     * ZhuanZhangYongHuLieBiaoBean.
     */
    public List<ZuiJinZhuanZhangRenBean> haoYouList;
    public List<ZuiJinZhuanZhangRenBean> zuiJinZhuanZhangRenList;


    //最近转账人和我的所有好友都用同一个类
    public class ZuiJinZhuanZhangRenBean {

        public String yongHuId;
        public String niCheng;
        public String huanXinZhangHao;
        public String xianShiMing;
        public String touXiangUrl;
        public String zhenShiXingMing;

        /**
         * Has no key in the response sample above, so it stays null unless assigned after parsing.
         */
        public String sortLetters;
    }
}
