/*
 * Reuses BaseKeTangXiangCeFragment unchanged, except that xiangCeLeiXing returns 1.
 */
package com.talretix.onehourparents.fragment;

public class JiaoShiFengCaiXiangCeFragment extends BaseKeTangXiangCeFragment {
    @Override
    protected int xiangCeLeiXing() {
        return 1;
    }
}
