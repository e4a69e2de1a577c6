/*
 * Implementations decide from the raw MotionEvent, and the boolean return carries that decision.
 */
package com.talretix.onehourparents.interfaces;

import android.view.MotionEvent;

public interface OnTouchForListener {

    /**
     * 如果有选区,就不能滑动提交页面。
     * @param event
     * @return
     */
    boolean myToucherEvent(MotionEvent event);
}
