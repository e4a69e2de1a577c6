/*
 * Sets the evaluation type used by the base detail fragment to 0.
 */
package com.talretix.onehourparents.fragment;

// 课程评价
public class KeCiKeChengPingJiaDetailFragment extends KeCiPingJiaDetailItemFragment {
    @Override
    public int getPingJiaLeiXing() {
        return 0;
    }
}
