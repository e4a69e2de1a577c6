package com.talretix.onehourparents.bean;

import java.util.List;

public class YkBannerBean {


    /**
     * {
     * "code": 0,
     * "msg": "操作成功",
     * "data": [{
     * "name": "人教小学语文三年级上册",
     * "parent_nums": 50,
     * "price": 105
     * }]
     */
    private static final String TAG = "YkBannerBean";

    public int code;
    public String msg;
    /**
     * A list directly, whereas YingkeBannerBean wraps its items in an object under data.
     */
    public List<DataBean> data;

    public static class DataBean {
        public String name;//课程名
        public int parent_nums;//家长数量
        public int price;//一课卷价格
    }
}
