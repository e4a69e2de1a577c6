package com.talretix.onehourparents.bean;

import java.util.List;

//老师直播课的评价数据
public class YkPingJiaBean {

    private static final String TAG = "YkPingJiaBean";
    /**
     * code : xxx 系统提醒码
     * msg : xxx 请求结果描述
     * data{
     * count:总评议数量
     *  List<list>
     *   pingJiaId : 评议
     *   realName : 家长
     *   touXiangUrl : 用户头像
     *   newZongKeShi : 课次数
     *   xueDuan : 学段字典
     *   nianJi : 年级字典
     *   xueKe : 学科字典
     *   shouKeLeiXing : 授课类型字典（talkCourse）
     *   zongKeShi : 总课时
     *   pingJiaLeiXing : 老师直播评价类型（talkCourseLevel）
     *   jiaoXueTaiDuPingJia :教学态度评价
     *   miaoShuXiangFuPingJia:描述相符评价
     *   xiangYingSuDuPingJia:响应速度评价
     *   jiaoXueTaiDu: 教学态度 字典
     *   shiJianChangDu: 时间长度 字典
     *   pingJiaNeiRong:
     *   creatTime:
     *   keCiId:
     *   List<pingJiaTuPianUrls>{
     *       pingJiaTuPianUrl:
     *   }
     *   List<huiFuList>{
     *   <state{
     *   <0 拒绝评议，1 已确认"评议" 2 但未发起确认"平议"
     *   }
     *
     * }
     * }
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * A separate total, so it can differ from list.size() when list holds only part of the
         * entries.
         */
        public int count;
        public List<ListBean> list;

        public static class ListBean {
            public String pingJiaId;
            public String realName;
            public String touXiangUrl;
            /**
             * A double, unlike zongKeShi, so only this field keeps fractional values.
             */
            public double newZongKeShi;
            public int xueDuan;
            public int nianJi;
            public int xueKe;
            public int shouKeLeiXing;
            public int zongKeShi;
            public int pingJiaLeiXing;
            /**
             * The rating fields are plain int, so an absent value reads as 0 and cannot be told
             * apart from a real 0.
             */
            public int jiaoXueTaiDuPingJia;
            public int miaoShuXiangFuPingJia;
            public int xiangYingSuDuPingJia;
            public int jiaoXueTaiDu;
            public int shiJianChangDu;
            public String pingJiaNeiRong;
            public String creatTime;
            public String keCiId;
            public List<PingJiaTuPianUrlsBean> pingJiaTuPianUrls;
            /**
             * The element type is unspecified, so reading an item gives only Object and needs a
             * check and a cast.
             */
            public List<?> huiFuList;

            public static class PingJiaTuPianUrlsBean {

                public String pingJiaTuPianUrl;
            }
        }
    }
}
