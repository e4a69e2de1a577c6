/*
 * Supplies the order status value 3 to the inherited order list behaviour.
 */
package com.talretix.onehourparents.fragment;

public class YiJieShuFragment extends OrderformFragment {

	@Override
	protected int dingDanZhuangTai() {
		return 3;
	}

}
