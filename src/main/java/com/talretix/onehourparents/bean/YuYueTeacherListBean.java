package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 老师预约课接口数据类
 */
public class YuYueTeacherListBean {
    /*系统提醒码	200
    请求描述		登录用户抢单预约老师课列表
    list		抢单老师课集合
    dingDanId	订单Id
    xueDuan	学段
    nianJi	年级
    xueKe	学科
    xuQiuLeiXing	需求类型
 (int 需求类型 0 仅求视频文件1 求单一指导 )
    dingDanZhuangTai	订单状态
(int 订单状态 0 未付费 -1 付费超时 1 待支付 2 已支付 3 待老师确认上课地址 4 待上课 5 上课中 6 待评价 7 拒绝上课 8 下课未结算 9 已结算)
    dingDanBianHao
                订单编号
    dingDanJinE	                订单金额
    jingDu	经度
    weiDu	纬度
    shangKeDiZhi	上课地址
    daoJiShiShiJianLong	倒计时时间戳
    daoJiShiShiJian	订单倒计时
    shengYuMiaoShu	倒计时秒数
    pingJiaKeTangZhuangTai      0 未评价 1 已评价
    pingJiaLaoShiZhuangTai      0 未评价 1 已评价
    qiangDanZongRenShu	        目前抢单人数
    jiaZhangShanChu	            家长是否删除 <0 未删除>
*/

    public String code;
    public String message;
    public List<YuYueTeacherBean> list;

    /**
     * Inner, not static. Creating one needs an enclosing YuYueTeacherListBean, and each instance
     * keeps a reference to it.
     */
    public class YuYueTeacherBean {
        public String dingDanId;
        public String xueDuan;
        public String nianJi;
        public String xueKe;
        public String xuQiuLeiXing;
        /**
         * Every field is a String, even where the notes above give an int code. Compare states as
         * text, e.g. "2", not 2.
         */
        public String dingDanZhuangTai;
        public String dingDanBianHao;

        public String dingDanJinE;
        public String jingDu;
        public String weiDu;
        public String shangKeDiZhi;
        /**
         * Also held as text, so parse it to a long before any time arithmetic.
         */
        public String daoJiShiShiJianLong;
        public String daoJiShiShiJian;
        public String shengYuMiaoShu;
        public String pingJiaKeTangZhuangTai;
        public String pingJiaLaoShiZhuangTai;

        public String qiangDanZongRenShu;
        public String jiaZhangShanChu;
        public String chuangJianShiJian;


    }


}
