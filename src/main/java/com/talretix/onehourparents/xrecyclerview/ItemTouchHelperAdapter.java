/*
 * Callbacks an adapter implements to move or remove list items by position.
 */
package com.talretix.onehourparents.xrecyclerview;

public interface ItemTouchHelperAdapter {

    /**交换两个item的位置*/
    void onItemMove(int fromPosition, int toPosition);

    /**删除某个item*/
    void onItemDismiss(int position);
}
