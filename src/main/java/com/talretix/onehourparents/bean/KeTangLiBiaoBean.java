/*
 * Holds a response with a status code, a message and a list of classroom rows, where every row
 * value, including coordinates and price, is a String.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class KeTangLiBiaoBean {
    public String code;
    public String message;
    public List<KeTangListBean> list;

    /**
     * Non-static inner class, so each instance needs an enclosing KeTangLiBiaoBean.
     */
    public class KeTangListBean{
        public String keTangMingCheng;//课堂名称
        public String touXiangUrl;//头像路径
        public String pingJiaFenShu;//评价分数
        public String chengJiaoLiang;//成交量
        public String rongNaRenShu;//容纳人数
        public String diZhi;//地址
        public String juLi;//距离
        public String kaiShiYinYeShiJian;//开始营业时间
        public String jieShuYinYeShiJian;//结束营业时间
        public String keTangId;//课堂ID
        public String weiDu;//纬度
        public String jingDu;//经度
        public String jiaGe;//价格
    }
}
