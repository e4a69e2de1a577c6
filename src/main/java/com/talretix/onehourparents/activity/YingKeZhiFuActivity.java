package com.talretix.onehourparents.activity;

import com.talretix.onehourparents.utils.CommLinUtils;

/**
 * 影课订单支付 (yeWuLeiXing 3): the same screen as ZhiFuActivity, paid through URL_YINGKE_FUKUAN.
 * Its mimaOk is ZhiFuActivity.mimaOk.
 */
public class YingKeZhiFuActivity extends ZhiFuActivity {

	@Override
	protected String biaoTi() {
		return "影课支付";
	}

	@Override
	protected String fuKuanUrl() {
		return CommLinUtils.URL_YINGKE_FUKUAN;
	}
}
