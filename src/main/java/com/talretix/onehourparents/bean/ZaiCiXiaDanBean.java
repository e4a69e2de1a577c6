/*
 * Holds a response with String code and message and a list of XiaDanBen entries. Each entry nests
 * lists of ShiJianZ time ranges and YuYinZ items plus one HaiZiMap, and every field at every level
 * is a String.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/**
 * 老师端再次下单的基本数据类
 */
public class ZaiCiXiaDanBean {
    public String code;
    public String message;
    public List<XiaDanBen> list;

    /**
     * An inner, non-static class, so each instance needs an enclosing ZaiCiXiaDanBean; the same
     * holds for ShiJianZ, YuYinZ and HaiZiMap.
     */
    public class XiaDanBen {
        public String miaoShu;
        public String xueKe;
        public String jingDu;
        public String weiDu;
        public String shangKeDiZhi;
        public List<ShiJianZ> shangKeShiJian;
        public String keTangId;
        public String xueDuan;

        public String xingBie;
        public String shouKeLeiXing;
        public String keCi;

        public String nianJi;
        public String keChengDanJia;
        public List<YuYinZ> yuYin;

        public String haiZiXingMing;
        public String haiZiTouXiangUrl;

        public String dingDanZhuangTai;

        public HaiZiMap haiZiMap;

    }

    public class ShiJianZ {
        public String qiShiShiJian;
        public String jieZhiShiJian;
    }

    public class YuYinZ {
        public String yuYinId;
        public String yuYinLuJingUrl;
    }

    public class HaiZiMap {

        public String haiZiId;
        public String haiZiXingMing;
        public String xueDuan;
        public String nianJi;
        public String xingBie;
        public String touXiangUrl;
    }

}
