/*
 * Reuses BaseJXKeTangPingJiaFragment unchanged, except that xianShiLeiXing returns 1.
 */
package com.talretix.onehourparents.fragment;

public class JXKeTangPingJiaFragment extends BaseJXKeTangPingJiaFragment {
    @Override
    public int xianShiLeiXing() {
        return 1;
    }
}
