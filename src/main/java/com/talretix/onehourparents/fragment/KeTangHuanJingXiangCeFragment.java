/*
 * Gives the base classroom-album fragment album type 0.
 */
package com.talretix.onehourparents.fragment;

public class KeTangHuanJingXiangCeFragment extends BaseKeTangXiangCeFragment {

    @Override
    protected int xiangCeLeiXing() {
        return 0;
    }
}
