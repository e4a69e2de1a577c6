/*
 * Album fragment whose xiangCeLeiXing hook reports album type 2 to its base class.
 */
package com.talretix.onehourparents.fragment;

public class QiTaXiangCeFragment extends BaseKeTangXiangCeFragment {
    @Override
    protected int xiangCeLeiXing() {
        return 2;
    }
}
