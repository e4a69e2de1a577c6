/*
 * Extends BaseInfo with its own woDeZiYuanId field and an Integer flag, xuanShangGuoQiBiaoZhi.
 */
package com.talretix.onehourparents.bean;

public class YueJuanGuoQiEntity extends BaseInfo {
    private String woDeZiYuanId;
    /**
     * Integer rather than int, so it is null until set; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer xuanShangGuoQiBiaoZhi;

    public Integer getXuanShangGuoQiBiaoZhi() {
        return xuanShangGuoQiBiaoZhi;
    }

    public void setXuanShangGuoQiBiaoZhi(Integer xuanShangGuoQiBiaoZhi) {
        this.xuanShangGuoQiBiaoZhi = xuanShangGuoQiBiaoZhi;
    }

    /**
     * Overrides the BaseInfo accessor, so calls made through a BaseInfo reference read this
     * class's private field.
     */
    @Override
    public String getWoDeZiYuanId() {
        return woDeZiYuanId;
    }

    @Override
    public void setWoDeZiYuanId(String woDeZiYuanId) {
        this.woDeZiYuanId = woDeZiYuanId;
    }
}
