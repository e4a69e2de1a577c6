/*
 * Carries the outcome of a resource operation together with a resource type, a source code, a
 * position and a view-pager flag, as a plain object with field access only.
 */
package com.talretix.onehourparents.bean;

public class MyResourceEvent {
    boolean isOperaSuccess;
    /**
     * Leaves isOperaSuccess and isForbitViewPager false, and ziYuanLeiXing, ziYuanLaiYuan and
     * position at 0.
     */
    public MyResourceEvent() {
    }

    public MyResourceEvent(boolean isOperaSuccess) {
        this.isOperaSuccess = isOperaSuccess;
    }

    public boolean isForbitViewPager() {
        return isForbitViewPager;
    }

    public void setForbitViewPager(boolean forbitViewPager) {
        isForbitViewPager = forbitViewPager;
    }

    boolean isForbitViewPager;

    int ziYuanLeiXing;
    public int getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(int ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public boolean isOperaSuccess() {
        return isOperaSuccess;
    }

    public void setOperaSuccess(boolean operaSuccess) {
        isOperaSuccess = operaSuccess;
    }

    /**
     * Returns the same field as isOperaSuccess(), so the two getters always agree.
     */
    public boolean getOperaSuccess() {
        return isOperaSuccess;
    }

    //标志 0自己的资源(上传的, 下载的)，1为我的收藏，2为我的已购资源  3-老师共享，4-接收人
    int ziYuanLaiYuan;
    public int getZiYuanLaiYuan() {
        return ziYuanLaiYuan;
    }

    public void setZiYuanLaiYuan(int ziYuanLaiYuan) {
        this.ziYuanLaiYuan = ziYuanLaiYuan;
    }

    /**
     * Public and read directly, with no accessor; it starts at 0.
     */
    public int position;
}
