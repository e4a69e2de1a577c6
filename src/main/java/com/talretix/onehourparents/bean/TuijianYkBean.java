/*
 * Response holder whose DataBean carries two lists, list and listSmart. Their item classes,
 * ListBean and ListSmartBean, have identical fields yet are distinct types.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class TuijianYkBean {


    private static final String TAG = "TuijianYkBean";
    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public List<ListBean> list;
        public List<ListSmartBean> listSmart;

        /**
         * Because the types differ, a ListSmartBean cannot be passed where a ListBean is expected;
         * code handling both lists needs an overload or a copy.
         */
        public static class ListSmartBean {
            public String classId;
            public String coverUrl;
            public String keChengId;
            public String name;
            public int parent_nums;
            public int price;
        }

        public static class ListBean {
            public String classId;
            public String coverUrl;
            public String keChengId;
            public String name;
            public int parent_nums;
            public int price;
        }
    }


}
