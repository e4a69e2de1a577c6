/*
 * Order list page that asks OrderformFragment for order status 1.
 */
package com.talretix.onehourparents.fragment;

/***
 *	代支付页面
 */
public class DaiZhiFuFragment extends OrderformFragment {

    @Override
    protected int dingDanZhuangTai() {
        return 1;
    }
}
