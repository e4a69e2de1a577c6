/*
 * Models a response whose list nests four levels deep: summary records, their comment records, the
 * replies to each comment, and the reply images. Every scalar, including counts and scores, is a
 * public String, so any arithmetic or comparison needs parsing first, and malformed text is not
 * caught here.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class KeTangPingJiaBean {
    public String code;
    public String message;
    public List<KtPingJia>list;

    /**
     * All four nested classes are non-static inner classes, so each instance is bound to an
     * enclosing KeTangPingJiaBean.
     */
    public class KtPingJia{
            public String keTangXingJiMingCheng;//课堂星级名称
            public String pingJiaFenShu;//课堂评价分数
            public String zhongPingShu;//中评数
            public String chaPingShu;//差评数
            public String fuWuTaiDuPingJia;//服务态度评价
            public String xiangYingSuDuPingJia;//响应速度评价
            public String miaoShuXiangFuPingJia;//描述相符评价
            public String haoPingShu;//好评数
            public String zongPingJiaShu;//总评价数
            public List<KtPingLun>pingLunList;

    }

    public class KtPingLun{
        public String pingJiaId;//评价ID
        public String pingJiaLeiXing;//评价类型
        public String pingJiaRenId;//评价人ID
        public String pingJiaRenNiCheng;//评价人昵称
        public String keTangMing;//课堂名称
        public String zongKeShiShu;//总课时数
        public String fuWuTaiDuPingJia;//服务态度评级
        public String xiangYingSuDuPingJia;//响应速度评级
        public String miaoShuXiangFuPingJia;//描述相符评级
        public String neiRong;//内容
        public String pingJiaRenTouXingUrl;//评价人头像
        public String pingJiaRenXingMing;//评价人姓名
        public String chuangJianShiJian;//创建时间
        /**
         * Public list fields default to null, so callers must check them before iterating.
         */
        public List<KtHuiFuBean>keTangPingJiaHuiFuList;
    }

    public class KtHuiFuBean{
        public String pingJiaHuiFuId;//评价回复ID
        public List<KtHuiFuTupianBean>keTangPingJiaHuiFuTuPianList;
        public String leiXing;//类型
        public String neiRong;//内容
        public String chuangJianShiJian;//创建时间
    }

    public class KtHuiFuTupianBean{
        public String tuPianId;//图片ID
        public String tuPianUrl;//图片地址
    }
}
