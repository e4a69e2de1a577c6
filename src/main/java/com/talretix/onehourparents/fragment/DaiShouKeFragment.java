/*
 * Order list page that asks OrderformFragment for order status 2.
 */
package com.talretix.onehourparents.fragment;

/***
 * 代上课
 */
public class DaiShouKeFragment extends OrderformFragment {

    @Override
    protected int dingDanZhuangTai() {
        return 2;
    }
}
