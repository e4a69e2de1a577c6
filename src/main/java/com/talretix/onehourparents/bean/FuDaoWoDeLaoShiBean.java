/*
 * Holds a code, a message and a list of WoDeLaoShi rows; WoDeLaoShi is an inner, non-static class,
 * so each instance is bound to an enclosing FuDaoWoDeLaoShiBean.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class FuDaoWoDeLaoShiBean {

    public String code;
    public String message;
    public List<WoDeLaoShi> list;

    public class WoDeLaoShi{
        public String laoShiId;//老师ID
        public String leiJiKeShi;//累计课时
        public String niCheng;//昵称
        public String sortLetters;
        public String touXiangUrl;//头像
        public String xianShiMing;//显示名称
        public String zhenShiXingMing;//真实姓名
    }
}
