/*
 * Reports whether scrollable content has reached its top or bottom edge.
 */
package com.talretix.onehourparents.view.pullrefreh;

public interface Pullable {
	 /**
     * 判断是否可以加载更多，即刷到了最底部
     */
    boolean canPullUp();

    /**
     * 判断是否可以下拉刷新，即刷到了最顶部
     */
    boolean canPullDown();
}
