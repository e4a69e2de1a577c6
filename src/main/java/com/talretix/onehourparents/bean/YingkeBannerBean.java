/*
 * Holds a response whose data wraps a list of ListBean entries, each with a class id, a keChengId,
 * a name, an int price, an int parent_nums count and a coverUrl.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class YingkeBannerBean {

    private static final String TAG = "YingkeBannerBean";
    /**
     * code : 0
     * msg : 操作成功
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * classId : dc50e903-e140-40a9-9ee2-1480fced0eaf
             * parent_nums : 3800
             * keChengId : 125e1485-35b1-4edf-9bdb-c80632b68234
             * name : 奥数奇迹
             * price : 2000
             */

            public String classId;
            public int parent_nums;//报名家长人数
            public String keChengId;
            public String name;
            /**
             * An int, so a whole number such as the sample 2000 fits, but no fraction can be
             * stored.
             */
            public int price;//价格
            public String coverUrl;
        }
    }
}
