package com.talretix.onehourparents.bean;

import java.util.List;

public class DingDanBean {

    public String code;
    public String message;
    public List<DingDan> list;

    /**
     * Inner (non-static) class, as are DingDanTuPian, DingDanYuYin and shangKeShiJian, so each
     * instance needs an enclosing DingDanBean.
     */
    public class DingDan{// 在线课程 / 线下课程
        public int jiaoXueDianLaoShi;//	1 教学店老师，0非教学点老师
        public String dingDanBianHao;//	订单编号
        /**
         * These two start as "0" rather than null. Code reading them gets "0" unless another value
         * is assigned.
         */
        public String changDiZongFeiYong = "0";//	常规课，场地总费用
        public String daiJinQuanZongFeiYong = "0";//代金券总应付费用
        public String shiJiFuKuanZongFeiYong;//	常规课实付总价格
        public String laoShiZongFeiYong;//	常规课老师总费用
        public String dingDanZongFeiYong;
        public String dianHua;//	手机号码
        /**
         * Numeric codes like this one are stored as Strings, so compare them with equals("1"), not
         * ==.
         */
        public String dingDanLaiYuan;//	订单来源：1 邀约课、 2 常规课 、  3试听，体验课
        public String dingDanZhuangTai;//	订单状态
        public String daoShangKeShiJianBiaoZhi;
        public String primecourseName;
        public String chuangJianShiJian;//			创建时间
        public String changYongDiZhi;//	常用地址		上课地址
        public String laoShiLeiXing;//教师类型：1 省代、 2 市代、区代、博客等
        public String laoShiId;
        public String keTangId;
        public String keCi;//	课次
        public String jingDu;//	经度
        public String weiDu;//			 	维度
        public List<shangKeShiJian> shangKeShiJian;
        public String newZongKeShi;//	课时,		上课课时
        public String xueKe;//	学科
        public String dingDanMiaoShu;//「订单描述」：老师/家长对本订单的描述
        /**
         * Integer, so these may be null. Unboxing them to int without a check throws
         * NullPointerException.
         */
        public Integer pingJiaLaoShiZhuangTai;
        public Integer pingJiaKeTangZhuangTai;
        public String pingJiaFenShu;//	评价分数
        public String nianJi;//	年级
        public String huanXinZhangHao;//	环信账号
        public String shouKeLeiXing;//	O   一对一  Y   一对2 /  X 1对多
        public String xianShiMing;//	账号显示名称
        public String jiGouMingCheng;//	机构名称
        public String dingDianJieZhiShiJian;//	订单结束时间
        public List<DingDanTuPian> dingDanTuPianList;
        public List<DingDanYuYin> dingDanYuYinList;
        public String shanChangXueKe;//擅长学科
        public String shangKeDiZhi;//	上课地址
        public String shanChangNianji;//	擅长年级
        public String jiaoLing;//		教龄
        public String xuQiuLeiXing;//	需求订单类型：0 普通 、1 邀约课 2 常规需求  ( 邀约课，常规需求 )
        public String xueDuan;//	1小学 2初中 3高中
        public String changYongDiZhiJingDu;//	教师长用地址经度
        public String changYongDiZhiWeiDu;//	教师长用地址纬度
        public String shanChangXueDuan;//	擅长学段
        public String qqHaoMa;//	qq 号码
        public String juLi;//	距离
        /**
         * Prices and durations are Strings. Parse them before doing arithmetic, and expect parse
         * failures on empty or null values.
         */
        public String keChengDanJia;//	常规课老师单价
        public String keShiShiChang;//	视频课按课时收费  每次上课的时长
        public String touXiangUrl;
        public String mianDaRaoBiaoZhi;//免打扰标志      1 是0否


    }

    public class DingDanTuPian{
        public String id;
        public String tuPianUrl;
    }

    public class DingDanYuYin{//订单音频列表
        public String dingDanYuYinId;//	订单音频ID
        public String yuYinUrl;//	音频路径
    }

    /**
     * One entry per class session. All times, states and fees are Strings, and no conversion is
     * done here.
     */
    public class shangKeShiJian{//： 每次上课的信息
        public String id;//订单上课时间信息表ID
        public String dingDanId;
        public String shangKeLeiXing;//上课类型   1 常规课 、2 邀约课
        public String qiShiShiJian;//上课起始时间
        public String jieZhiShiJian;//上课截止时间
        public String zhuangTai;// 	1 等待上课、 2 正在上课、3 上课完成
        public String shangKeBiaoZhi;//	上课标志，0 否 1是
        public String suoDingZhuangTai;//锁定状态    0  无锁定    1 锁定
        public String shouKeLeiXing;//O   一对一  Y   一对2 /  X 1对多
        public String xingQiJi;//0 显示日期就行（今天出现的或者可以在今天上的课，否则没法上课呀）
        public String suiJiMa;//上课随机码
        public String changDiMing;//教师服务场地名称
        public String diZhi;
        public String chuangJianShiJian;
        public String jingDu;//经度
        public String weiDu;//	维度
        public String shiJianChangDu;//	课堂时长
        public String shiPinJia;//	视频课的老师费用
        public String keTangDanJia;//	一对一，一对2的课堂费用
        public String laoShiShangMenJia;//	教师上门费用
        public String xueShengShangMenJia;//	学生上门费用
        public String keTangJia;//	常规课老师费用
        public String keTangId;//	订单课堂ID
        public String danCichangDiFeiYong;//	老师场地费用
        public String danCiShouKeDanJia;
        public String danCiZongFeiYong;//	常规课家长总费用
    }

}
