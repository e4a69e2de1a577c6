/*
 * Holds a course detail response. Its data carries a price, names, descriptive strings and media
 * links, plus a curriculum list of CurriculumBean rows and a teaList of TeaListBean entries.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class YkDetailBean {

    private static final String TAG = "YkDetailBean";

    /**
     * {
     * "code": 0,
     * "msg": "操作成功",
     * "data": {
     * "groupTicketPrice": 46,
     *
     * "courseName": "人教小学语文四年级第一学期",
     * "sectionStr": "小学,中学",
     * "subjectStr": "英语,语文",
     * "times": "每天20:00直播一小时",
     * "curriculum": [{
     * "xuHao": 1,
     * "date": "2017-11-18",
     * "week": "周一",
     * "startTime": "10:00:00",
     * "endTime": "12:00:00",
     * "theme": "课堂介绍"
     * }
     * ],
     * "teaList": [{
     * "teacherImage": "",
     * "teachingYear": 14
     * }
     * ]
     * }
     * }
     */


    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * A double, so the sample value 46 reads back as 46.0.
         */
        public double groupTicketPrice;
        public String companyName;
        public String courseName;
        public String courseDescription;
        /**
         * In the sample, sectionStr and subjectStr each hold two values joined by a comma in one
         * string.
         */
        public String sectionStr;
        public String subjectStr;
        public String times;
        public String images;
        public String videoUrl;

        public List<CurriculumBean> curriculum;

        public static class CurriculumBean {
            /**
             * Each row carries its own xuHao, and the sample's first row has 1; nothing here sorts
             * the list by it, so rows keep the order they were given.
             */
            public int xuHao;
            public String date;
            public String week;
            public String startTime;
            public String endTime;
            public String theme;
            public String teaName;
        }

        public List<TeaListBean> teaList;


        public static class TeaListBean {
            public String teacherName;
            public String teacherImage;
            public String teacherIntroduction;
            /**
             * An int that defaults to 0 when unassigned; the sample shows 14.
             */
            public int teachingYear;
        }
    }
}
