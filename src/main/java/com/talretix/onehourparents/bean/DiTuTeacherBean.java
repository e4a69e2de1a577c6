package com.talretix.onehourparents.bean;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID of 1L. Adding or removing fields does not change this
 * id.
 */
public class DiTuTeacherBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String changYongDiZhi;//	常用地址（微信签名）
    public String changYongDiZhiJingDu;//	常用地址纬度
    public String changYongDiZhiWeiDu;//		常用地址经度
    public String chengJiaoLiang;//		成交量
    public String geRenQianMing;//	个人签名
    public String jiaoLing;//	教龄
    public String juLi;//		距离
    public String newLeiJiShiChang;//	新，累计时长
    public String niCheng;//	昵称
    public String pingJiaFenShu;//	平均评价分数
    /**
     * Multi-value fields are comma-separated strings such as "1,2", so callers must split them
     * before use.
     */
    public String shanChangNianji;//	擅长年级，如：1,2
    public String shanChangXueDuan;//	擅长学段，如：1,2
    public String shanChangXueKe;//	擅长学科，如：1,2
    public String shouKeZuiDiJiaGe;//		授课最低价格
    public String touXiangUrl;//	教师头像
    public String xianShiMing;//		显示名称
    public String yiJiaJiaoRenZhengZhuangTai;//	已激活，教师端已激活认证账号？1:激活0：未激活
    public String yongHuId;//		用户ID
    public String zaiXianZhuangTai;//	在线状态，1自动接单，2手动接单，3离线
    public String zhenShiXingMin;        //	真实姓名


}
