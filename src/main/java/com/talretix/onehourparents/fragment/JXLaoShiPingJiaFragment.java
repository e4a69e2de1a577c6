/*
 * Reuses BaseJXKeTangPingJiaFragment unchanged, except that xianShiLeiXing returns 2.
 */
package com.talretix.onehourparents.fragment;

public class JXLaoShiPingJiaFragment extends BaseJXKeTangPingJiaFragment {
    @Override
    public int xianShiLeiXing() {
        return 2;
    }
}
