package com.talretix.onehourparents.xrecyclerview;

/**
 * A refresh header.
 */
interface BaseRefreshHeader {

    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * 手指移动操作
     * @param delta
     */
    void onMove(float delta);

    /**
     * 释放的时候
     *
     * @return refreshing状态(true)/refresh done or recover 状态(false)
     */
    boolean releaseAction();

    /**
     * refresh complete
     */
    void refreshComplete();
}
