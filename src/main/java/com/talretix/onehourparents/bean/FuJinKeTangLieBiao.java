package com.talretix.onehourparents.bean;

import java.util.List;

public class FuJinKeTangLieBiao {


    public String code;
    public String message;
    /**
     * count holds the same row type as list, not a number. Its size is independent of list.
     */
    public List<FuJinKeTangLieBiaoBean> count;
    public List<FuJinKeTangLieBiaoBean> list;

    /**
     * Inner class. Every field is a String, including distances, prices and coordinates, and none
     * are parsed here.
     */
    public class FuJinKeTangLieBiaoBean{//count和list的bean对象类型一样所以使用一样的
        public String chengJiaoLiang;//	"「成交量」",
        public String diZhi;//	"「授课地址」：  指授课处 地址",
        public String jiaGe;//	"「价格」:  老师费用",
        public String jieShuYinYeShiJian;//	"「结束营业时间」",
        public String jingDu;//	"「经度」",
        public String juLi;//	"「距离」",
        public String kaiShiYinYeShiJian;//	"「开始营业时间」",
        public String keTangId;//	"「课堂Id」",
        public String keTangMingCheng;//	"「课堂名称」",
        public String keTangShiFouMan;//	"「是否满额」",
        public String keTangZiLiaoWanShanDu;//	"「课堂资料 完善度」",
        public String pingJiaFenShu;//	"「平均评分」",
        public String rongNaRenShu;//	"「容纳人数」",
        public String touXiangUrl;//	"「头像」",
        public String weiDu;//	"「维度」"
    }
}
