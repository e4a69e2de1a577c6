/*
 * Holds a response whose data carries one course (classId, names, keCi) and an orgList of
 * OrgListBean entries. Each entry has coordinates, a juli value, an rNums count and an rList of
 * Parent entries that hold only an avatar. None of these classes implements Serializable or
 * Parcelable, so they cannot be put into an Intent as extras directly.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class YingKeBaoMingBean {

    private static final String TAG = "YingKeBaoMingBean";


    /**
     * code : 0
     * msg  : 操作成功！
     */

    public int code;
    public String msg;
    public YingKeBaoMingBean.DataBean data;

    public static class DataBean {
        /**
         * classId : c569e680-63dd-4485-b200-212ea718e159
         * courseName : 六年级数学必修一课程
         * sectionStr : 初中
         * subjectStr : 语文
         * keCi : 0
         */

        public String classId;
        public String picture;
        public String videoUrl;
        public String courseName;
        public String sectionStr;
        public String subjectStr;
        public int keCi;
        public List<OrgListBean> orgList;

        public static class OrgListBean {
            /**
             * id : 7ebd4906-7ca0-47b6-952d-98a5b2b66281
             * classId : c569e680-63dd-4485-b200-212ea718e159
             * juli : 3.84
             * rNums : 2
             * oId : 192673466d8b412fb67766a9516adb36
             */

            public String id;
            public String classId;
            public String oName;
            /**
             * latPointer and lngPointer are doubles, so an unassigned value reads 0.0, which looks
             * the same as a real zero coordinate.
             */
            public double latPointer;
            public double lngPointer;
            public String address;
            public double juli;
            /**
             * rNums is a separate count and is not derived from rList, so it need not equal
             * rList.size(); the sample shows 2.
             */
            public int rNums;
            public String oId;
            public List<Parent> rList;

            public static class Parent {

                public String avatar;
            }
        }
    }
}
