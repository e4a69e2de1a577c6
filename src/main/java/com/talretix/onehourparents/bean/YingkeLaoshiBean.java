package com.talretix.onehourparents.bean;

/**
 * No fields are declared, and the block comment only records a response shape.
 */
public class YingkeLaoshiBean {

    private static final String TAG = "YingkeLaoshiBean";
    /**数据字段参考老师直播课详情
     * {
     "code": "200",
     *"message": "老师、机构直播课详情",
     *"jiaoXueXinxi": {
     *      "keChengId": "KC000000001807260000",
     *	    "keCiId": "KC000000001807260000",
     *page: 1 老师
     *page: 2 机构
     */
}
