/*
 * Holds a response whose list of KtZhuYeBean records carries descriptive text, aggregate scores,
 * and nested lists of images and review entries with their replies and reply images. Fields are
 * public and mostly Strings, and the inner classes are non-static, so each instance belongs to an
 * enclosing KeTangZhuYeBean.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 描述:课堂主页面
 */

public class KeTangZhuYeBean {
    public String code;
    public String message;
    public List<KtZhuYeBean>list;

    public class KtZhuYeBean{
        public String keTangGuanLiYuanId;//课堂管理员ID
        public String keTangDiZhi;//课堂地址
        public String pingJiaFenShu;//评价分数
        /**
         * The averages use boxed Float, so they stay null when absent instead of defaulting to
         * 0.0, and unboxing a null one throws NullPointerException.
         */
        public Float averagefuWuTaiDuPingJia;//服务态度平均分
        public Float averagexiangYingSuDuPingJia;//响应速度平均分
        public Float averagemiaoShuXiangFuPingJia;//描述相符平均分
        public Float averagepingJiaFenShu;//课堂平均评分
        /**
         * A primitive long, so an absent value reads as 0.
         */
        public long zongPingJiaShu;//总评价数
        public String mianJi;//面积
        public String jiaoShiShuLiang;//教室数量
        public String jieShuYingYeShiJian;//结束营业时间
        public String kaiShiYingYeShiJian;//开始营业时间
        public String dianHua;//电话
        public String weiDu;//纬度
        public String jingDu;//经度
        public String xueWeiShu;//学位数
        public String jiaGe;//价格
        public String beiJingTuUrl;//背景图路径
        public String touXiangUrl;//头像路径
        /**
         * The only field in this file given an initial value, so it is non-null even when never
         * assigned.
         */
        public String guanZhuBiaoZhi = "";//关注标志
        public String changDiMing;//场地名称
        public List<keTangXiangCeBean>keTangXiangCeList;
        public List<pingLunBean>pingLunList;
    }

    public class keTangXiangCeBean{
        public String tuPianId;//图片ID
        public String tuPianUrl;//图片地址
    }

    public class pingLunBean{
        public String pingJiaId;//评价ID
        public String pingJiaLeiXing;//评价类型
        public String pingJiaRenNiCheng;//评价人昵称
        public String pingJiaRenTouXingUrl;//评价人头像
        public String pingJiaRenXingMing;//评价人姓名
        public String keTangMing;//课堂名称
        public String zongKeShiShu;//总课时
        /**
         * nianJi and xueKe are Strings here, whereas PingLunListEntity in
         * KeTangJingXuanPingJiaListBean holds them as ints, so moving values between the two needs
         * conversion.
         */
        public String nianJi;//年级
        public String xueDuan;//学段
        public String xueKe;//学科
        public String fuWuTaiDuPingJia;//服务态度评价
        public String xiangYingSuDuPingJia;//响应速度评价
        public String miaoShuXiangFuPingJia;//描述相符评价
        public String shouKeLeiXing;//授课类型
        public String shiJianChangDu;//时间长度
        public String neiRong;//内容
        public String chuangJianShiJian;//创建时间
        /**
         * Review images are plain Strings here, whereas reply images are
         * keTangPingJiaHuiFuTuPianBean objects with an id and a URL field.
         */
        public List<String> keTangPingJiaTuPianList;//课堂评价图片集合
        public List<keTangPingJiaHuiFuBean> keTangPingJiaHuiFuList;
    }

    public class keTangPingJiaHuiFuBean{
        public String pingJiaHuiFuId;//评价回复ID
        public String leiXing;//评价回复类型
        public String neiRong;//内容
        public String chuangJianShiJian;//创建时间
        public List<keTangPingJiaHuiFuTuPianBean>keTangPingJiaHuiFuTuPianList;
    }

    public class keTangPingJiaHuiFuTuPianBean{
        public String tuPianId;//图片ID
        public String tuPianUrl;//图片地址
    }
}
