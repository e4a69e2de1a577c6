package com.talretix.onehourparents.bean;

import java.util.List;

public class YingKeBean {

    private static final String TAG = "YingKeBean";


    /**
     * code : 0
     * msg : 操作成功
     */

    public int code;
    public String msg;
    /**
     * data is a list here, not a single object as in the neighbouring beans.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * cName : 中学
         * classId : dc50e903-e140-40a9-9ee2-1480fced0eaf
         * courseName : 零基础学木工
         * rNums : 6
         * startTime : 2018-03-14 21:21:21
         * ticketPrice : 0
         * seasonTicketPrice : 0
         * classIdErp : xxx
         * teacherIdWd : ggg
         * banJiUuid : newId12345
         * courseLength : 120
         */

        public String cName;
        public String classId;
        public String courseName;
        public String picture;
        public int rNums;//已报名的家长人数
        public String startTime;
        /**
         * Both prices are int, so only whole amounts fit. The sample has 0 for each.
         */
        public int ticketPrice;//价格单次
        public int seasonTicketPrice;//价格全季
        public String classIdErp;
        public int curNums;

    }
}
