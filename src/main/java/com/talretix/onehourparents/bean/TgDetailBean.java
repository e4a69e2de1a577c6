/*
 * Holds a detail response as a tree of public-field holders with no behaviour. The top level
 * carries code, msg and one DataBean. DataBean carries a CourseBean (which nests an
 * OrganizationBean), an OrgBean, and three lists of PListBean, TcListBean and CommentlistBean.
 * Whatever fills an instance writes these fields directly, and readers take them back the same
 * way. Every nested class is static, so each level can be created without an enclosing instance.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TgDetailBean {

    /**
     * An int, so a missing value reads as 0 and cannot be told apart from an explicit 0.
     */
    public int code;
    public DataBean data;
    public String msg;


    /**
     * Several names repeat across levels: primeState and score exist both here and in CourseBean,
     * and score appears again in OrganizationBean. Each is a separate field, and nothing here
     * copies one into another.
     */
    public static class DataBean {

        public OrgBean org;
        public int primeState;
        public double score;
        /**
         * Held as text, unlike the numeric score beside it, so any arithmetic or numeric sort on
         * it needs parsing first.
         */
        public String juLi;
        public CourseBean course;
        public List<PListBean> pList;
        public List<TcListBean> tcList;
        public List<CommentlistBean> commentlist;


        /**
         * Its only field is named $ref, a legal Java identifier because $ may appear in names. If
         * instances are filled by field name, the name has to stay spelled exactly like this to
         * match.
         */
        public static class OrgBean {

            public String $ref;

        }

        /**
         * Time values are mixed: primeEndTime is an int, while endTime, startTime, createTime and
         * the two trusteeship times are Strings. They cannot be compared with one another without
         * converting one side.
         */
        public static class CourseBean {

            public int isShow;
            public String description;
            public String address;
            public String talretixSection;
            public int nums;
            public int sale;
            public int deleteFlag;
            public int primeEndTime;
            public int totalNum;
            public String grade;
            /**
             * price, score and deposit are doubles, while unitPrice, saleMoney and
             * agentDepositMoney are ints. An int field has no room for a fractional amount such as
             * 12.5.
             */
            public double price;
            public double score;
            public String id;
            public String type;
            public String isAttention;
            public int trusteeship;
            public String endTime;
            public String coverUrl;
            public int yingkeRecommend;
            public String name;
            public int state;

            public  String gradeText;

            public String courseType;

            /**
             * A nested object that stays null until something assigns it, so reading
             * organization.name on a course without one throws NullPointerException.
             */
            public OrganizationBean organization;

            public String startTime;

            public String ruankuID;

            public String subText;

            public String subjectNames;

            public int agentDepositMoney;
            public int badNum;
            public int buyNum;
            public String companyId;
            public int cool;
            public int courseTimes;
            public String createTime;
            public double deposit;
            public String descriptionCopy;
            public int displaySort;
            public int displaySortApp;
            public int duration;
            public int goodNum;
            public String talretixGrade;
            public int middleNum;
            public int primeShare;
            public int primeState;
            public int primedisplaySort;
            public int recommend;
            public int recommendSort;
            public int saleMoney;
            public int saleNum;
            public String section;
            public String sectionText;
            public int shareFlag;
            public String subjectJson;
            public int top;
            public int total;
            public String trusteeshipEndTime;
            public String trusteeshipStartTime;
            public int unitPrice;
            public int used;
            public int views;

            /**
             * latPointer and lngPointer are doubles. The pairs province and provinceStr, city and
             * cityStr, district and districtStr are stored independently, and setting one member
             * of a pair leaves the other unchanged.
             */
            public static class OrganizationBean {

                public String schoolCode;
                public String searchKey;
                public int recommendSort;
                public int isCentralCampus;
                public double latPointer;
                public String provinceStr;
                public int commentCount;
                public String kaoqinCode;
                public int displaySort;
                public double lngPointer;
                public String districtStr;
                public String updateDataSys;
                public String address;
                public int deleteFlag;
                public int badNum;
                public String createDataSys;
                public double score;
                public String name;
                public String phone;
                public String schoolTime;
                public String id;
                public String cityStr;
                public int recommend;
                public String updateDataTime;
                public int viewsCount;
                public String schoolIdErp;
                public int middleNum;
                public int registrationNumber;
                public String sort;
                public int goodNum;
                public String classTime;
                public String createDataTime;
                public int isShow;
                public int totalNum;
                public String schoolIdOne;
                public int isOpen;
                public int displaySortApp;
                public String updateTime;
                public String district;
                public String province;
                public String city;

            }
        }

        /**
         * parent_id and course_id keep underscores, unlike the camel-case fields elsewhere, so
         * when mapped by name they only match keys spelled with the underscore.
         */
        public static class PListBean {

            public String parent_id;
            public String course_id;
            public String name;
        }

        /**
         * teachingYear is the only int; every other field here, including the two ids oId and tId,
         * is a String.
         */
        public static class TcListBean {

            public String oId;
            public String avatar;
            public String name;
            public int teachingYear;
            public String education;
            public String teachingFeature;
            public String createTime;
            public String tId;
        }

        /**
         * praiseNum, allscore, isMain and replyNum are ints and read 0 when never set.
         */
        public static class CommentlistBean {

            public String image;
            public int praiseNum;
            public String objectName;
            public int allscore;
            public String content;
            public String id;
            public int isMain;
            public int replyNum;

        }

    }



}
