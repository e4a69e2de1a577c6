/*
 * Pair of no-argument calls to show or hide the to-top button.
 */
package com.talretix.onehourparents.interfaces;

/**
 * 判断listview，是否是第一显示和是否到底部的监听接口
 */
public interface ListViewWhichPageListener {
    public void showToTopButton();
    public void hindToTopButton();
}
