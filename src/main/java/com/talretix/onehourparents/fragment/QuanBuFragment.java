/*
 * Order list fragment whose dingDanZhuangTai hook reports order status 0 to its base class.
 */
package com.talretix.onehourparents.fragment;

public class QuanBuFragment extends OrderformFragment {
    @Override
    protected int dingDanZhuangTai() {
        return 0;
    }
}
