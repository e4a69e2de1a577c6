/*
 * Holds a response with String code and message and a list of ZhiFuZ entries that mix String, int,
 * float and double fields.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class ZhiFuBean {

    public String code;
    public String message;

    public List<ZhiFuZ> list;

    public class ZhiFuZ {
        public String dingDanBianHao;

        public int leiXing;
        public String xuanZeKeTangBiaoZhi;
        /**
         * mianZhi and mianTiaoJian are floats here, so they keep only float precision, about seven
         * significant digits.
         */
        public float mianZhi;
        public String keChengDanJia;
        public String xianShiMing;
        public String keTangId;
        public String xueKe;
        public float mianTiaoJian;

        public String yongHuDaiJinQuanId;
        public String changDiZongFeiYong;
        public String zongFeiYong;
        public String keYongYuE;

        public double newZongKeShi;

        public String nianJi;
        public String keCi;
        public String xueDuan;
    }


}
