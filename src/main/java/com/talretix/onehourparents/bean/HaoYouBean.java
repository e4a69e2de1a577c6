/*
 * Nests lists two levels deep: each HaoYou entry carries three strings plus a list of HaoYouZ
 * entries. Both are non-static inner classes, so creating either one needs an enclosing HaoYouBean
 * instance.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class HaoYouBean {

    public String code;

    public String message;

    public List<HaoYou> list;

    public class HaoYou {

        public String fenZuId;

        public String fenZuLeiXing;

        public String fenZuMingCheng;

        public List<HaoYouZ> haoYou;

    }

    public class HaoYouZ {

        public String haoYouYongHuId;

        public String beiZhuMing;

        public String touXiangUrl;

    }

}
