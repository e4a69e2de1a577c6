/*
 * Response holder with code, msg and a DataBean whose list is typed as ArrayList rather than List.
 */
package com.talretix.onehourparents.bean;

import java.util.ArrayList;

public class TuoGuanBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public ArrayList<ListBean> list;

        /**
         * Has the same fields as TuijianTgBean.DataBean plus juLi, but disCount is a double here
         * and an int there. This class is also not Parcelable, so moving items between the two
         * needs explicit conversion.
         */
        public static class ListBean {

            public String coverUrl;
            public double disCount;
            public String district;
            public String id;
            public double latPointer;
            public double lngPointer;
            public String name;
            public String juLi;
            public int nums;
            public String oname;
            public int price;
            public int sale;
            public int score;
            public String startTime;
        }
    }
}
