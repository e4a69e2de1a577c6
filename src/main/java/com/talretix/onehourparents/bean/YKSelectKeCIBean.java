/*
 * Holds one response as plain public fields: a numeric code and msg at the top, then a single
 * DataBean with course, price and organisation fields, then a cuList of CuListBean entries. The
 * field names match the keys in the samples, so callers read a parsed response straight from these
 * fields. The outer class and both nested classes implement Serializable, so the whole tree can go
 * through Java serialization as long as the List object stored in cuList is itself serializable.
 */
package com.talretix.onehourparents.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and copies serialized before the change stop reading
 * back.
 */
public class YKSelectKeCIBean implements Serializable {

    /**
     * code : 0
     * msg : 操作成功
     */

    public int code;
    public String msg;
    /**
     * Stays null if never assigned, so reading data.cuList without a check throws
     * NullPointerException in that case.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * classId : c569e680-63dd-4485-b200-212ea718e159
         * keTangId : c569e680-63dd-4485-b200-212ea718e159
         * courseName : 实验班六年级数学必修一课程
         * coursePrice : 4000.0
         * sectionStr : 初中
         * subjectStr : 语文
         * ticketPrice : 100.0
         * num : 0
         * cuList : [{"curriculumDate2":"2018-06-01","endTime2":"10:00","startTime2":"9:00","curriculumDate1":"2018-05-28","xingqi":"星期一","id":"123","classTime":40,"startTime":"13:00","prepareLesson":"准备好笔记本","name":"第一课","endTime":"14:50","select":false},{"curriculumDate2":"2018-06-01","endTime2":"10:00","startTime2":"9:00","curriculumDate1":"2018-05-29","xingqi":"星期二","id":"1234","classTime":40,"startTime":"13:00","prepareLesson":"准备好笔记本","name":"第二课","endTime":"14:00","select":false},{"curriculumDate2":"2018-06-01","endTime2":"10:00","startTime2":"9:00","curriculumDate1":"2018-05-30","xingqi":"星期三","id":"1234","classTime":40,"startTime":"13:00","prepareLesson":"准备好笔记本","name":"第三课","endTime":"14:00","select":false},{"curriculumDate2":"2018-06-01","endTime2":"10:00","startTime2":"9:00","curriculumDate1":"2018-05-31","xingqi":"星期四","id":"1234","classTime":40,"startTime":"13:00","prepareLesson":"准备好笔记本","name":"第四课","endTime":"14:00","select":false},{"curriculumDate2":"2018-06-01","endTime2":"10:00","startTime2":"9:00","curriculumDate1":"2018-06-01","xingqi":"星期五","id":"1234","classTime":40,"startTime":"13:00","prepareLesson":"准备好笔记本","name":"第五课","endTime":"14:00","select":false}]
         * keCi : 5
         * primecourseId : 新接口没请求到
         * classIdErp : 新接口没请求到
         * teacherIdWd : 新接口没请求到
         * banJiUuid : 新接口没请求到
         */

        public String classId;
        public String keTangId;
        public String picture;
        public String videoUrl;
        public String courseName;
        /**
         * Prices are doubles, so a sample value such as 4000.0 keeps its fraction; if coursePrice
         * or ticketPrice is never assigned, it reads 0.0.
         */
        public double coursePrice;
        public String sectionStr;
        public String subjectStr;
        public double ticketPrice;
        public int num;
        public int keCi;
        public String orgName;
        public String orgAera;
        public String orgAddress;
        public String primecourseId;
        public String classIdErp;
        public String teacherIdWd;
        public String banJiUuid;
        /**
         * In the sample keCi is 5 and this list holds five entries, but nothing here ties the two
         * counts together, so code that relies on both must compare them itself.
         */
        public List<CuListBean> cuList;

        public static class CuListBean implements Serializable {
            /**
             * curriculumDate2 : 2018-06-01
             * endTime2 : 10:00
             * startTime2 : 9:00
             * curriculumDate1 : 2018-05-28
             * xingqi : 星期一
             * id : 123
             * classTime : 40
             * startTime : 13:00
             * prepareLesson : 准备好笔记本
             * name : 第一课
             * endTime : 14:50
             * select : false
             */

            public String curriculumDate2;
            public String endTime2;
            public String startTime2;
            public String curriculumDate1;
            public String xingqi;
            public String id;
            public int classTime;
            public String startTime;
            public String prepareLesson;
            public String name;
            public String endTime;
            /**
             * Defaults to false, as in every sample entry; it is a plain public field, so any
             * holder of the entry can change it.
             */
            public boolean select;
        }
    }
}
