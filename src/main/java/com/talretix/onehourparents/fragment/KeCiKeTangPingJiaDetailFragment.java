/*
 * Sets the evaluation type used by the base detail fragment to 1.
 */
package com.talretix.onehourparents.fragment;

// 课堂评价
public class KeCiKeTangPingJiaDetailFragment extends KeCiPingJiaDetailItemFragment {
    @Override
    public int getPingJiaLeiXing() {
        return 1;
    }
}
