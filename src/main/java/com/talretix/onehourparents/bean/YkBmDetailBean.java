/*
 * Holds a response whose data gives an organisation's name, area and address, a juLi value, a
 * regNum count and a regList of entries that each hold an avatar and a parentId.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

public class YkBmDetailBean {
    /**
     * {
     * "code": 0,
     * "msg": "操作成功",
     * "data": {
     * "orgAera": "金平区",
     * "juLi": 0.0,
     * "regNum": 0,
     * "regList": [{
     * }
     * , {
     * }
     * ]
     * }
     * }
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String orgName;
        public String orgAera;
        public String orgAddress;
        /**
         * Typed String although the sample shows 0.0, so callers must parse it before doing
         * arithmetic.
         */
        public String juLi;
        public int regNum;
        public List<RegListBean> regList;

        public static class RegListBean {
            public String avatar;
            public String parentId;
        }
    }
}
